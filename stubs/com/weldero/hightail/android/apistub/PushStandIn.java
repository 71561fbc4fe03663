/*
 * Stands in for the push service's websocket server (the host that com.pusher:pusher-java-client 1.8.0 connects to,
 * ws.pusherapp.com), which can't be had here: a small working replacement of the part of its protocol that the
 * client speaks, on the websocket server of com.pusher:java-websocket. It answers a connection to /app/{key} with
 * pusher:connection_established, pusher:ping with pusher:pong, pusher:subscribe with
 * pusher_internal:subscription_succeeded and drops the channel on pusher:unsubscribe; publish(channel, event,
 * payload) sends an event to every connection subscribed to that public channel, its data a JSON string as the
 * client reads it. The API stand-in starts it on a port of its own and publishes the changes made through the API.
 */
package com.weldero.hightail.android.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushStandIn extends WebSocketServer {

    private static final Gson GSON = new Gson();
    private final Map<WebSocket, Set<String>> channels = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile Exception failed;

    public PushStandIn(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    /** Starts the server; with port 0 it returns once a free port is bound, which getPort() then gives. */
    public PushStandIn listen() {
        start();
        try {
            for (int i = 0; getPort() <= 0 && failed == null && i < 500; i++) Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (getPort() <= 0) throw new IllegalStateException("the push stand-in can't listen", failed);
        return this;
    }

    /** Closes every connection and stops listening. */
    public void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends the event to every connection subscribed to the channel. */
    public void publish(String channel, String event, JsonElement payload) {
        String data = GSON.toJson(payload);
        for (Map.Entry<WebSocket, Set<String>> c : channels.entrySet()) {
            if (c.getValue().contains(channel)) send(c.getKey(), event, channel, data);
        }
    }

    private static void send(WebSocket conn, String event, String channel, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("event", event);
        if (channel != null) m.addProperty("channel", channel);
        m.addProperty("data", data);
        if (conn.isOpen()) conn.send(GSON.toJson(m));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Any app key passes this check, unlike the real service, which closes the connection for
        // a key it doesn't know.
        if (!handshake.getResourceDescriptor().matches("/app/[^/?]+(\\?.*)?")) {
            send(conn, "pusher:error", null, "{\"message\":\"No app key given\",\"code\":4001}");
            conn.close(4001, "No app key given");
            return;
        }
        channels.put(conn, ConcurrentHashMap.newKeySet());
        String socketId = (random.nextInt(900000) + 100000) + "." + (random.nextInt(900000) + 100000);
        send(conn, "pusher:connection_established", null, "{\"socket_id\":\"" + socketId + "\",\"activity_timeout\":120}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m;
        try {
            m = new JsonParser().parse(message).getAsJsonObject();
        } catch (RuntimeException e) {
            send(conn, "pusher:error", null, "{\"message\":\"Message is not JSON\",\"code\":null}");
            return;
        }
        String event = m.has("event") ? m.get("event").getAsString() : "";
        JsonElement data = m.get("data");
        if (data != null && data.isJsonPrimitive()) data = new JsonParser().parse(data.getAsString());
        String channel = data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")
                ? data.getAsJsonObject().get("channel").getAsString() : null;
        Set<String> subscribed = channels.get(conn);
        if (subscribed == null) return;
        switch (event) {
            case "pusher:ping":
                send(conn, "pusher:pong", null, "{}");
                break;
            // Any channel name is subscribed here, private- and presence- ones too, which the real
            // service subscribes only with a valid auth signature.
            case "pusher:subscribe":
                if (channel == null) break;
                subscribed.add(channel);
                send(conn, "pusher_internal:subscription_succeeded", channel, "{}");
                break;
            case "pusher:unsubscribe":
                if (channel != null) subscribed.remove(channel);
                break;
            default:
                // client events are for private and presence channels only, which this stand-in doesn't serve
                break;
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        channels.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) return;
        failed = ex; // the server's own socket: it can't listen
        System.err.println("[push stand-in] " + ex);
    }
}
