// Stands in for the app's barrage (弹幕) node, which can't be had here: the WebSocket rooms of the anchor shows and live rooms.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A WebSocket server on 127.0.0.1 (any free port) started with the content server, one for the
 * rooms of one collection (the anchor shows, the live rooms). A client joins room N, a row of that
 * collection, at url()/N (WebSocketService2). Each message (a BarrageNodeContent: type 1 text, 2
 * like, with memberId, memberNickname, memberImageUrl and content.textContent) is stored in the
 * barrage collection under the room (roomField) and relayed to everyone in the room as
 * {"checkStatus":true,"content":...}.
 * Joining and leaving tell the room how many are in it (type 6, count).
 */
final class BarrageServer extends WebSocketServer {
    private final Store store;
    private final String rooms;
    private final String barrages;
    private final String roomField;
    private final CountDownLatch started = new CountDownLatch(1);

    private BarrageServer(Store store, String rooms, String barrages, String roomField) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        this.rooms = rooms;
        this.barrages = barrages;
        this.roomField = roomField;
        setDaemon(true);
        setReuseAddr(true);
    }

    static BarrageServer start(Store store, String rooms, String barrages, String roomField) {
        BarrageServer server = new BarrageServer(store, rooms, barrages, roomField);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("barrage server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** The barrage node address the app is given (barrageServerUrl). */
    String url() {
        return "ws://127.0.0.1:" + getPort() + "/barrage";
    }

    private static long room(WebSocket conn) {
        String path = conn.getResourceDescriptor();
        try {
            return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** How many are connected to the room. */
    int viewers(long room) {
        int n = 0;
        for (WebSocket conn : getConnections()) {
            if (conn.isOpen() && room(conn) == room) {
                n++;
            }
        }
        return n;
    }

    private void relay(long room, JsonObject content) {
        JsonObject node = new JsonObject();
        node.addProperty("checkStatus", true);
        node.add("content", content);
        String text = node.toString();
        for (WebSocket conn : getConnections()) {
            if (conn.isOpen() && room(conn) == room) {
                conn.send(text);
            }
        }
    }

    private void count(long room, int delta) {
        JsonObject content = new JsonObject();
        content.addProperty("type", 6);
        content.addProperty("count", viewers(room) + delta);
        relay(room, content);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        long room = room(conn);
        if (room < 0 || store.byId(rooms, room) == null) {
            conn.close(1008, "no such room");
            return;
        }
        count(room, 0);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        long room = room(conn);
        if (room >= 0) {
            count(room, 0);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        long room = room(conn);
        JsonObject content;
        try {
            content = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int type = Json.intOf(content, "type", 0);
        if (type != 1 && type != 2) {
            return;
        }
        JsonObject log = new JsonObject();
        log.addProperty(roomField, room);
        log.addProperty("type", type);
        log.addProperty("memberId", Json.longOf(content, "memberId", 0));
        log.addProperty("memberNickname", Json.str(content, "memberNickname"));
        log.addProperty("memberImageUrl", Json.str(content, "memberImageUrl"));
        JsonObject inner = content.has("content") && content.get("content").isJsonObject()
                ? content.getAsJsonObject("content") : new JsonObject();
        log.addProperty("textContent", Json.str(inner, "textContent"));
        log.addProperty("createTime", Json.now());
        store.insert(barrages, log);
        relay(room, content);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
