// Stands in for the app's content server (which can't be had here): the tip-off (爆料) methods of com.tj.baoliao.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The methods BaoLiaoApi calls. Tip-offs are the collection "discloseMaterials" (content type 16,
 * so addTopDataByContent likes them), channels "discloseChannels", comments and replies the shared
 * "comments" (contentType 16, contentId = tip-off id, parentId = the comment replied to, 0 for a
 * comment). A tip-off has status 0 (待审核), 1 (审核通过) or 2 (审核不通过); others than its
 * author see it only once it passed. Uploaded pictures and videos are the "resources" of
 * uploadResource. Lists are pages of {"list":[...],"total":..} counted from pageNo 0 (Page).
 */
final class BaoLiaoEndpoints {
    static final String CHANNELS = "discloseChannels";
    static final String MATERIALS = "discloseMaterials";
    static final int CONTENT_TYPE = 16;

    private final Store store;

    private BaoLiaoEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        BaseEndpoints.CONTENT_COLLECTIONS.put(CONTENT_TYPE, MATERIALS);
        BaoLiaoEndpoints e = new BaoLiaoEndpoints(server);
        server.register("listDiscloseChannel", e::listDiscloseChannel);
        server.register("listAllDiscloseChannel", e::listAllDiscloseChannel);
        server.register("listDiscloseMaterialByPublishAndmemberId", e::listByChannel);
        server.register("listDiscloseMaterialByFreChannelId", e::listByFreChannel);
        server.register("listDiscloseMaterialByMemberId", e::listByMember);
        server.register("delDiscloseMaterialByIds", e::delete);
        server.register("addDiscloseMaterial", e::add);
        server.register("getDiscloseMaterialInfo", e::info);
        server.register("listCommentByContentIdAndContentType", e::listComments);
        server.register("listReplyListByParentId", e::listReplies);
    }

    // ---------------------------------------------------------------- channels

    private List<JsonObject> channels(Request r) {
        String nodeCode = r.opt("nodeCode");
        List<JsonObject> list = store.find(CHANNELS, o -> nodeCode == null || Json.str(o, "nodeCode").isEmpty()
                || Json.str(o, "nodeCode").equals(nodeCode));
        list.sort(Comparator.comparingLong(o -> -Json.longOf(o, "sort", 0)));
        return list;
    }

    private static JsonObject channelItem(JsonObject channel) {
        JsonObject item = new JsonObject();
        item.add("id", channel.get("id"));
        item.addProperty("name", Json.str(channel, "name"));
        item.addProperty("picUrl", Json.str(channel, "picUrl"));
        return item;
    }

    /** listDiscloseChannel?nodeCode=: data.list, the channels a tip-off can be published in. */
    private JsonObject listDiscloseChannel(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject channel : channels(r)) {
            list.add(channelItem(channel));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    /** listAllDiscloseChannel?nodeCode=: the home tabs, "全部" (id 0, every channel) first. */
    private JsonObject listAllDiscloseChannel(Request r) {
        JsonObject data = listDiscloseChannel(r).getAsJsonObject("data");
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("name", "全部");
        all.addProperty("picUrl", "");
        JsonArray list = new JsonArray();
        list.add(all);
        list.addAll(data.getAsJsonArray("list"));
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- lists

    /** Sticky ones first, then the newest. */
    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparingLong((JsonObject o) -> -Json.longOf(o, "stickStatus", 0))
            .thenComparing((JsonObject o) -> Json.str(o, "publishTime"), Comparator.reverseOrder())
            .thenComparingLong(o -> -Json.longOf(o, "id", 0));

    private JsonObject page(Request r, List<JsonObject> rows) {
        rows.sort(NEWEST);
        JsonObject page = Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray list = new JsonArray();
        for (JsonElement row : page.getAsJsonArray("list")) {
            list.add(item(r, row.getAsJsonObject()));
        }
        page.add("list", list);
        return Json.ok("获取成功", page);
    }

    /**
     * listDiscloseMaterialByPublishAndmemberId?sortType=1&channelId=&longitude=&latitude=&pageNo=
     * &pageSize=&commentSortType=&commentSize=&nodeCode=: the passed tip-offs of the channel (0:
     * all), and the member's own when memberId is sent; with coordinates each item gets its
     * distance in metres.
     */
    private JsonObject listByChannel(Request r) {
        long channelId = r.longParam("channelId", 0);
        String memberId = r.opt("memberId");
        String nodeCode = r.opt("nodeCode");
        return page(r, store.find(MATERIALS, o -> isTipOff(o) && (channelId == 0 || Json.longOf(o, "channelId", -1) == channelId)
                && (nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))
                && (Json.intOf(o, "status", 0) == 1 || Json.sameValue(o, "memberId", memberId))));
    }

    /** listDiscloseMaterialByFreChannelId?freChannelId=&pageNo=&pageSize=&commentSize=: the passed tip-offs that self-media channel answered. */
    private JsonObject listByFreChannel(Request r) {
        long fre = r.requireLong("freChannelId");
        return page(r, store.find(MATERIALS, o -> Json.longOf(o, "freChannelId", 0) == fre
                && Json.intOf(o, "status", 0) == 1));
    }

    /** listDiscloseMaterialByMemberId?memberId=&pageNo=&pageSize=&commentSortType=&commentSize=: all of the member's tip-offs. */
    private JsonObject listByMember(Request r) {
        JsonObject member = loggedIn(r);
        String memberId = Json.str(member, "id");
        return page(r, store.find(MATERIALS, o -> isTipOff(o) && Json.sameValue(o, "memberId", memberId)));
    }

    /** The collection also holds the questions of politics (type 2); a tip-off is type 1. */
    private static boolean isTipOff(JsonObject o) {
        return Json.intOf(o, "type", 1) == 1;
    }

    // ---------------------------------------------------------------- one tip-off

    /**
     * getDiscloseMaterialInfo?id=&commentSortType=&commentSize=&memberId=: the tip-off as a list
     * item plus replyPictureList; counts one view (playCount).
     */
    private JsonObject info(Request r) {
        JsonObject material = store.byId(MATERIALS, r.require("id"));
        if (material == null || (Json.intOf(material, "status", 0) != 1
                && !Json.sameValue(material, "memberId", r.opt("memberId")))) {
            throw new ApiError("爆料不存在或未通过审核");
        }
        Json.increment(material, "playCount", 1);
        JsonObject item = item(r, material);
        item.add("replyPictureList", material.has("replyPictureList") ? material.get("replyPictureList") : new JsonArray());
        return Json.ok("获取成功", item);
    }

    /**
     * POST addDiscloseMaterial?memberId=&nodeCode=&type=1 with the JSON body {"description",
     * "channelId", "address", "longitude", "latitude", "source", "pictureList":[{"picId","picSort"}],
     * "streamId"}: a new tip-off waiting for review; pictures and video are uploaded resources.
     */
    private JsonObject add(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject body;
        try {
            body = JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("提交的内容不是JSON");
        }
        String description = Json.str(body, "description").trim();
        if (description.isEmpty()) {
            throw new ApiError("爆料内容不能为空");
        }
        long channelId = Json.longOf(body, "channelId", 0);
        if (channelId != 0 && store.byId(CHANNELS, channelId) == null) {
            throw new ApiError("频道不存在");
        }
        List<JsonObject> picIds = new ArrayList<JsonObject>();
        if (body.has("pictureList") && body.get("pictureList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("pictureList")) {
                picIds.add(e.getAsJsonObject());
            }
        }
        picIds.sort(Comparator.comparingLong(o -> Json.longOf(o, "picSort", 0)));
        JsonArray pictures = new JsonArray();
        for (JsonObject pic : picIds) {
            JsonObject resource = resource(Json.str(pic, "picId"), 1);
            JsonObject picture = new JsonObject();
            picture.addProperty("picUrl", Json.str(resource, "url"));
            picture.addProperty("originalPicUrl", Json.str(resource, "url"));
            picture.addProperty("picWidth", "");
            picture.addProperty("picHeight", "");
            pictures.add(picture);
        }
        JsonObject material = new JsonObject();
        material.addProperty("channelId", channelId);
        material.add("memberId", member.get("id"));
        material.addProperty("title", description.length() > 30 ? description.substring(0, 30) : description);
        material.addProperty("description", description);
        material.addProperty("address", Json.str(body, "address"));
        material.addProperty("longitude", Json.str(body, "longitude"));
        material.addProperty("latitude", Json.str(body, "latitude"));
        material.addProperty("source", Json.intOf(body, "source", 0));
        material.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        material.addProperty("status", 0);
        material.addProperty("stickStatus", 0);
        material.addProperty("topCount", 0);
        material.addProperty("playCount", 0);
        material.addProperty("publishTime", Json.now());
        material.add("pictureList", pictures);
        if (Json.longOf(body, "streamId", 0) != 0) {
            JsonObject video = resource(Json.str(body, "streamId"), 3);
            JsonObject stream = new JsonObject();
            stream.addProperty("streamPlayUrl", Json.str(video, "url"));
            stream.addProperty("samplePicUrl", "");
            stream.addProperty("videoWidth", 0);
            stream.addProperty("videoHeight", 0);
            material.add("streamInfo", stream);
        }
        store.insert(MATERIALS, material);
        JsonObject data = new JsonObject();
        data.add("id", material.get("id"));
        data.addProperty("status", 0);
        return Json.ok("提交成功，等待审核", data);
    }

    /** delDiscloseMaterialByIds?ids=1,2: removes the tip-offs (passed ones stay) and their comments. */
    private JsonObject delete(Request r) {
        int removed = 0;
        for (String id : r.require("ids").split(",")) {
            JsonObject material = store.byId(MATERIALS, id.trim());
            if (material == null) {
                throw new ApiError("爆料不存在: " + id.trim());
            }
            if (Json.intOf(material, "status", 0) == 1) {
                throw new ApiError("已审核通过的爆料不能删除");
            }
            String materialId = Json.str(material, "id");
            store.remove(BaseEndpoints.COMMENTS, o -> Json.longOf(o, "contentType", -1) == CONTENT_TYPE
                    && Json.sameValue(o, "contentId", materialId));
            removed += store.remove(MATERIALS, o -> o == material);
        }
        JsonObject data = new JsonObject();
        data.addProperty("removed", removed);
        return Json.ok("删除成功", data);
    }

    // ---------------------------------------------------------------- comments

    /** sortType 1: newest first; 2: most liked first, then newest. */
    private static Comparator<JsonObject> commentOrder(String sortType) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> Json.str(o, "createTime"), Comparator.reverseOrder())
                .thenComparingLong(o -> -Json.longOf(o, "id", 0));
        return "2".equals(sortType) ? Comparator.comparingLong((JsonObject o) -> -Json.longOf(o, "topCount", 0)).thenComparing(newest) : newest;
    }

    private List<JsonObject> comments(String contentId, String parentId, String sortType) {
        String parent = parentId == null ? "0" : parentId;
        List<JsonObject> list = store.find(BaseEndpoints.COMMENTS, o -> Json.longOf(o, "contentType", -1) == CONTENT_TYPE
                && (contentId == null || Json.sameValue(o, "contentId", contentId))
                && Json.intOf(o, "status", 1) == 1
                && (Json.sameValue(o, "parentId", parent) || ("0".equals(parent) && Json.str(o, "parentId").isEmpty())));
        list.sort(commentOrder(sortType));
        return list;
    }

    private JsonArray commentItems(List<JsonObject> comments) {
        JsonArray items = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(c, "id"));
            item.addProperty("comment", Json.str(c, "comment"));
            item.addProperty("createdTime", Json.str(c, "createTime"));
            item.addProperty("memberName", Json.str(c, "nickName"));
            item.addProperty("memberImg", Json.str(c, "photoUrl"));
            item.addProperty("topCount", Json.longOf(c, "topCount", 0));
            String id = Json.str(c, "id");
            item.addProperty("replyCount", store.count(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "parentId", id)
                    && Json.intOf(o, "status", 1) == 1));
            items.add(item);
        }
        return items;
    }

    private JsonObject commentPage(Request r, List<JsonObject> rows, String listName) {
        JsonObject page = Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        List<JsonObject> slice = Json.slice(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        page.remove("list");
        page.add(listName, commentItems(slice));
        return Json.ok("获取成功", page);
    }

    /** listCommentByContentIdAndContentType?contentType=16&contentId=&sortType=&parentId=&pageNo=&pageSize=: data.list. */
    private JsonObject listComments(Request r) {
        if (r.longParam("contentType", CONTENT_TYPE) != CONTENT_TYPE) {
            throw new ApiError("不支持的内容类型");
        }
        return commentPage(r, comments(r.require("contentId"), r.opt("parentId"), r.opt("sortType")), "list");
    }

    /** listReplyListByParentId?parentId=&pageNo=&pageSize=: data.replyList, oldest first. */
    private JsonObject listReplies(Request r) {
        String parentId = r.require("parentId");
        if (store.byId(BaseEndpoints.COMMENTS, parentId) == null) {
            throw new ApiError("评论不存在");
        }
        List<JsonObject> replies = comments(null, parentId, "1");
        Collections.reverse(replies);
        return commentPage(r, replies, "replyList");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject loggedIn(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        return member;
    }

    private JsonObject resource(String id, int type) {
        JsonObject resource = store.byId(BaseEndpoints.RESOURCES, id);
        if (resource == null || Json.intOf(resource, "type", 1) != type) {
            throw new ApiError((type == 1 ? "图片" : "视频") + "不存在: " + id);
        }
        return resource;
    }

    /** A list item as BaoLiaoListBean reads it. */
    private JsonObject item(Request r, JsonObject material) {
        JsonObject item = material.deepCopy();
        JsonObject member = store.byId(BaseEndpoints.MEMBERS, Json.str(material, "memberId"));
        item.addProperty("memberId", Json.str(material, "memberId"));
        item.addProperty("memberNickname", Json.str(member, "nickName"));
        item.addProperty("memberResourceUrl", Json.str(member, "photoUrl"));
        JsonObject fre = new JsonObject();
        JsonObject media = store.byId(BaseEndpoints.SELF_MEDIA, Json.str(material, "freChannelId"));
        fre.addProperty("isSelfMediaFre", media != null);
        fre.addProperty("selfMediaFreChannelId", media == null ? 0 : Json.longOf(media, "id", 0));
        fre.addProperty("selfMediaFreChannelName", Json.str(media, "name"));
        fre.addProperty("logoUrl", Json.str(media, "imagePath"));
        item.add("SelfMediaFre", fre);
        if (!item.has("pictureList")) {
            item.add("pictureList", new JsonArray());
        }
        JsonObject stream = item.has("streamInfo") ? item.getAsJsonObject("streamInfo") : new JsonObject();
        item.add("streamInfo", stream);
        item.addProperty("isExistStream", !Json.str(stream, "streamPlayUrl").isEmpty());
        String id = Json.str(material, "id");
        List<JsonObject> comments = comments(id, "0", r.opt("commentSortType"));
        item.addProperty("commentCount", comments.size());
        item.add("commentArr", commentItems(comments.subList(0, Math.min(comments.size(), r.intParam("commentSize", 3)))));
        item.addProperty("distance", distance(r, material));
        item.remove("replyPictureList");
        return item;
    }

    /** Metres from the sent longitude/latitude to the tip-off's place, "" when either is unknown. */
    private static String distance(Request r, JsonObject material) {
        try {
            double lon1 = Double.parseDouble(r.param("longitude"));
            double lat1 = Double.parseDouble(r.param("latitude"));
            double lon2 = Double.parseDouble(Json.str(material, "longitude"));
            double lat2 = Double.parseDouble(Json.str(material, "latitude"));
            double p1 = Math.toRadians(lat1);
            double p2 = Math.toRadians(lat2);
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
