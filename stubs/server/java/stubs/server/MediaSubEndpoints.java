// Stands in for the app's content server (which can't be had here): the self-media methods of com.tj.tjmediasub.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The self-media methods of MediaSubApi. Accounts are "selfMedia" (with their "categoryId" in
 * "selfMediaCategories"), their columns "selfContentCategories", their contents "selfContents"
 * (newest first by publishTime), members' follows "mediaSubscriptions" (written by
 * subscribeSelfMedia, see BaseEndpoints), message labels "selfMediaMessageLabels" and messages
 * "selfMediaMessages" (written by saveSelfMediaMessages; pictures are uploadResource ids).
 * Paged methods take pageNo from 0 (the app's Page) and pageSize; lists are data.list.
 */
final class MediaSubEndpoints {
    static final String CATEGORIES = "selfMediaCategories";
    static final String COLUMNS = "selfContentCategories";
    static final String CONTENTS = "selfContents";
    static final String LABELS = "selfMediaMessageLabels";
    static final String MESSAGES = "selfMediaMessages";
    /** Contents of an account shown in one group of the newest list. */
    static final int GROUP_SIZE = 8;

    private final ContentServer server;
    private final Store store;

    private MediaSubEndpoints(ContentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ContentServer server) {
        MediaSubEndpoints e = new MediaSubEndpoints(server);
        server.register("newestSelfContentList", e::newestSelfContentList);
        server.register("listRecommendOrSubscribeFreChannel", e::listRecommendOrSubscribeFreChannel);
        server.register("listRecommendFreChannelContent", e::listRecommendFreChannelContent);
        server.register("mySubscribeSelfContentList", e::mySubscribeSelfContentList);
        server.register("getSelfMediaCategoryList", e::getSelfMediaCategoryList);
        server.register("listSelfMediaFreChannel", e::listSelfMediaFreChannel);
        server.register("searchSelfMedia", e::searchSelfMedia);
        server.register("getMySubscribeSelfMedia", e::getMySubscribeSelfMedia);
        server.register("getSelfMediaFreChannel", e::getSelfMediaFreChannel);
        server.register("getSelfContentCategoryList", e::getSelfContentCategoryList);
        server.register("getSelfContentList", e::getSelfContentList);
        server.register("listSelfMediaMessagesLabel", e::listSelfMediaMessagesLabel);
        server.register("listSelfMediaMessages", e::listSelfMediaMessages);
        server.register("saveSelfMediaMessages", e::saveSelfMediaMessages);
    }

    // ---------------------------------------------------------------- accounts

    /** Ids of the accounts the member follows, in the order followed. */
    private Set<String> followed(JsonObject member) {
        Set<String> ids = new LinkedHashSet<String>();
        if (member != null) {
            String memberId = Json.str(member, "id");
            for (JsonObject s : store.find(BaseEndpoints.MEDIA_SUBSCRIPTIONS, o -> Json.str(o, "memberId").equals(memberId))) {
                ids.add(Json.str(s, "selfMediaId"));
            }
        }
        return ids;
    }

    private JsonObject requireMember(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        return member;
    }

    /** The account as the list beans read it (MediaSelfFreChannelBean and its like). */
    private JsonObject account(JsonObject media, Set<String> followed) {
        final String id = Json.str(media, "id");
        JsonObject a = new JsonObject();
        a.add("id", media.get("id"));
        a.addProperty("name", Json.str(media, "name"));
        a.addProperty("categoryId", Json.intOf(media, "categoryId", 0));
        a.addProperty("introduce", Json.str(media, "intro"));
        a.addProperty("lconImagePath", Json.str(media, "imagePath"));
        a.addProperty("imagePath", Json.str(media, "imagePath"));
        a.addProperty("focusImagePath", Json.str(media, "imagePath"));
        a.addProperty("subscribeNum", store.count(BaseEndpoints.MEDIA_SUBSCRIPTIONS, o -> Json.sameValue(o, "selfMediaId", id)));
        int subscribed = followed.contains(id) ? 1 : 0;
        a.addProperty("isubscribe", subscribed);
        a.addProperty("isSubscribe", subscribed);
        a.addProperty("browseNum", Json.intOf(media, "browseNum", 0));
        return a;
    }

    private List<JsonObject> accounts(Predicate<JsonObject> filter) {
        List<JsonObject> list = store.find(BaseEndpoints.SELF_MEDIA, filter);
        list.sort(Comparator.comparingLong(o -> Json.longOf(o, "id", 0)));
        return list;
    }

    private JsonObject pageOf(List<JsonObject> rows, Request r) {
        return Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
    }

    // ---------------------------------------------------------------- contents

    private List<JsonObject> contentsOf(Predicate<JsonObject> filter) {
        List<JsonObject> list = store.find(CONTENTS, filter);
        list.sort((a, b) -> Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime")));
        return list;
    }

    /** A content as MediaDetailContentBean / MediaNewestListBean.ContentList read it. */
    private JsonObject contentItem(JsonObject c) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "contentId", "contentType", "status", "participantsNumber"}) {
            item.addProperty(key, Json.longOf(c, key, 0));
        }
        for (String key : new String[]{"title", "publishTime", "source", "editor", "smallPicUrl", "duration",
                "startTime", "endTime", "startDate", "endDate"}) {
            item.addProperty(key, Json.str(c, key));
        }
        item.addProperty("listThumbnail", Json.str(c, "listThumbnail").isEmpty() ? Json.str(c, "smallPicUrl") : Json.str(c, "listThumbnail"));
        JsonArray pics = new JsonArray();
        JsonElement seeded = c.get("picList");
        if (seeded != null && seeded.isJsonArray()) {
            for (JsonElement url : seeded.getAsJsonArray()) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", url.getAsString());
                pics.add(pic);
            }
        }
        item.add("picList", pics);
        if (!Json.str(c, "playUrl").isEmpty()) {
            JsonObject play = new JsonObject();
            play.addProperty("playUrl", Json.str(c, "playUrl"));
            play.addProperty("videoWidth", Json.intOf(c, "videoWidth", 0));
            play.addProperty("videoHeight", Json.intOf(c, "videoHeight", 0));
            item.add("playInfo", play);
        } else {
            item.add("playInfo", JsonNull.INSTANCE);
        }
        final long contentId = Json.longOf(c, "contentId", 0);
        final long type = Json.longOf(c, "contentType", 0);
        item.addProperty("commentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.longOf(o, "contentId", -1) == contentId
                && Json.longOf(o, "contentType", -1) == type));
        return item;
    }

    /**
     * One page of account groups (MediaNewestListBean): the accounts passing the filter that have
     * contents, the one with the newest content first, each with its newest contents.
     */
    private JsonObject newestGroups(Request r, Predicate<JsonObject> accountFilter) {
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (JsonObject media : accounts(accountFilter)) {
            final String id = Json.str(media, "id");
            List<JsonObject> contents = contentsOf(o -> Json.sameValue(o, "selfMediaId", id));
            if (contents.isEmpty()) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.add("freChannelId", media.get("id"));
            group.addProperty("name", Json.str(media, "name"));
            group.addProperty("introduce", Json.str(media, "intro"));
            group.addProperty("lconImagePath", Json.str(media, "imagePath"));
            group.addProperty("newest", Json.str(contents.get(0), "publishTime"));
            JsonArray list = new JsonArray();
            for (JsonObject c : contents.subList(0, Math.min(GROUP_SIZE, contents.size()))) {
                list.add(contentItem(c));
            }
            group.add("contentList", list);
            groups.add(group);
        }
        groups.sort((a, b) -> Json.str(b, "newest").compareTo(Json.str(a, "newest")));
        return Json.ok("获取成功", pageOf(groups, r));
    }

    /** newestSelfContentList?pageNo=&pageSize=&nodeCode=&memberId=: every account's newest contents. */
    private JsonObject newestSelfContentList(Request r) {
        return newestGroups(r, o -> true);
    }

    /**
     * listRecommendOrSubscribeFreChannel?nodeCode=&memberId=: type 2 and the followed accounts when
     * the member follows any, else type 1 and the accounts most followed first.
     */
    private JsonObject listRecommendOrSubscribeFreChannel(Request r) {
        Set<String> followed = followed(BaseEndpoints.member(store, r));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject media : accounts(o -> followed.isEmpty() || followed.contains(Json.str(o, "id")))) {
            rows.add(account(media, followed));
        }
        if (followed.isEmpty()) {
            rows.sort((a, b) -> Long.compare(Json.longOf(b, "subscribeNum", 0), Json.longOf(a, "subscribeNum", 0)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", followed.isEmpty() ? 1 : 2);
        data.addProperty("total", rows.size());
        data.add("list", Json.array(rows));
        return Json.ok("获取成功", data);
    }

    /** listRecommendFreChannelContent?pageNo=&pageSize=&nodeCode=: the newest contents of all accounts. */
    private JsonObject listRecommendFreChannelContent(Request r) {
        return newestGroups(r, o -> true);
    }

    /** mySubscribeSelfContentList?pageNo=&pageSize=&memberId=: the newest contents of the followed accounts. */
    private JsonObject mySubscribeSelfContentList(Request r) {
        Set<String> followed = followed(requireMember(r));
        return newestGroups(r, o -> followed.contains(Json.str(o, "id")));
    }

    /** getSelfMediaCategoryList?nodeCode=: data.list of {id, name} in their order. */
    private JsonObject getSelfMediaCategoryList(Request r) {
        List<JsonObject> list = store.find(CATEGORIES, o -> true);
        list.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject c : list) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("name", Json.str(c, "name"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return Json.ok("获取成功", data);
    }

    /** listSelfMediaFreChannel?categoryId=&pageNo=&pageSize=&memberId=: the accounts of the category. */
    private JsonObject listSelfMediaFreChannel(Request r) {
        final String categoryId = r.require("categoryId");
        Set<String> followed = followed(BaseEndpoints.member(store, r));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject media : accounts(o -> Json.sameValue(o, "categoryId", categoryId))) {
            rows.add(account(media, followed));
        }
        return Json.ok("获取成功", pageOf(rows, r));
    }

    /** searchSelfMedia?keyWord=&pageNo=&pageSize=&memberId=: accounts whose name or introduction has the words. */
    private JsonObject searchSelfMedia(Request r) {
        final String keyWord = r.require("keyWord");
        Set<String> followed = followed(BaseEndpoints.member(store, r));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject media : accounts(o -> Json.str(o, "name").contains(keyWord) || Json.str(o, "intro").contains(keyWord))) {
            rows.add(account(media, followed));
        }
        return Json.ok("搜索成功", pageOf(rows, r));
    }

    /** getMySubscribeSelfMedia?memberId=: the followed accounts, each with its newest content as contentJson. */
    private JsonObject getMySubscribeSelfMedia(Request r) {
        Set<String> followed = followed(requireMember(r));
        JsonArray rows = new JsonArray();
        for (JsonObject media : accounts(o -> followed.contains(Json.str(o, "id")))) {
            JsonObject row = account(media, followed);
            final String id = Json.str(media, "id");
            List<JsonObject> contents = contentsOf(o -> Json.sameValue(o, "selfMediaId", id));
            if (!contents.isEmpty()) {
                JsonObject latest = new JsonObject();
                latest.addProperty("contentTitle", Json.str(contents.get(0), "title"));
                latest.addProperty("contentPublishTime", Json.str(contents.get(0), "publishTime"));
                latest.addProperty("contentPicUrl", Json.str(contents.get(0), "smallPicUrl"));
                row.add("contentJson", latest);
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        data.addProperty("total", rows.size());
        return Json.ok("获取成功", data);
    }

    /** getSelfMediaFreChannel?id=&memberId=: the account's header, with isubscribe, subscribeNum and shareUrl. */
    private JsonObject getSelfMediaFreChannel(Request r) {
        JsonObject media = store.byId(BaseEndpoints.SELF_MEDIA, r.require("id"));
        if (media == null) {
            throw new ApiError("自媒体号不存在");
        }
        JsonObject data = account(media, followed(BaseEndpoints.member(store, r)));
        data.addProperty("shareUrl", server.baseUrl() + "share/selfMedia/" + Json.str(media, "id"));
        return Json.ok("获取成功", data);
    }

    /** getSelfContentCategoryList?id=: data.list of the account's columns {id, name}. */
    private JsonObject getSelfContentCategoryList(Request r) {
        final String id = r.require("id");
        if (store.byId(BaseEndpoints.SELF_MEDIA, id) == null) {
            throw new ApiError("自媒体号不存在");
        }
        List<JsonObject> list = store.find(COLUMNS, o -> Json.sameValue(o, "selfMediaId", id));
        list.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject c : list) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("name", Json.str(c, "name"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return Json.ok("获取成功", data);
    }

    /** getSelfContentList?contentCategoryId=&pageNo=&pageSize=: one page of the column's contents. */
    private JsonObject getSelfContentList(Request r) {
        final String columnId = r.require("contentCategoryId");
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject c : contentsOf(o -> Json.sameValue(o, "selfContentCategoryId", columnId))) {
            items.add(contentItem(c));
        }
        return Json.ok("获取成功", pageOf(items, r));
    }

    // ---------------------------------------------------------------- messages

    /** listSelfMediaMessagesLabel?nodeCode=: "data" is the array of labels {id, labelName}. */
    private JsonObject listSelfMediaMessagesLabel(Request r) {
        List<JsonObject> list = store.find(LABELS, o -> true);
        list.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray rows = new JsonArray();
        for (JsonObject l : list) {
            JsonObject row = new JsonObject();
            row.add("id", l.get("id"));
            row.addProperty("labelName", Json.str(l, "labelName"));
            rows.add(row);
        }
        return Json.ok("获取成功", rows);
    }

    /**
     * listSelfMediaMessages?[isOpen=][labelId=][memberId=][freChannelId=]&pageNo=&pageSize=: the
     * messages matching every filter sent, newest first (the board sends isOpen=1 and a label, "my
     * messages" the member).
     */
    private JsonObject listSelfMediaMessages(Request r) {
        final String isOpen = r.opt("isOpen");
        final String labelId = r.opt("labelId");
        final String memberId = r.opt("memberId");
        final String channelId = r.opt("freChannelId");
        List<JsonObject> list = store.find(MESSAGES, o -> (isOpen == null || Json.sameValue(o, "isOpen", isOpen))
                && (labelId == null || Json.sameValue(o, "labelId", labelId))
                && (memberId == null || Json.sameValue(o, "memberId", memberId))
                && (channelId == null || Json.sameValue(o, "freChannelId", channelId)));
        list.sort((a, b) -> Json.str(b, "createdTime").compareTo(Json.str(a, "createdTime")));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject m : list) {
            rows.add(messageItem(m));
        }
        return Json.ok("获取成功", pageOf(rows, r));
    }

    /** A message as MediaMyLamEntitytem reads it. */
    private JsonObject messageItem(JsonObject m) {
        JsonObject item = new JsonObject();
        item.add("id", m.get("id"));
        item.addProperty("freChannelId", Json.intOf(m, "freChannelId", 0));
        JsonObject media = store.byId(BaseEndpoints.SELF_MEDIA, Json.str(m, "freChannelId"));
        item.addProperty("freChannelName", Json.str(media, "name"));
        item.addProperty("lconResourceUrl", Json.str(media, "imagePath"));
        JsonObject member = store.byId(BaseEndpoints.MEMBERS, Json.str(m, "memberId"));
        item.addProperty("memberNickname", Json.str(member, "nickName"));
        item.addProperty("memberResourceUrl", Json.str(member, "photoUrl"));
        for (String key : new String[]{"leaveWord", "createdTime", "reply", "modifiedTime", "contactWay"}) {
            item.addProperty(key, Json.str(m, key));
        }
        item.addProperty("isOpen", Json.intOf(m, "isOpen", 1));
        item.addProperty("status", Json.intOf(m, "status", 0));
        item.addProperty("labelId", Json.intOf(m, "labelId", 0));
        JsonArray pictures = new JsonArray();
        for (String id : Json.str(m, "pictureIds").split(",")) {
            JsonObject resource = id.trim().isEmpty() ? null : store.byId(BaseEndpoints.RESOURCES, id.trim());
            if (resource != null) {
                JsonObject pic = new JsonObject();
                pic.addProperty("picUrl", Json.str(resource, "url"));
                pic.addProperty("picWidth", Json.intOf(resource, "width", 0));
                pic.addProperty("picHeight", Json.intOf(resource, "height", 0));
                pictures.add(pic);
            }
        }
        item.add("pictureList", pictures);
        item.add("replyPictureList", new JsonArray());
        JsonObject video = Json.intOf(m, "videoId", 0) == 0 ? null : store.byId(BaseEndpoints.RESOURCES, Json.str(m, "videoId"));
        item.addProperty("isExistStream", video != null);
        if (video != null) {
            JsonObject stream = new JsonObject();
            stream.addProperty("streamPlayUrl", Json.str(video, "url"));
            stream.addProperty("samplePicUrl", "");
            stream.addProperty("videoWidth", 0);
            stream.addProperty("videoHeight", 0);
            item.add("streamInfo", stream);
        }
        return item;
    }

    /**
     * saveSelfMediaMessages?freChannelId=&leaveWord=&isOpen=&contactWay=&labelId=[&pictureIds=][&videoId=]&memberId=:
     * stores a new, not yet replied message; pictures and video must be uploaded resources.
     */
    private JsonObject saveSelfMediaMessages(Request r) {
        JsonObject member = requireMember(r);
        JsonObject media = store.byId(BaseEndpoints.SELF_MEDIA, r.require("freChannelId"));
        if (media == null) {
            throw new ApiError("自媒体号不存在");
        }
        String leaveWord = r.require("leaveWord");
        String contactWay = r.require("contactWay");
        String labelId = r.require("labelId");
        if (store.byId(LABELS, labelId) == null) {
            throw new ApiError("留言标签不存在");
        }
        StringBuilder pictureIds = new StringBuilder();
        if (r.opt("pictureIds") != null) {
            for (String id : r.opt("pictureIds").split(",")) {
                if (store.byId(BaseEndpoints.RESOURCES, id.trim()) == null) {
                    throw new ApiError("图片不存在: " + id);
                }
                pictureIds.append(pictureIds.length() == 0 ? "" : ",").append(id.trim());
            }
        }
        long videoId = r.longParam("videoId", 0);
        if (videoId != 0 && store.byId(BaseEndpoints.RESOURCES, videoId) == null) {
            throw new ApiError("视频不存在: " + videoId);
        }
        JsonObject m = new JsonObject();
        m.add("freChannelId", media.get("id"));
        m.add("memberId", member.get("id"));
        m.addProperty("labelId", Long.parseLong(labelId));
        m.addProperty("leaveWord", leaveWord);
        m.addProperty("contactWay", contactWay);
        m.addProperty("isOpen", r.intParam("isOpen", 1) == 0 ? 0 : 1);
        m.addProperty("status", 0);
        m.addProperty("reply", "");
        m.addProperty("createdTime", Json.now());
        m.addProperty("modifiedTime", Json.now());
        m.addProperty("pictureIds", pictureIds.toString());
        m.addProperty("videoId", videoId);
        m.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        store.insert(MESSAGES, m);
        return Json.ok("留言成功", messageItem(m));
    }
}
