/*
 * Application entry point that sets up process-wide state and exposes it through static accessors.
 * onCreate stores a weak reference to itself and loads the environment configuration from a raw
 * JSON resource. It then builds the Dagger object graph for the environment saved in user
 * preferences; getService, getLogService and inject all read objectGraph, so they only work after
 * that. It then initializes the DBFlow database, Joda time, Calligraphy fonts, Zendesk and the
 * upload service. Static helpers read strings and the locale through the stored instance, and
 * setEnvironment swaps the graph when the environment changes.
 */
package com.weldero.hightail.android.spaces.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.io.JSONResourceReader;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.model.config.EnvironmentModel;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigModel;
import com.weldero.hightail.android.spaces.model.policy.PoliciesModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.resources.FileTransferResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.ZendeskResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ResourcesUtil;
import com.weldero.hightail.android.spaces.util.SpacesConfigUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponentApplication;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.ObjectGraph;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.lang.ref.WeakReference;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

public class SpacesApplication extends WilsonComponentApplication<SpacesApplication.Scope> {
    private static final String logTag = SpacesApplication.class.getSimpleName();

    /**
     * Reassigned whenever setEnvironment switches environment. Objects already taken from an
     * earlier graph are not replaced.
     */
    public static ObjectGraph objectGraph;

    /**
     * Weak, so this static field does not by itself keep the application alive. Every accessor
     * dereferences it with get().
     */
    private static WeakReference<SpacesApplication> appInstance = null;

    private static EnvironmentManager environmentManager;

    /**
     * Throws NullPointerException if called before onCreate has built the graph.
     */
    public static <T> T inject(T o) {
        return objectGraph.inject(o);
    }

    @Override
    public void onCreate() {

        //Allows us to get the app context statically instead of passing it in DI
        appInstance = new WeakReference<>(this);


        // appInstance is already set here, so the static accessors work even while the superclass
        // runs its onCreate.
        super.onCreate();

        // Set up the application scope
        setScope(new Scope());

        Context context = appInstance.get();

        long startTime = TimeUtil.currentTimeMillis();
        // Must run before getLogService and the init calls below, because it builds objectGraph
        // through setEnvironment.
        initEnvironments(context);
        long endTime = TimeUtil.elapsedSince(startTime);
        Log.d(logTag, "Constructed Environments in " + endTime + "ms");

        LogService logService = getLogService();

        // If DBFlow fails to open, the "Spaces" database is deleted and initialized again. A
        // second failure is only logged, so startup continues.
        try {
            FlowManager.init(context);
            boolean isDbOk = FlowManager.isDatabaseIntegrityOk("Spaces");
            Log.d(logTag, "isDbOk(1): " + isDbOk);
        } catch(Exception e) {
            logService.e(logTag, "Error initializing DBFlow. Attempting to drop database and try again.", e);
            try {
                context.deleteDatabase("Spaces");
                FlowManager.init(this);
                Log.d(logTag, "Database successfully recreated");
            } catch(Exception f) {
                logService.e(logTag, "Error dropping database.", f);
            }
        }

        try {
            JodaTimeAndroid.init(this);
        } catch(Exception e) {
            logService.e(logTag, e.getMessage());
        }

        // Each of these reads the environment or objectGraph built above.
        initCalligraphy();
        initZendesk();

        readAppId();

        initFileTransfer();

    }

    private void initEnvironments(Context context) {
        // Reads the bundled config resource, parses it into a model and hands that model to a new
        // EnvironmentManager.
        JSONResourceReader rr = new JSONResourceReader(getResources(), R.raw.config);
        String contents = rr.getContent();
        SpacesConfigModel spacesConfigDTO = SpacesConfigUtil.parseConfig(contents);

        environmentManager = new EnvironmentManager(context, spacesConfigDTO);

        // Initialize the environment stored in the user preferences
        EnvironmentManager.EnvironmentType environmentType = UserPreferenceResource.getEnvironmentType(context);
        // In a fresh process objectGraph is still null, so this call builds the graph.
        setEnvironment(environmentType);
    }

    /**
     * These accessors throw NullPointerException before initEnvironments has run, whereas
     * getEnvironmentDto returns null while no environment is set.
     */
    public static EnvironmentManager.EnvironmentType getEnvironmentType() { return environmentManager.getEnvironmentType(); }
    public static EnvironmentModel getEnvironment() {
        return environmentManager.getEnvironment();
    }
    public static Point getPreviewSize2(SpacesConfigDTO.Preview.Size.Type type) { return environmentManager.getEnvironment().getPreviewSize(type); }
    public static SpacesConfigDTO.Environment getEnvironmentDto() {
        if (environmentManager != null && environmentManager.hasEnvironment()) {
            return environmentManager.getEnvironment().getDto();
        }
        return null;
    }

    public static boolean setEnvironment(EnvironmentManager.EnvironmentType environmentType) {
        boolean graphCreated = false;
        // A first call with any type finds objectGraph null, builds the graph and returns true. A
        // later call with the same type only logs and returns false, while a call with a different
        // type rebuilds the graph and returns true.
        if (environmentManager.getEnvironmentType() != environmentType || objectGraph == null) {
            environmentManager.setEnvironment(environmentType);
            objectGraph = environmentManager.getObjectGraph();
            graphCreated = true;
        }
        else {
            Log.d(logTag, "ObjectGraph creation skipped. Already in " + environmentType);
        }

        return graphCreated;
    }

    public static void setBaseUrls(BaseUrlsDTO baseUrls) {
        environmentManager.setBaseUrls(baseUrls);
    }

    @Override
    protected void attachBaseContext(Context base){
        try {
            super.attachBaseContext(base);
            MultiDex.install(this);
        } catch (RuntimeException e) {
            // failures here are ignored
        }
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String locale) {
        Configuration config = new Configuration();
        // A null or empty tag falls back to the device default locale. updateConfiguration then
        // applies only this locale setting to the given context's resources.
        if (!"".equals(locale) && locale != null) {
            config.locale = new Locale(locale);
        } else {
            config.locale = Locale.getDefault();
        }
        context.getResources().updateConfiguration(config, null);
    }

    public static Locale getLocale() {
        return appInstance.get().getResources().getConfiguration().locale;
    }

    public static SpacesApplication getInstance() {
        return appInstance.get();
    }

    public static Context getAppContext() {
        return appInstance.get().getApplicationContext();
    }

    public static String getString2(int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        String pattern = getAppContext().getResources().getString(resId);
        // String.format uses the JVM default locale rather than the resource configuration.
        return String.format(pattern, formatArgs);
    }

    public static String getQuantityString2(int resId, int quantity) {
        return getAppContext().getResources().getQuantityString(resId, quantity);
    }

    public static String getQuantityStringWithNumber(int resId, int quantity) {
        // The quantity is passed both to pick the plural form and as the format argument. For
        // example, quantity 3 selects the plural form and fills 3 into a %d placeholder.
        return getAppContext().getResources().getQuantityString(resId, quantity, quantity);
    }


    public static String getPluralString(int resId, int quantity, int stringnum) {
        return ResourcesUtil.getQuantityOrString(getAppContext().getResources(), resId, quantity, stringnum);
    }

    // for loggin statically;

    public static LogService getLogService() {
        return getService(LogService.class);
    }

    public static <T> T getService(Class<T> type) {
        // Looks the type up in the current graph, so the result depends on the environment set
        // most recently.
        return objectGraph.get(type);
    }

    public static void restartApp() {
        // The flags clear the existing task and start a new one. System.exit then ends this
        // process, so static fields such as objectGraph start empty when the app launches again.
        Intent intent = new Intent("com.weldero.hightail.android.ACTION_APP_RESTART");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        getAppContext().startActivity(intent);
        System.exit(0);
    }

    private void initCalligraphy() {
        // The default font comes from the current environment, so initEnvironments must already
        // have run.
        final EnvironmentModel environment = getEnvironment();
        final String primaryFontPath = environment.getPrimaryFontPath();
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                    .setDefaultFontPath(primaryFontPath)
                    .setFontAttrId(R.attr.fontPath)
                    .build();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(config))
                .build());
    }

    private void initZendesk() {
        getService(ZendeskResource.class).initialize(getAppContext());
    }

    private void readAppId() {
        String appId = getAppContext().getString(R.string.app_id);
    }

    private void initFileTransfer() {
        getService(FileTransferResource.class).initUploadService();
    }

    /**
     * Application-wide scope holding the user's entitlements and policies, installed in onCreate
     * through setScope.
     */
    public static class Scope extends ViewScope {
        private EntitlementsModel entitlements;
        private PoliciesModel policies;

        public EntitlementsModel getEntitlements() {
            return entitlements;
        }

        public void setEntitlements(EntitlementsModel entitlements) {
            this.entitlements = entitlements;
        }

        public void setPolicies(PoliciesModel policies) {
            this.policies = policies;
        }
    }
}
