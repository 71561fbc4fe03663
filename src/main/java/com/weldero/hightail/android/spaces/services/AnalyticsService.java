/*
 * Sends the app's analytics events to two sinks, a Heap resource and Firebase Analytics. Each
 * public method builds a TrackEvent through createTrackEvent, which stamps it with the Heap app
 * id, the current identity, the session id and the app version name, then adds properties and
 * hands it to Heap and, for some events, also to Firebase as a Bundle of string values. setUser
 * records the user that later events are attributed to; until it is called, events carry the
 * session id instead. The injected fields must be assigned before any method here runs, since each
 * method dereferences them.
 */
package com.weldero.hightail.android.spaces.services;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEvent;
import com.weldero.hightail.android.spaces.heap.events.IdentifyEvent;
import com.weldero.hightail.android.spaces.heap.events.TrackEvent;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.HeapAnalyticsResource;
import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.util.PackageUtil;

import java.util.Map;

import javax.inject.Inject;

public class AnalyticsService {

    private static final String LOG_TAG = AnalyticsService.class.getSimpleName();
    private static final String EVENT_PREFIX = "android-";
    /**
     * Assigned only by setUser and never reset in this class; while it is null, events are
     * attributed to the session id.
     */
    private UserModel mUser;

    public AnalyticsService(String authType) {
        // Requests the @Inject fields below; every tracking method reads them, so an instance must
        // not be used before this has filled them.
        SpacesApplication.inject(this);
    }

    @Inject
    public UserPreferenceResource iUserPreferenceResource;

    @Inject
    public LogService iLog;

    @Inject
    public HeapAnalyticsResource iHeapResource;

    @Inject
    public SpacesApiResource iSpacesApiResource;

    @Inject
    public PackageUtil iPackageUtil;

    @Inject
    public FirebaseAnalytics iFirebaseAnalytics;

    /**
     * The user must not be null; for a logged-in user the email is the identity both Heap and
     * Firebase see.
     */
    private String getUserIdentity(UserModel user) {
        return user.getEmail();
    }

    private String getSessionIdentitier() {
        return iSpacesApiResource.getSessionId();
    }

    private String getCurrentUserIdentity() {
        // For anonymous users, use the session to identify as the email address is not known
        // only populated upon login
        if (mUser != null) {
            return getUserIdentity(mUser);
        } else {
            return getSessionIdentitier();
        }
    }

    /**
     * Pairs the Heap app id with the user's email and copies the user's own properties onto the
     * identify event.
     */
    private IdentifyEvent createIdentifyEvent(UserModel user) {
        IdentifyEvent identifyEvent = new IdentifyEvent(iHeapResource.getAppId(), getUserIdentity(user));
        identifyEvent.setProperties(user);

        return identifyEvent;
    }

    /**
     * Identity is chosen at build time, so the same event name is attributed to the email after
     * setUser and to the session id before it.
     */
    private TrackEvent createTrackEvent(String eventName) {
        TrackEvent trackEvent = new TrackEvent(iHeapResource.getAppId(), getCurrentUserIdentity(), eventName);
        trackEvent.setSessionId(getSessionIdentitier());
        trackEvent.setAppVersion(iPackageUtil.getVersionName());
        return trackEvent;
    }

    /**
     * The user must not be null: its email is read both for the Heap identify event and for the
     * Firebase user id.
     */
    public void setUser(UserModel user) {
        mUser = user;
        iHeapResource.identify(createIdentifyEvent(user));
        iFirebaseAnalytics.setUserId(user.getEmail());
    }

    public void trackLogin(UserModel user) {
        TrackEvent event = createTrackEvent("user_login");
        event.setSessionId(getSessionIdentitier());

        iHeapResource.track(event);
        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));
    }

    public void trackLogout(UserModel user) {
        TrackEvent event = createTrackEvent("user_logout");
        event.setSessionId(getSessionIdentitier());

        iHeapResource.track(event);
        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));
    }

    /**
     * Goes to Heap only; pauses, exits and the web sign-up start are never logged to Firebase.
     */
    public void trackApplicationPaused() {
        TrackEvent event = createTrackEvent("application-paused");
        iHeapResource.track(event);
    }

    public void trackApplicationExited() {
        TrackEvent event = createTrackEvent("application-exit");
        iHeapResource.track(event);
    }

    public void trackFileSelected(FileModel file, SpaceModel space) {
        TrackEvent event = createTrackEvent("file_selected");
        event.setProperties(file);
        event.setProperties(space);
        iHeapResource.track(event);
        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));
    }

    public void initiateWebSignUp() {
        TrackEvent event = createTrackEvent("initiate-web-sign-up");
        iHeapResource.track(event);
    }

    public void googleLoginOpened() {
        TrackEvent event = createTrackEvent("google_login_opened");
        iHeapResource.track(event);
        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));
    }

    public void emailLoginOpened() {
        TrackEvent event = createTrackEvent("email_login_opened");
        iHeapResource.track(event);
        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));
    }

    /**
     * Gathers every part the app event exposes (space, file, file status, upload, user,
     * annotation, send request and extra properties) onto one track event.
     */
    public void track(AnalyticsEvent spacesEvent) {
        TrackEvent event = createTrackEvent(spacesEvent.getEventName());
        event.setProperties(spacesEvent.getSpace());
        event.setProperties(spacesEvent.getFile());
        event.setProperties(spacesEvent.getFileStatus());
        event.setProperties(spacesEvent.getUpload());
        event.setProperties(spacesEvent.getUser());
        event.setProperties(spacesEvent.getAnnotation());
        event.setProperties(spacesEvent.getSendRequest());
        event.setProperties(spacesEvent.getExtraProperties());

        // Only the debug log line depends on this preference; Firebase and Heap receive the event
        // whether or not it is enabled.
        if (iUserPreferenceResource.isAnalyticsLoggingEnabled()) {
            iLog.d(LOG_TAG, "[track]" + event);
        }

        iFirebaseAnalytics.logEvent(event.event, getBundleFromAnalyticsProperties(event.properties));

        iHeapResource.track(event);
    }

    /**
     * Converts the event's properties into a Firebase Bundle, one string entry per key; for
     * example {"space_id":"42"} becomes a Bundle whose "space_id" holds "42". A null map yields an
     * empty Bundle rather than an error.
     */
    private Bundle getBundleFromAnalyticsProperties(Map<String, String> properties) {
        Bundle newBundle = new Bundle();
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                newBundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return newBundle;
    }
}
