// Stands in for the app's content server (which can't be had here): the methods of the app's base layer (com.tj.tjbase).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The methods that com.tj.tjbase calls (BaseApi, AppKeyApi, PushFileManager): app keys, nodes, likes,
 * collects, self-media subscriptions, raffle chances, picture reports and uploads. Every answer is
 * computed from the request and the store; an unknown content, comment, self-media, raffle, member
 * or node is the error envelope.
 */
final class BaseEndpoints {
    // collections of the seed
    static final String NODES = "nodes";
    static final String CONTENTS = "contents";
    static final String COMMENTS = "comments";
    static final String MEMBERS = "members";
    static final String SELF_MEDIA = "selfMedia";
    static final String DRAW_RAFFLES = "drawRaffles";
    // collections written at run time
    static final String TOPS = "tops";
    static final String COLLECTS = "memberCollects";
    static final String MEDIA_SUBSCRIPTIONS = "mediaSubscriptions";
    static final String RAFFLE_CHANCES = "raffleChances";
    static final String PIC_REPORTS = "picReports";
    static final String RESOURCES = "resources";

    /**
     * Content type (TypeContent value) to the collection that holds contents of that type; types
     * not listed are in "contents" (with their "contentType" field). Later groups of methods that
     * keep a type elsewhere (e.g. live rooms) add it here.
     */
    static final Map<Integer, String> CONTENT_COLLECTIONS = new LinkedHashMap<Integer, String>();

    private final ContentServer server;
    private final Store store;

    private BaseEndpoints(ContentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ContentServer server) {
        BaseEndpoints e = new BaseEndpoints(server);
        server.register("getAppKey", e::getAppKey);
        server.register("listNode", e::listNode);
        server.register("addTopData", e::addTopData);
        server.register("addTopDataByContent", e::addTopDataByContent);
        server.register("addTopDataComment", e::addTopDataComment);
        server.register("addMemberCollect", e::addMemberCollect);
        server.register("cancelMemberCollect", e::cancelMemberCollect);
        server.register("checkMemberCollect", e::checkMemberCollect);
        server.register("isSubscribe", e::isSubscribe);
        server.register("subscribeSelfMedia", e::subscribeSelfMedia);
        server.register("unSubscribeSelfMedia", e::unSubscribeSelfMedia);
        server.register("getDrawRaffleChance", e::getDrawRaffleChance);
        server.register("updatePicReportData", e::updatePicReportData);
        server.register("uploadResource", e::uploadResource);
    }

    // ---------------------------------------------------------------- lookups shared with other groups

    /**
     * The content of that type whose "id" is id (the id lists give as "id", the app's realId), else
     * the one whose "contentId" is id; null when there is none.
     */
    static JsonObject findContent(Store store, long contentType, String id) {
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        final String wanted = id.trim();
        String collection = CONTENT_COLLECTIONS.get((int) contentType);
        final boolean typed = collection == null;
        if (typed) {
            collection = CONTENTS;
        }
        Predicate<JsonObject> ofType = o -> !typed || Json.longOf(o, "contentType", -1) == contentType;
        JsonObject content = store.first(collection, o -> ofType.test(o) && Json.sameValue(o, "id", wanted));
        if (content == null) {
            content = store.first(collection, o -> ofType.test(o) && Json.sameValue(o, "contentId", wanted));
        }
        return content;
    }

    /** The node of that code, or null. */
    static JsonObject findNode(Store store, String nodeCode) {
        return nodeCode == null ? null : store.first(NODES, o -> Json.str(o, "nodeCode").equals(nodeCode));
    }

    /**
     * The member named by "memberId" (null when it is not sent, empty or 0: not logged in); an
     * ApiError when no member has that id.
     */
    static JsonObject member(Store store, Request r) {
        String memberId = r.opt("memberId");
        if (memberId == null || "0".equals(memberId) || "null".equals(memberId)) {
            return null;
        }
        JsonObject member = store.byId(MEMBERS, memberId);
        if (member == null) {
            throw new ApiError("用户不存在");
        }
        return member;
    }

    /** The key under which an uploaded file's bytes are kept. */
    static String blobKey(JsonObject resource) {
        return RESOURCES + "/" + Json.str(resource, "id");
    }

    // ---------------------------------------------------------------- app key

    /** GET getAppKey?clientid=&nodeCode= (AppKeyApi): {"appKey":..} for the client id. */
    private JsonObject getAppKey(Request r) {
        String clientId = r.require("clientid");
        String appKey = server.signing().appKeyFor(clientId, r.opt("nodeCode"));
        JsonObject data = new JsonObject();
        data.addProperty("appKey", appKey);
        data.addProperty("clientid", clientId);
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- nodes

    /**
     * GET listNode?unionId= (Api.listNode): the nodes (of that union when unionId is sent) in their
     * sort order, data {"list":[{nodeCode, name, mmsurl, mmsToken}]}. A seed's mmsurl that is not a
     * full address is a path on this server, which is then the node's media server.
     */
    private JsonObject listNode(Request r) {
        String unionId = r.opt("unionId");
        List<JsonObject> nodes = new ArrayList<JsonObject>(store.find(NODES, o -> unionId == null || Json.sameValue(o, "unionId", unionId)));
        nodes.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray list = new JsonArray();
        String base = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        for (JsonObject node : nodes) {
            String mmsUrl = Json.str(node, "mmsurl");
            JsonObject entry = new JsonObject();
            entry.addProperty("nodeCode", Json.str(node, "nodeCode"));
            entry.addProperty("name", Json.str(node, "name"));
            entry.addProperty("mmsurl", mmsUrl.contains("://") ? mmsUrl : base + mmsUrl);
            entry.addProperty("mmsToken", Json.str(node, "mmsToken"));
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- likes

    /**
     * GET addTopDataByContent?contentType=&contentId= (TopHandler): adds a like to the content.
     * The callers read only "suc"; data has the new count.
     */
    private JsonObject addTopDataByContent(Request r) {
        long contentType = r.requireLong("contentType");
        String contentId = r.require("contentId");
        JsonObject content = findContent(store, contentType, contentId);
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        long topCount = Json.increment(content, "topCount", 1);
        JsonObject like = new JsonObject();
        like.add("contentId", content.get("id"));
        like.addProperty("contentType", contentType);
        like.addProperty("clientid", header(r, "clientid"));
        like.addProperty("memberId", r.opt("memberId") == null ? "" : r.opt("memberId"));
        like.addProperty("createTime", Json.now());
        store.insert(TOPS, like);
        JsonObject data = new JsonObject();
        data.add("contentId", content.get("id"));
        data.addProperty("contentType", contentType);
        data.addProperty("topCount", topCount);
        return Json.ok("点赞成功", data);
    }

    /**
     * GET addTopDataComment?commentId= (TopHandler, TopCommentHandler): adds a like to the comment;
     * TopCommentHandler reads data.topCount.
     */
    private JsonObject addTopDataComment(Request r) {
        String commentId = r.require("commentId");
        JsonObject comment = store.byId(COMMENTS, commentId);
        if (comment == null) {
            throw new ApiError("评论不存在");
        }
        long topCount = Json.increment(comment, "topCount", 1);
        JsonObject like = new JsonObject();
        like.addProperty("commentId", Json.str(comment, "id"));
        like.addProperty("clientid", header(r, "clientid"));
        like.addProperty("memberId", r.opt("memberId") == null ? "" : r.opt("memberId"));
        like.addProperty("createTime", Json.now());
        store.insert(TOPS, like);
        JsonObject data = new JsonObject();
        data.add("commentId", comment.get("id"));
        data.addProperty("topCount", topCount);
        return Json.ok("点赞成功", data);
    }

    /**
     * addTopData (no caller in the app today): a comment like when commentId is sent, else a
     * content like (contentType, contentId).
     */
    private JsonObject addTopData(Request r) {
        return r.opt("commentId") != null ? addTopDataComment(r) : addTopDataByContent(r);
    }

    // ---------------------------------------------------------------- collects

    /** Collects are kept per member when memberId is sent, else per deviceId. */
    private Predicate<JsonObject> collectOwner(Request r) {
        JsonObject member = member(store, r);
        if (member != null) {
            final String memberId = Json.str(member, "id");
            return o -> Json.str(o, "memberId").equals(memberId);
        }
        final String deviceId = r.opt("deviceId");
        if (deviceId == null) {
            throw new ApiError("缺少参数memberId或deviceId");
        }
        return o -> Json.str(o, "memberId").isEmpty() && Json.str(o, "deviceId").equals(deviceId);
    }

    private JsonObject collectedContent(Request r) {
        long contentType = r.requireLong("contentType");
        String rId = r.require("rId");
        JsonObject content = findContent(store, contentType, rId);
        if (content == null && r.opt("contentId") != null) {
            content = findContent(store, contentType, r.opt("contentId"));
        }
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        return content;
    }

    private Predicate<JsonObject> sameCollect(Request r, JsonObject content) {
        final Predicate<JsonObject> owner = collectOwner(r);
        final String rId = Json.str(content, "id");
        final long contentType = r.requireLong("contentType");
        return o -> owner.test(o) && Json.sameValue(o, "rId", rId) && Json.longOf(o, "contentType", -1) == contentType;
    }

    /**
     * POST addMemberCollect with query rId, contentType, contentId, isSpecial, title, imgUrl,
     * publishTime, source, memberId (logged in), deviceId, nodeCode (CollectionHandler). Collecting
     * twice keeps one record. Callers read suc and message.
     */
    private JsonObject addMemberCollect(Request r) {
        JsonObject content = collectedContent(r);
        Predicate<JsonObject> same = sameCollect(r, content);
        JsonObject existing = store.first(COLLECTS, same);
        if (existing != null) {
            return Json.ok("已收藏", existing.deepCopy());
        }
        JsonObject member = member(store, r);
        JsonObject record = new JsonObject();
        record.addProperty("memberId", member == null ? "" : Json.str(member, "id"));
        record.addProperty("deviceId", r.opt("deviceId") == null ? "" : r.opt("deviceId"));
        record.add("rId", content.get("id"));
        record.add("contentId", Json.numberOrText(r.opt("contentId") != null ? r.opt("contentId") : Json.str(content, "contentId")));
        record.addProperty("contentType", r.requireLong("contentType"));
        record.addProperty("isSpecial", r.intParam("isSpecial", 0));
        record.addProperty("title", orContent(r, "title", content, "title"));
        record.addProperty("imgUrl", orContent(r, "imgUrl", content, "imgUrl"));
        record.addProperty("publishTime", orContent(r, "publishTime", content, "publishTime"));
        record.addProperty("source", orContent(r, "source", content, "source"));
        record.addProperty("nodeCode", r.opt("nodeCode") == null ? Json.str(content, "nodeCode") : r.opt("nodeCode"));
        record.addProperty("createTime", Json.now());
        store.insert(COLLECTS, record);
        Json.increment(content, "collectCount", 1);
        return Json.ok("收藏成功", record.deepCopy());
    }

    /**
     * POST cancelMemberCollect with query rId, contentType, memberId / deviceId, nodeCode
     * (CollectionHandler). Cancelling what is not collected succeeds and says so.
     */
    private JsonObject cancelMemberCollect(Request r) {
        JsonObject content = collectedContent(r);
        int removed = store.remove(COLLECTS, sameCollect(r, content));
        if (removed > 0) {
            Json.increment(content, "collectCount", -removed);
        }
        JsonObject data = new JsonObject();
        data.add("rId", content.get("id"));
        data.addProperty("removed", removed);
        return Json.ok(removed > 0 ? "取消收藏成功" : "未收藏该内容", data);
    }

    /**
     * POST checkMemberCollect with query rId, contentType, memberId / deviceId (CollectionLayout):
     * "data" is true or false.
     */
    private JsonObject checkMemberCollect(Request r) {
        JsonObject content = collectedContent(r);
        boolean collected = store.first(COLLECTS, sameCollect(r, content)) != null;
        return Json.ok("查询成功", new JsonPrimitive(collected));
    }

    // ---------------------------------------------------------------- self-media subscriptions

    private JsonObject selfMedia(Request r) {
        JsonObject media = store.byId(SELF_MEDIA, r.require("id"));
        if (media == null) {
            throw new ApiError("自媒体号不存在");
        }
        return media;
    }

    private Predicate<JsonObject> subscription(JsonObject member, JsonObject media) {
        final String memberId = Json.str(member, "id");
        final String mediaId = Json.str(media, "id");
        return o -> Json.str(o, "memberId").equals(memberId) && Json.sameValue(o, "selfMediaId", mediaId);
    }

    private long subscriberCount(JsonObject media) {
        final String mediaId = Json.str(media, "id");
        long count = store.count(MEDIA_SUBSCRIPTIONS, o -> Json.sameValue(o, "selfMediaId", mediaId));
        media.addProperty("subscribeCount", count);
        return count;
    }

    private JsonObject subscribeData(JsonObject media, boolean subscribed) {
        JsonObject data = new JsonObject();
        data.add("id", media.get("id"));
        data.addProperty("isSubscribe", subscribed);
        data.addProperty("subscribeCount", subscriberCount(media));
        return data;
    }

    /**
     * POST isSubscribe with query id, memberId (when logged in), nodeCode (MediaSubHandler): data
     * {"isSubscribe": true|false}; false when not logged in.
     */
    private JsonObject isSubscribe(Request r) {
        JsonObject media = selfMedia(r);
        JsonObject member = member(store, r);
        boolean subscribed = member != null && store.first(MEDIA_SUBSCRIPTIONS, subscription(member, media)) != null;
        return Json.ok("查询成功", subscribeData(media, subscribed));
    }

    /** POST subscribeSelfMedia with query id, memberId, nodeCode: the member follows the self-media. */
    private JsonObject subscribeSelfMedia(Request r) {
        JsonObject media = selfMedia(r);
        JsonObject member = member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        if (store.first(MEDIA_SUBSCRIPTIONS, subscription(member, media)) != null) {
            return Json.ok("已关注", subscribeData(media, true));
        }
        JsonObject record = new JsonObject();
        record.add("memberId", member.get("id"));
        record.add("selfMediaId", media.get("id"));
        record.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        record.addProperty("createTime", Json.now());
        store.insert(MEDIA_SUBSCRIPTIONS, record);
        return Json.ok("关注成功", subscribeData(media, true));
    }

    /** POST unSubscribeSelfMedia with query id, memberId, nodeCode: the member stops following. */
    private JsonObject unSubscribeSelfMedia(Request r) {
        JsonObject media = selfMedia(r);
        JsonObject member = member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        int removed = store.remove(MEDIA_SUBSCRIPTIONS, subscription(member, media));
        return Json.ok(removed > 0 ? "取消关注成功" : "未关注该自媒体号", subscribeData(media, false));
    }

    // ---------------------------------------------------------------- raffle chances

    /**
     * GET getDrawRaffleChance?drawRaffleId=&contentId=&contentType=&memberId= (ShakeChanceHandler;
     * contentType there is how the chance was earned: 2 sign-up, 5 uploaded work, 6 comment). One
     * chance per member, raffle, content and way: data {"result":"1","daffleForm":".."} when a
     * chance is given, result "0" when the raffle is over or the chance was given before.
     */
    private JsonObject getDrawRaffleChance(Request r) {
        JsonObject raffle = store.byId(DRAW_RAFFLES, r.require("drawRaffleId"));
        if (raffle == null) {
            throw new ApiError("抽奖活动不存在");
        }
        JsonObject member = member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        final String raffleId = Json.str(raffle, "id");
        final String memberId = Json.str(member, "id");
        final String contentId = r.param("contentId") == null ? "" : r.param("contentId").trim();
        final String contentType = r.param("contentType") == null ? "" : r.param("contentType").trim();
        String result;
        String message;
        if (!isOpen(raffle)) {
            result = "0";
            message = "抽奖活动未开始或已结束";
        } else if (store.first(RAFFLE_CHANCES, o -> Json.sameValue(o, "drawRaffleId", raffleId)
                && Json.sameValue(o, "memberId", memberId)
                && Json.str(o, "contentId").equals(contentId)
                && Json.str(o, "contentType").equals(contentType)) != null) {
            result = "0";
            message = "已获得过抽奖机会";
        } else {
            JsonObject chance = new JsonObject();
            chance.add("drawRaffleId", raffle.get("id"));
            chance.add("memberId", member.get("id"));
            chance.addProperty("contentId", contentId);
            chance.addProperty("contentType", contentType);
            chance.addProperty("used", false);
            chance.addProperty("createTime", Json.now());
            store.insert(RAFFLE_CHANCES, chance);
            result = "1";
            message = "获得一次抽奖机会";
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("daffleForm", Json.str(raffle, "daffleForm").isEmpty() ? "1" : Json.str(raffle, "daffleForm"));
        data.add("drawRaffleId", raffle.get("id"));
        data.addProperty("chanceCount", store.count(RAFFLE_CHANCES, o -> Json.sameValue(o, "drawRaffleId", raffleId)
                && Json.sameValue(o, "memberId", memberId) && !Json.boolOf(o, "used", false)));
        return Json.ok(message, data);
    }

    /** Status 1 and now within startTime..endTime (either may be empty). */
    static boolean isOpen(JsonObject raffle) {
        if (Json.intOf(raffle, "status", 1) != 1) {
            return false;
        }
        Date now = new Date();
        Date start = parseTime(Json.str(raffle, "startTime"));
        Date end = parseTime(Json.str(raffle, "endTime"));
        return (start == null || !now.before(start)) && (end == null || !now.after(end));
    }

    private static Date parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- picture reports

    /**
     * GET updatePicReportData?uniqueCode={nodeCode}&picIds=1,2 (BaseApi.reportPics, Api): counts
     * one showing of each picture; nobody reads the answer.
     */
    private JsonObject updatePicReportData(Request r) {
        final String nodeCode = r.require("uniqueCode");
        if (findNode(store, nodeCode) == null) {
            throw new ApiError("节点不存在");
        }
        Set<String> ids = new LinkedHashSet<String>();
        for (String id : r.require("picIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError("缺少参数picIds");
        }
        JsonArray reports = new JsonArray();
        for (final String picId : ids) {
            JsonObject report = store.first(PIC_REPORTS, o -> Json.str(o, "picId").equals(picId)
                    && Json.str(o, "nodeCode").equals(nodeCode));
            if (report == null) {
                report = new JsonObject();
                report.addProperty("picId", picId);
                report.addProperty("nodeCode", nodeCode);
                report.addProperty("reportCount", 0);
                store.insert(PIC_REPORTS, report);
            }
            Json.increment(report, "reportCount", 1);
            report.addProperty("lastReportTime", Json.now());
            JsonObject item = new JsonObject();
            item.addProperty("picId", picId);
            item.add("reportCount", report.get("reportCount"));
            reports.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nodeCode", nodeCode);
        data.add("reports", reports);
        return Json.ok("上报成功", data);
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Multipart POST uploadResource with parts file, type (1 picture, the default; 2 or 3 video
     * or audio) and enterpriseCode (PushFileManager, Api.uploadResource*). The bytes are kept in
     * memory and served at data.url; data has "pictureId" for a picture, else "streamId", and "id"
     * (PushFileManager reads pictureId, then streamId, then id; url).
     */
    private JsonObject uploadResource(Request r) {
        Request.FilePart file = r.file("file");
        if (file == null) {
            throw new ApiError("缺少上传文件file");
        }
        if (file.bytes.length == 0) {
            throw new ApiError("上传文件为空");
        }
        int type = r.intParam("type", 1);
        String fileName = file.fileName.isEmpty() ? "file" : file.fileName;
        String mimeType = file.contentType;
        if (mimeType == null || mimeType.isEmpty() || mimeType.startsWith("application/octet-stream")) {
            String guessed = URLConnection.guessContentTypeFromName(fileName);
            mimeType = guessed != null ? guessed : "application/octet-stream";
        }
        long id = store.nextId(RESOURCES);
        String url = server.baseUrl() + ContentServer.RESOURCE_PREFIX + id + "/" + urlEncode(fileName);
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", type);
        resource.addProperty("enterpriseCode", r.opt("enterpriseCode") == null ? "" : r.opt("enterpriseCode"));
        resource.addProperty("fileName", fileName);
        resource.addProperty("mimeType", mimeType);
        resource.addProperty("size", file.bytes.length);
        resource.addProperty("url", url);
        resource.addProperty("createTime", Json.now());
        store.insert(RESOURCES, resource);
        store.putBlob(blobKey(resource), file.bytes);
        JsonObject data = new JsonObject();
        data.addProperty(type == 1 ? "pictureId" : "streamId", id);
        data.addProperty("id", id);
        data.addProperty("type", type);
        data.addProperty("url", url);
        data.addProperty("fileName", fileName);
        data.addProperty("size", file.bytes.length);
        return Json.ok("上传成功", data);
    }

    // ---------------------------------------------------------------- helpers

    private static String orContent(Request r, String param, JsonObject content, String field) {
        String value = r.opt(param);
        return value != null ? value : Json.str(content, field);
    }

    private static String header(Request r, String name) {
        String value = r.header(name);
        return value == null ? "" : value;
    }

    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
