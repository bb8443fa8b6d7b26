// Stands in for the app's content server (which can't be had here): the anchor-show (主播秀) methods of com.tj.tjanchorshow.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The methods AnchorApi calls. Anchors are the collection "anchors" (categoryId, the member who is
 * the anchor: members.anchorId), categories "anchorCategories", broadcasts "anchorLives"
 * (anchorId, liveStatus 1 直播中, 2 预告, 3 回顾), the barrage log "anchorBarrages" (written by
 * the barrage server: type 1 text, 2 like). Lists are pages counted from pageNo 0.
 */
final class AnchorEndpoints {
    static final String ANCHORS = "anchors";
    static final String CATEGORIES = "anchorCategories";
    static final String LIVES = "anchorLives";
    static final String BARRAGES = "anchorBarrages";

    private final Store store;
    private final BarrageServer barrage;

    private AnchorEndpoints(ContentServer server) {
        this.store = server.store();
        this.barrage = BarrageServer.start(store, LIVES, BARRAGES, "anchorLiveId");
    }

    static void install(ContentServer server) {
        AnchorEndpoints e = new AnchorEndpoints(server);
        server.onStop(() -> {
            try {
                e.barrage.stop();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        });
        server.register("getAnchorHome", e::home);
        server.register("getAnchorCategoryList", e::categories);
        server.register("getAnchorList", e::anchors);
        server.register("getAnchorInfoById", e::anchorInfo);
        server.register("getAnchorLiveList", e::lives);
        server.register("getLiveInform", e::liveInform);
        server.register("getTextBarrageLogList", e::barrageLog);
        server.register("getTopCountLogList", e::likes);
        server.register("getViewPeopleByAnchorLiveId", e::viewers);
        server.register("addAnchorLive", e::addLive);
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> Json.str(o, "startTime"), Comparator.reverseOrder())
            .thenComparingLong(o -> -Json.longOf(o, "id", 0));

    private boolean inNode(JsonObject o, Request r) {
        String nodeCode = r.opt("nodeCode");
        return nodeCode == null || Json.str(o, "nodeCode").isEmpty() || Json.str(o, "nodeCode").equals(nodeCode);
    }

    private JsonObject anchor(Object id) {
        JsonObject anchor = store.byId(ANCHORS, id);
        return anchor == null ? new JsonObject() : anchor;
    }

    private List<JsonObject> livesOf(Request r, long anchorId, int status) {
        List<JsonObject> lives = store.find(LIVES, o -> inNode(o, r) && Json.intOf(o, "liveStatus", 0) == status
                && (anchorId == 0 || Json.longOf(o, "anchorId", 0) == anchorId));
        lives.sort(NEWEST);
        return lives;
    }

    private static JsonObject anchorItem(JsonObject a) {
        JsonObject item = new JsonObject();
        item.add("id", a.get("id"));
        for (String key : new String[]{"anchorName", "department", "headPictureUrl"}) {
            item.addProperty(key, Json.str(a, key));
        }
        return item;
    }

    /** A broadcast as the home and profile lists show it (AnchorHomeLiveList). */
    private JsonArray homeItems(List<JsonObject> lives) {
        JsonArray list = new JsonArray();
        for (JsonObject live : lives) {
            JsonObject a = anchor(Json.longOf(live, "anchorId", 0));
            JsonObject item = new JsonObject();
            item.add("id", live.get("id"));
            item.addProperty("anchorliveName", Json.str(live, "anchorliveName"));
            item.addProperty("anchorlivePicUrl", Json.str(live, "imageUrl"));
            item.addProperty("anchorName", Json.str(a, "anchorName"));
            item.addProperty("anchorHeadPictureUrl", Json.str(a, "headPictureUrl"));
            item.addProperty("startDate", Json.str(live, "startTime"));
            list.add(item);
        }
        return list;
    }

    /** getAnchorHome?nodeCode=: the node's anchors, and its lives, notices and reviews, four each. */
    private JsonObject home(Request r) {
        JsonArray anchors = new JsonArray();
        for (JsonObject a : store.find(ANCHORS, o -> inNode(o, r))) {
            anchors.add(anchorItem(a));
        }
        JsonObject data = new JsonObject();
        data.add("anchorList", anchors);
        data.add("liveList", homeItems(Json.slice(livesOf(r, 0, 1), 0, 4, 0)));
        data.add("noticeList", homeItems(Json.slice(livesOf(r, 0, 2), 0, 4, 0)));
        data.add("reviewList", homeItems(Json.slice(livesOf(r, 0, 3), 0, 4, 0)));
        return Json.ok("获取成功", data);
    }

    /** getAnchorCategoryList?nodeCode=: data.list of {id, categoryName}, by sort. */
    private JsonObject categories(Request r) {
        List<JsonObject> rows = store.find(CATEGORIES, o -> inNode(o, r));
        rows.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.addProperty("categoryName", Json.str(c, "categoryName"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    /** getAnchorList?categoryId=&nodeCode=&pageNo=&pageSize=: the anchors of a category (0: all). */
    private JsonObject anchors(Request r) {
        long categoryId = r.longParam("categoryId", 0);
        List<JsonObject> rows = store.find(ANCHORS, o -> inNode(o, r)
                && (categoryId == 0 || Json.longOf(o, "categoryId", 0) == categoryId));
        JsonObject page = Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray list = new JsonArray();
        page.getAsJsonArray("list").forEach(e -> list.add(anchorItem(e.getAsJsonObject())));
        page.add("list", list);
        return Json.ok("获取成功", page);
    }

    /** getAnchorInfoById?anchorId=: the profile with the anchor's lives, notices and reviews. */
    private JsonObject anchorInfo(Request r) {
        long anchorId = r.requireLong("anchorId");
        JsonObject a = store.byId(ANCHORS, anchorId);
        if (a == null) {
            return Json.error("主播不存在");
        }
        JsonObject data = anchorItem(a);
        data.addProperty("bigPictureUrl", Json.str(a, "bigPictureUrl"));
        data.addProperty("introduce", Json.str(a, "introduce"));
        data.add("liveList", homeItems(livesOf(r, anchorId, 1)));
        data.add("noticeList", homeItems(livesOf(r, anchorId, 2)));
        data.add("reviewList", homeItems(livesOf(r, anchorId, 3)));
        return Json.ok("获取成功", data);
    }

    /**
     * getAnchorLiveList: with anchorId (0: every anchor), liveStatus and anchorliveName (a part of
     * the name, empty: any) the viewers' more-lives page; without anchorId the logged-in
     * member's own broadcasts (members.anchorId), of every status.
     */
    private JsonObject lives(Request r) {
        List<JsonObject> rows;
        if (r.opt("anchorId") == null) {
            JsonObject member = BaseEndpoints.member(store, r);
            if (member == null) {
                return Json.error("请先登录");
            }
            long own = Json.longOf(member, "anchorId", 0);
            if (own == 0) {
                return Json.error("您还不是主播");
            }
            rows = store.find(LIVES, o -> Json.longOf(o, "anchorId", 0) == own);
            rows.sort(NEWEST);
        } else {
            String name = r.opt("anchorliveName");
            rows = livesOf(r, r.longParam("anchorId", 0), r.intParam("liveStatus", 1));
            rows.removeIf(o -> name != null && !Json.str(o, "anchorliveName").contains(name));
        }
        JsonObject page = Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray list = new JsonArray();
        page.getAsJsonArray("list").forEach(e -> {
            JsonObject live = e.getAsJsonObject();
            JsonObject a = anchor(Json.longOf(live, "anchorId", 0));
            JsonObject item = new JsonObject();
            item.add("anchorLiveId", live.get("id"));
            item.addProperty("anchorliveName", Json.str(live, "anchorliveName"));
            item.addProperty("imgUrl", Json.str(live, "imageUrl"));
            item.addProperty("anchorName", Json.str(a, "anchorName"));
            item.addProperty("anchorImageUrl", Json.str(a, "headPictureUrl"));
            item.addProperty("startTime", Json.str(live, "startTime"));
            item.addProperty("endTime", Json.str(live, "endTime"));
            item.addProperty("liveStatus", Json.intOf(live, "liveStatus", 0));
            item.addProperty("playCount", Json.intOf(live, "playCount", 0));
            list.add(item);
        });
        page.add("list", list);
        return Json.ok("获取成功", page);
    }

    /**
     * getLiveInform?anchorLiveId=&type=: the broadcast (LiveInformBean) with its anchor, likes and
     * the barrage server's address; type 1 (a viewer opens it) counts a play.
     */
    private JsonObject liveInform(Request r) {
        JsonObject live = store.byId(LIVES, r.requireLong("anchorLiveId"));
        if (live == null) {
            return Json.error("直播不存在");
        }
        if ("1".equals(r.opt("type"))) {
            Json.increment(live, "playCount", 1);
        }
        JsonObject a = anchor(Json.longOf(live, "anchorId", 0));
        JsonObject data = new JsonObject();
        data.add("anchorLiveId", live.get("id"));
        for (String key : new String[]{"anchorliveName", "imageUrl", "startTime", "pushUrl", "liveUrl", "replayUrl", "shareUrl", "resolution"}) {
            data.addProperty(key, Json.str(live, key));
        }
        for (String key : new String[]{"liveStatus", "playCount", "screenDirection"}) {
            data.addProperty(key, Json.intOf(live, key, 0));
        }
        data.addProperty("topCount", likeCount(Json.longOf(live, "id", 0)));
        data.addProperty("anchorName", Json.str(a, "anchorName"));
        data.addProperty("headPictureUrl", Json.str(a, "headPictureUrl"));
        data.addProperty("barrageServerUrl", barrage.url());
        return Json.ok("获取成功", data);
    }

    private List<JsonObject> barrages(long liveId, int type) {
        List<JsonObject> rows = store.find(BARRAGES, o -> Json.longOf(o, "anchorLiveId", 0) == liveId
                && Json.intOf(o, "type", 0) == type);
        rows.sort(Comparator.comparingLong(o -> -Json.longOf(o, "id", 0)));
        return rows;
    }

    private int likeCount(long liveId) {
        return barrages(liveId, 2).size();
    }

    /** getTextBarrageLogList?anchorLiveId=&pageNo=&pageSize=: the text barrage, newest first. */
    private JsonObject barrageLog(Request r) {
        List<JsonObject> rows = barrages(r.requireLong("anchorLiveId"), 1);
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /** getTopCountLogList?anchorLiveId=: data.total, the likes sent to the broadcast. */
    private JsonObject likes(Request r) {
        List<JsonObject> rows = barrages(r.requireLong("anchorLiveId"), 2);
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /** getViewPeopleByAnchorLiveId?anchorLiveId=: data.viewPeople, who is in the room now. */
    private JsonObject viewers(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("viewPeople", barrage.viewers(r.requireLong("anchorLiveId")));
        return Json.ok("获取成功", data);
    }

    /** addAnchorLive (memberId, anchorliveName, startTime, nodeCode): a notice of the member's anchor. */
    private JsonObject addLive(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            return Json.error("请先登录");
        }
        long anchorId = Json.longOf(member, "anchorId", 0);
        if (anchorId == 0) {
            return Json.error("您还不是主播");
        }
        JsonObject live = new JsonObject();
        live.addProperty("anchorId", anchorId);
        live.addProperty("anchorliveName", r.require("anchorliveName"));
        live.addProperty("startTime", r.require("startTime"));
        live.addProperty("liveStatus", 2);
        live.addProperty("playCount", 0);
        live.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        live = store.insert(LIVES, live);
        live.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + Json.str(live, "id"));
        return Json.ok("创建成功", null);
    }
}
