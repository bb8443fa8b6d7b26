// Stands in for the app's content server (which can't be had here): the live-room list of the video tab (ui/liveroom).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Live rooms are the collection "liverooms" (nodeCode, title, tags: labels of "liveroomTags",
 * status 1 即将开始, 2 正在进行, 3 已结束, 4 回顾; "published": false keeps one out of
 * publishFlag=1 lists), their tags "liveroomTags" (label, sort). The static files
 * listLiveroomTags.json and listLiveroomsByTags[_tag]_{pageNo}_{pageSize}.json come from these
 * methods (JsonFiles). Lists are pages counted from pageNo 0, newest publishTime first.
 * listSubscribeColumn gives the node's top columns of some content types (the video tab).
 */
final class VideoLiveEndpoints {
    static final String ROOMS = "liverooms";
    static final String TAGS = "liveroomTags";

    private final Store store;

    private VideoLiveEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        VideoLiveEndpoints e = new VideoLiveEndpoints(server);
        server.register("listLiveroomTags", e::tags);
        server.register("listLiveroomsByTags", e::rooms);
        server.register("listSubscribeColumn", e::subscribeColumns);
    }

    private static boolean inNode(JsonObject o, Request r) {
        String nodeCode = r.opt("nodeCode");
        return nodeCode == null || Json.str(o, "nodeCode").isEmpty() || Json.str(o, "nodeCode").equals(nodeCode);
    }

    /** listLiveroomTags?nodeCode=: data.list of {id, label}, by sort. */
    private JsonObject tags(Request r) {
        List<JsonObject> rows = store.find(TAGS, o -> inNode(o, r));
        rows.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject tag : rows) {
            JsonObject item = new JsonObject();
            item.add("id", tag.get("id"));
            item.addProperty("label", Json.str(tag, "label"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private static boolean hasTag(JsonObject room, String tag) {
        if (tag == null || tag.isEmpty()) {
            return true;
        }
        JsonElement tags = room.get("tags");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement t : tags.getAsJsonArray()) {
                if (t.isJsonPrimitive() && t.getAsString().equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * listLiveroomsByTags?publishFlag=&tags=&nodeCode=&pageNo=&pageSize=: the rooms that carry
     * the tag (empty: every room), as read by JsonParser.listRainbowLiveRoom.
     */
    private JsonObject rooms(Request r) {
        String tag = r.opt("tags");
        boolean publishedOnly = r.intParam("publishFlag", 0) == 1;
        List<JsonObject> rows = store.find(ROOMS, o -> inNode(o, r) && hasTag(o, tag)
                && (!publishedOnly || Json.boolOf(o, "published", true)));
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "publishTime"), Comparator.reverseOrder()));
        JsonObject page = Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            list.add(item(e.getAsJsonObject()));
        }
        page.add("list", list);
        return Json.ok("获取成功", page);
    }

    private JsonObject item(JsonObject room) {
        JsonObject item = new JsonObject();
        item.add("id", room.get("id"));
        item.addProperty("contentId", Json.longOf(room, "contentId", Json.longOf(room, "id", 0)));
        for (String key : new String[]{"title", "publishTime", "startTime", "endTime", "style", "source", "imgUrl", "thirdPartyUrl"}) {
            item.addProperty(key, Json.str(room, key));
        }
        for (String key : new String[]{"status", "sourceType", "liveRoomType", "partCount"}) {
            item.addProperty(key, Json.intOf(room, key, 0));
        }
        JsonArray images = new JsonArray();
        if (!Json.str(room, "imgUrl").isEmpty()) {
            JsonObject image = new JsonObject();
            image.addProperty("url", Json.str(room, "imgUrl"));
            image.addProperty("bigUrl", Json.str(room, "imgUrl"));
            images.add(image);
        }
        item.add("imgList", images);
        // a room's comments are kept under its id (addCommentData, LiveRoomEndpoints)
        final long roomId = Json.longOf(room, "id", 0);
        item.addProperty("commentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.longOf(o, "contentId", -1) == roomId
                && Json.longOf(o, "contentType", -1) == 4));
        return item;
    }

    /**
     * listSubscribeColumn?nodeCode=&contentType=9,11: the node's top columns (parentId 0) whose
     * contentType is one of the list, with defaultSubscribe from the column's isSubscribe.
     */
    private JsonObject subscribeColumns(Request r) {
        final List<String> types = java.util.Arrays.asList(r.require("contentType").split(","));
        return columnList(store.find(ColumnEndpoints.COLUMNS, o -> Json.longOf(o, "parentId", 0) == 0 && inNode(o, r)
                && types.contains(Json.str(o, "contentType"))));
    }

    private JsonObject columnList(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject column : rows) {
            final String id = Json.str(column, "id");
            JsonObject item = new JsonObject();
            item.add("columnId", column.get("id"));
            item.addProperty("columnName", Json.str(column, "name"));
            item.addProperty("contentType", Json.intOf(column, "contentType", 0));
            item.addProperty("imageUrl", Json.str(column, "picUrl"));
            item.addProperty("existSubcolumn", store.count(ColumnEndpoints.COLUMNS, o -> Json.str(o, "parentId").equals(id)) > 0);
            item.addProperty("defaultSubscribe", Json.intOf(column, "isSubscribe", 0) == 1);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }
}
