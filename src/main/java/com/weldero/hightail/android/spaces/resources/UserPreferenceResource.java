/*
 * Reads and writes app settings and session values through PrefsUtil, one key per setting. Every
 * method resolves the Context held in a WeakReference at call time and passes it, with a key and a
 * default, to PrefsUtil. Nothing is cached here, so each getter reflects the last stored value.
 * The static environment-type methods take an explicit Context and work without an instance.
 * clearSession and clearPlanAndOptions reset fixed groups of keys, while clearPreferences hands
 * the whole store to PrefsUtil.clear.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.services.EnvironmentManager;
import com.weldero.hightail.android.spaces.util.PrefsUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.lang.ref.WeakReference;

import okhttp3.logging.HttpLoggingInterceptor;

public class UserPreferenceResource {

    /**
     * These key names are public; the session and account keys below are private and reachable
     * only through this class's methods.
     */
    public static String environmentTypeKey = "PREF_ENVIRONMENT_TYPE";
    public static String startupUrlKey = "PREF_STARTUP_URL";
    public static String httpLogLevelKey = "PREF_HTTP_LOG_LEVEL";
    public static String analyticsLoggingKey = "PREF_ENABLE_ANALYTICS_LOGGING";
    public static String developerModeKey = "PREF_ENABLE_DEVELOPER_MODE";
    public static String broadcastingKey = "PREF_ENABLE_BROADCASTING";
    public static String isBroadcastingKey = "PREF_IS_BROADCASTING";
    public static String isListeningKey = "PREF_IS_LISTENING";
    public static String zendeskKey = "PREF_ENABLE_ZENDESK";
    public static String manageOauthConnectionsKey = "PREF_ENABLE_MANAGE_OAUTH_CONNECTIONS";
    public static String onboardingShownKey = "PREF_ONBOARDING_SHOWN";

    private static String firstRunKey = "SETTING_KEY_FIRST_RUN";
    private static String hightailSessionIdKey = "SETTING_KEY_HIGHTAIL_SESSION_ID";
    private static String orgIdKey = "PREF_ORG_ID";
    private static String spacesUserIdKey = "PREF_SPACES_USER_ID";

    /**
     * Held weakly, so this object does not keep the Context alive; once the Context is collected,
     * getContext returns null and that null is what PrefsUtil receives.
     */
    private WeakReference<Context> contextRef;

    public UserPreferenceResource(Context context){
        this.contextRef = new WeakReference<>(context);
    }

    private Context getContext(){
        return contextRef.get();
    }

    public boolean isFirstRun(){
        // Defaults to true, so a fresh install with no stored value counts as a first run until
        // setFirstRun(false) is called.
        return PrefsUtil.getBoolean(getContext(), firstRunKey, true);
    }

    public void setFirstRun(boolean value){
        PrefsUtil.setBoolean(getContext(), firstRunKey, value);
    }

    public boolean isSupported(){
        // Always returns true; it reads no preference.
        return true;
    }

    public void setHightailSessionId(String value){
        PrefsUtil.setString(getContext(), hightailSessionIdKey, value);
    }

    public String getHightailSessionId(){
        return PrefsUtil.getString(getContext(), hightailSessionIdKey, null);
    }

    public void clearHightailSessionId(){
        // Clearing writes null under the same key through setString rather than calling a remove
        // method.
        PrefsUtil.setString(getContext(), hightailSessionIdKey, null);
    }

    public String getOrgId(){
        return PrefsUtil.getString(getContext(), orgIdKey, null);
    }

    public void setOrgId(String value){
        PrefsUtil.setString(getContext(), orgIdKey, value);
    }

    public void clearOrgId(){
        PrefsUtil.setString(getContext(), orgIdKey, null);
    }

    public String getSpacesUserId(){
        return PrefsUtil.getString(getContext(), spacesUserIdKey, null);
    }

    public void setSpacesUserId(String value){
        PrefsUtil.setString(getContext(), spacesUserIdKey, value);
    }

    public void clearSpacesUserId(){
        PrefsUtil.setString(getContext(), spacesUserIdKey, null);
    }

    //region EnvironmentType

    public void setEnvironmentType(EnvironmentManager.EnvironmentType type){
        setEnvironmentType(getContext(), type);
    }

    public static EnvironmentManager.EnvironmentType getEnvironmentType(Context context){
        // The default is the string form of PROD, so with nothing stored the lookup still yields a
        // string, and getEnvFromString maps it back to PROD.
        String defaultType = EnvironmentManager.getStringFromEnv(EnvironmentManager.EnvironmentType.PROD);
        String buildType = PrefsUtil.getString(context, environmentTypeKey, defaultType);
        return EnvironmentManager.getEnvFromString(buildType);
    }

    /**
     * Stores the string form from getStringFromEnv, the same form that getEnvironmentType converts
     * back with getEnvFromString.
     */
    public static void setEnvironmentType(Context context, EnvironmentManager.EnvironmentType type){
        String buildType = EnvironmentManager.getStringFromEnv(type);
        PrefsUtil.setString(context, environmentTypeKey, buildType);
    }

    //endregion

    //region HTTP Logging

    public HttpLoggingInterceptor.Level getHttpLogLevel(){
        // Level.valueOf needs an exact enum name such as NONE or BODY; an unknown stored string
        // makes it throw IllegalArgumentException.
        return HttpLoggingInterceptor.Level.valueOf(
                PrefsUtil.getString(getContext(),
                        httpLogLevelKey,
                        HttpLoggingInterceptor.Level.NONE.toString()));
    }

    public boolean setHttpLogLevel(HttpLoggingInterceptor.Level level){
        // Returns whether a write happened. With NONE stored, setHttpLogLevel(BODY) saves BODY and
        // returns true, and a second call with BODY returns false without writing. A null level
        // differs from any stored level and then fails at toString.
        boolean shouldChange = (getHttpLogLevel() != level);

        if(shouldChange){
            PrefsUtil.setString(getContext(), httpLogLevelKey, level.toString());
        }

        return shouldChange;
    }

    //endregion

    //region AnalyticsLogging

    public void setAnalyticsLoggingEnabled(boolean value){
        PrefsUtil.setBoolean(getContext(), analyticsLoggingKey, value);
    }

    public boolean isAnalyticsLoggingEnabled(){
        // The analytics logging, developer mode, broadcasting, OAuth management and onboarding
        // flags all default to false when unset.
        return PrefsUtil.getBoolean(getContext(), analyticsLoggingKey, false);
    }

    //endregion

    //region Developer Mode

    public void setDeveloperModeEnabled(boolean enabled) {
        PrefsUtil.setBoolean(getContext(), developerModeKey, enabled);
    }

    public boolean isDeveloperModeEnabled() {
        return PrefsUtil.getBoolean(getContext(), developerModeKey, false);
    }

    //endregion Developer Mode

    //region Broadcast

    public void setBroadcastingEnabled(boolean enabled) {
        PrefsUtil.setBoolean(getContext(), broadcastingKey, enabled);
    }

    public boolean isBroadcastingEnabled() {
        return PrefsUtil.getBoolean(getContext(), broadcastingKey, false);
    }

    public boolean isBroadcasting() {
        return PrefsUtil.getBoolean(getContext(), isBroadcastingKey, false);
    }

    public boolean isListening() {
        return PrefsUtil.getBoolean(getContext(), isListeningKey, false);
    }

    public void startBroadcasting() {
        // The is-broadcasting and is-listening flags use keys separate from broadcastingKey, so
        // starting or stopping here leaves the enabled setting as it was.
        PrefsUtil.setBoolean(getContext(), isBroadcastingKey, true);
    }

    public void stopBroadcasting() {
        PrefsUtil.setBoolean(getContext(), isBroadcastingKey, false);
    }

    public void startListening() {
        PrefsUtil.setBoolean(getContext(), isListeningKey, true);
    }

    public void stopListening() {
        PrefsUtil.setBoolean(getContext(), isListeningKey, false);
    }

    //endregion Broadcast

    //region Oauth

    public void setManageOauthConnectionsEnabled(boolean enabled){
        PrefsUtil.setBoolean(getContext(), manageOauthConnectionsKey, enabled);
    }

    public boolean isManageOauthConnectionsEnabled(){
        return PrefsUtil.getBoolean(getContext(), manageOauthConnectionsKey, false);
    }

    //endregion

    //region Startup Url

    public String getStartupUrl(){
        // Defaults to the empty string, so with no URL stored, hasStartupUrl is false.
        return PrefsUtil.getString(getContext(), startupUrlKey, "");
    }

    public void setStartupUrl(String url){
        PrefsUtil.setString(getContext(), startupUrlKey, url);
    }

    public boolean hasStartupUrl() {
        return StringUtil.isNotEmpty(getStartupUrl());
    }

    public void clearStartupUrl(){
        // Goes through setStartupUrl, so the key is written with null rather than removed.
        setStartupUrl(null);
    }

    //endregion

    //region Onboarding

    public boolean isOnboardingShown(){
        return PrefsUtil.getBoolean(getContext(), onboardingShownKey, false);
    }

    public void setOnboardingShown(boolean value){
        PrefsUtil.setBoolean(getContext(), onboardingShownKey, value);
    }

    //endregion

    //region Clear

    public void clearSession(){
        // Only the user id, session id and org id are reset; flags such as first run, onboarding,
        // passcode and environment keep their values.
        clearSpacesUserId();
        clearHightailSessionId();
        clearOrgId();
    }

    public void clearPreferences(){
        // Delegates to PrefsUtil.clear with no key, so which entries disappear is decided there,
        // not per key as in clearSession.
        PrefsUtil.clear(getContext());
    }

    //endregion

    //region Passcode

    public void setPasscodeEnabled(boolean value){
        // The passcode, touch id, verification, file provider, org options and user plan keys are
        // written inline as literals, so a getter and its setter must use the same spelling to
        // meet.
        PrefsUtil.setBoolean(getContext(), "PREF_PASSCODE_ENABLED", value);
    }

    public boolean isPasscodeEnabled(){
        return PrefsUtil.getBoolean(getContext(), "PREF_PASSCODE_ENABLED", false);
    }

    public void setPasscode(String passcode){
        PrefsUtil.setString(getContext(), "PREF_PASSCODE", passcode);
    }

    public String getPasscode(){
        return PrefsUtil.getString(getContext(), "PREF_PASSCODE", null);
    }

    //endregion

    //region Touch ID

    public void setTouchIdEnabled(boolean value){
        PrefsUtil.setBoolean(getContext(), "PREF_TOUCH_ID_ENABLED", value);
    }

    public boolean isTouchIdEnabled(){
        return PrefsUtil.getBoolean(getContext(), "PREF_TOUCH_ID_ENABLED", false);
    }

    //endregion Touch ID

    //region User Verified

    public boolean isUserVerified(){
        // Defaults to true, so a user counts as verified until setUserVerified(false) is stored.
        return PrefsUtil.getBoolean(getContext(), "PREF_IS_USER_VERIFIED", true);
    }

    public void setUserVerified(boolean value){
        PrefsUtil.setBoolean(getContext(), "PREF_IS_USER_VERIFIED", value);
    }

    //endregion

    //region FileProviderOptions

    public String getFileProviderOptions() {
        // Returns null when no options have been stored.
        String string = PrefsUtil.getString(getContext(), "PREF_FILE_PROVIDER_OPTIONS", null);

        return string;
    }

    public void setFileProviderOptions(String value) { PrefsUtil.setString(getContext(), "PREF_FILE_PROVIDER_OPTIONS", value); }
    public void clearFileProviderOptions() { PrefsUtil.setString(getContext(), "PREF_FILE_PROVIDER_OPTIONS", null); }
    //endregion

    //region Org Options
    public String getOrgOptions() {
        String string = PrefsUtil.getString(getContext(), "PREF_ORG_OPTIONS", null);

        return string;
    }

    public void setOrgOptions(String value) { PrefsUtil.setString(getContext(), "PREF_ORG_OPTIONS", value); }
    public void clearOrgOptions() { PrefsUtil.setString(getContext(), "PREF_ORG_OPTIONS", null); }
    //endregion

    //region User Plan
    public String getUserPlan() {
        String string = PrefsUtil.getString(getContext(), "PREF_USER_PLAN", null);

        return string;
    }
    public void setUserPlan(String value) { PrefsUtil.setString(getContext(), "PREF_USER_PLAN", value); }
    public void clearUserPlan() { PrefsUtil.setString(getContext(), "PREF_USER_PLAN", null); }
    /**
     * Clears the plan, org options and file provider options together; session ids and flags are
     * untouched.
     */
    public void clearPlanAndOptions() {
        clearUserPlan();
        clearOrgOptions();
        clearFileProviderOptions();
    }
    //endregion

}
