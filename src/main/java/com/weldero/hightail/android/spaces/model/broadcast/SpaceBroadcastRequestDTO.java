/*
 * Carries a client id and a broadcast URL as a Gson-mapped object; both fields are marked @Expose
 * for Gson.
 */
package com.weldero.hightail.android.spaces.model.broadcast;

import com.google.gson.annotations.Expose;

public class SpaceBroadcastRequestDTO {
    @Expose
    public String clientId;

    @Expose
    public String broadcastUrl;

    public SpaceBroadcastRequestDTO(String clientId, String broadcastUrl) {
        this.clientId = clientId;
        this.broadcastUrl = broadcastUrl;
    }
}
