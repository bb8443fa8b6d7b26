/*
 * Runs one WebSocket client per process and keeps it in a static field, so the static sendMsg and
 * closeWebsocket can reach it without binding to the service. onStartCommand builds the room
 * address from the intent extras and calls connect, which first closes any earlier client.
 * onDestroy closes the current one.
 */
package com.tj.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * Keeps a live room's barrage connection. Started with the room ("anchor_live_id") and the barrage
 * server ("barrage_node_url"), it joins the room at barrage_node_url/room, and each message from
 * the server is broadcast inside the app as "WEBSOCKET_ACTION" with the text under "message".
 * Screens send through sendMsg and close the connection with closeWebsocket.
 */
public class WebSocketService2 extends Service {

    public static final String ACTION = "WEBSOCKET_ACTION";

    private static WebSocketClient client;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("barrage_node_url");
            int roomId = intent.getIntExtra("anchor_live_id", 0);
            if (url != null && url.length() > 0) {
                connect(URI.create((url.endsWith("/") ? url : url + "/") + roomId));
            }
        }
        return START_NOT_STICKY;
    }

    private void connect(URI uri) {
        // Any earlier connection is dropped first, so starting the service again for another room
        // leaves only one client.
        closeWebsocket(false);
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                Intent intent = new Intent(ACTION);
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connect() opens the connection in the background and returns at once. sendMsg drops
        // messages until isOpen turns true.
        client.connect();
    }

    /** Sends a message to the room; nothing is sent while the connection is not open. */
    public static void sendMsg(String msg) {
        WebSocketClient current = client;
        if (current != null && current.isOpen()) {
            current.send(msg);
        }
    }

    /** Closes the room's connection; with blocking, waits until it is closed. */
    public static void closeWebsocket(boolean blocking) {
        // The field is copied to a local and cleared before closing. sendMsg then sees null at
        // once, and a second call does nothing.
        WebSocketClient current = client;
        client = null;
        if (current == null) {
            return;
        }
        try {
            if (blocking) {
                current.closeBlocking();
            } else {
                current.close();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroy() {
        closeWebsocket(false);
        super.onDestroy();
    }
}
