/*
 * Binds an activity to the pusher service and subscribes to channels named by space, user or
 * organization ids. A channel requested before the service connects is queued in
 * mPendingChannelsToAdd. onServiceConnected sends the queued channels and then empties the queue.
 * After that, requests go straight to the service. onStart starts the bind and onStop undoes it
 * for the same activity. An optional ServiceConnection passed to onStart gets the connection
 * callbacks forwarded to it.
 */
package com.weldero.hightail.android.spaces.pusher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PushHelper {

    private final static String LOG_TAG = PushHelper.class.getSimpleName();

    @Inject
    public LogService iLog;

    @Inject
    public UserResource iUserResource;

    private PusherService mPusherService;

    /**
     * True from onServiceConnected until onServiceDisconnected or onStop.
     */
    private boolean mBound = false;

    /**
     * Records that bindService was called, so onStop knows whether there is a connection to
     * release.
     */
    private boolean mBindRequested = false;

    /**
     * Channel names requested while mPusherService is null, kept in request order; duplicates are
     * kept and each is sent.
     */
    private List<String> mPendingChannelsToAdd = new ArrayList<>();
    private List<String> mPendingChannelsToRemove = new ArrayList<>();

    /**
     * Caller-supplied listener; it is replaced by each onStart and cleared by onStop.
     */
    private ServiceConnection mConnectionListener;

    public boolean isBound(){
        return mBound;
    }

    private ServiceConnection mPusherConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            iLog.d(LOG_TAG, "[onServiceConnected]");

            // The cast assumes the bound service returns a PusherService.PusherBinder from its
            // onBind.
            PusherService.PusherBinder binder = (PusherService.PusherBinder) service;

            mPusherService = binder.getService();
            mBound = true;

            /*
             * listen to any pending added channels
             */
            if (!mPendingChannelsToAdd.isEmpty()) {
                for (String channel : mPendingChannelsToAdd) {
                    mPusherService.listenToChannel(channel);
                }
                // Emptying the queue keeps a later reconnect from subscribing to these channels a
                // second time.
                mPendingChannelsToAdd.clear();
            }

            // Forwarded only after the queue has been flushed, so the listener sees the pending
            // subscriptions already made.
            if(mConnectionListener != null){
                mConnectionListener.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
            if(mConnectionListener != null){
                mConnectionListener.onServiceDisconnected(className);
            }
        }
    };

    public PushHelper() {
        SpacesApplication.inject(this);
    }

    public void onStart(Activity activity){
        onStart(activity, null);
    }
    public void onStart(Activity activity, ServiceConnection connectionListener){
        // Passing null, as the one-argument overload does, means no connection callbacks are
        // forwarded.
        mConnectionListener = connectionListener;
        // bind to pusher service
        Intent intent = new Intent(activity, PusherService_.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection arrives later
        // through mPusherConnection, not during this call.
        activity.bindService(intent, mPusherConnection, Context.BIND_AUTO_CREATE);
        mBindRequested = true;
    }

    public void onStop(Activity activity){
        // Cleared first so no callback reaches a listener after the activity has stopped.
        mConnectionListener = null;
        // Unbinding only when a bind was requested avoids the IllegalArgumentException
        // unbindService throws for an unregistered connection.
        if (mBindRequested) {
            // Detach our existing connection.
            mBindRequested = false;
            // Set here because Android does not call onServiceDisconnected for an unbind the
            // client requests itself.
            mBound = false;
            activity.unbindService(mPusherConnection);
        }
    }

    /*
     * listen to space
     */
    public void listenToSpace(String spaceId) {
        // Space, user and organization subscriptions all use the id itself as the channel name.
        listenToChannel(spaceId);
    }

    /**
     * listen to user
     *
     * @param userId
     */
    public void listenToUser(String userId) {
        listenToChannel(userId);
    }

    /**
     * listen to current org
     *
     * @param orgName
     */
    public void listenToCurrentOrg(String orgName) {
        listenToChannel(orgName);
    }

    /**
     * listen to current user
     */
    public void listenToCurrentUser() {
        iLog.d(LOG_TAG, "[listenToCurrentUser]");
        listenToUser(iUserResource.getCurrentUserId());
    }

    /**
     * listen to current org
     */
    public void listenToCurrentOrg() {

        iLog.d(LOG_TAG, "[listenToCurrentOrg]");

        listenToCurrentOrg(iUserResource.getCurrentOrganizationId());
    }

    /**
     * listen to a channel
     *
     * @param channelName
     */
    private void listenToChannel(String channelName) {

        iLog.d(LOG_TAG, "[listenToChannel] " + channelName);

        // Tested on mPusherService, not mBound. For example, listenToSpace("s1") before the first
        // connect queues "s1", while the same call after a connect sends it at once.
        if (mPusherService != null) {
            iLog.d(LOG_TAG, "added");
            mPusherService.listenToChannel(channelName);
        } else {
            iLog.d(LOG_TAG, "pending");
            mPendingChannelsToAdd.add(channelName);
        }
    }
}
