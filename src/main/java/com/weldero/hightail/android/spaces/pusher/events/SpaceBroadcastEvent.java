/*
 * Carries a broadcast URL for a space and can turn that URL into routing information for the app.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;

public class SpaceBroadcastEvent {
    @Expose
    public String spaceId;
    @Expose
    public String broadcastUrl;

    public String getSpaceId() {
        return spaceId;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    /**
     * Parses the URL into a Uri anew on each call and builds a fresh route model from it.
     */
    public SpacesRouteInfoModel getSpacesRouteInfo() {
        return new SpacesRouteInfoModel(Uri.parse(broadcastUrl));
    }
}
