// Stands in for the app's content server (which can't be had here): the methods of the app's start (com.torvevo.xuyong).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The calls of the app's start (SplashActivity, CompositeFragment, ColumnEditActivity):
 * <ul>
 * <li>getSystemConfig?nodeCode=: the node's entry of "systemConfigs" (the first when no node is
 * given) as data {extre, appTheme, appHome, templateStyle} (JsonParser.parseSystemConfig).</li>
 * <li>getStartAd?code=: the node's start pictures and videos from "startAds" as data
 * {startPics (a path without scheme is on this server):[{picUrl, duration, type, linkUrl | resultContent{contentId, contentType}}],
 * startVideos:[{videoUrl, videoPicUrl, duration, videoDuration, type, ...}]}
 * (JsonParser.getImageAd / getVideoAd); type 2 opens a content, others a link.</li>
 * <li>listMemberSubscribe?code=&amp;memberId=&amp;deviceId=: the tab columns of the member (else
 * of the device): the list last saved by addMemberSubscribe, with isEdit true; before any save
 * the node's top columns marked isSubscribe, with isEdit false. data {isEdit, array:[{columnId,
 * columnName, existSubcolumn, imageUrl, subscribed, columnType}]} (JsonParser.getSubscribeColumnData).</li>
 * <li>listFreeMemberSubscribe (same parameters): the node's top columns not in that list,
 * subscribed 0 (JsonParser.getUnSubscribeColumnData).</li>
 * <li>addMemberSubscribe?memberId=&amp;deviceId=&amp;data={"array":[...]}: saves the list in the
 * order given; server columns must exist, the app's own ones (columnType 1) are kept as sent.</li>
 * <li>getOuterLinkById: an outer-link content's address (TJWebProvider.launchWebLinkActivity).</li>
 * <li>getAppVersion?nodeCode=&amp;versionCode=: the node's newest entry of "appVersions" as data
 * {hasUpdate (its versionCode above the one sent), versionCode, versionName, downloadUrl,
 * updateContent, forceUpdate} (AppUpdateManager).</li>
 * <li>addDeviceToken?token=&amp;nodeCode=: keeps the device's push token with its node in
 * "deviceTokens", one row per token (HuaWeiPushHelper).</li>
 * </ul>
 */
final class AppEndpoints {
    static final String SYSTEM_CONFIGS = "systemConfigs";
    static final String START_ADS = "startAds";
    static final String APP_VERSIONS = "appVersions";
    /** Saved tab lists: {subscriber, array}. */
    static final String COLUMN_SUBSCRIPTIONS = "columnSubscriptions";
    static final String DEVICE_TOKENS = "deviceTokens";

    private final ContentServer server;
    private final Store store;

    private AppEndpoints(ContentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ContentServer server) {
        AppEndpoints e = new AppEndpoints(server);
        server.register("getSystemConfig", e::getSystemConfig);
        server.register("getStartAd", e::getStartAd);
        server.register("listMemberSubscribe", e::listMemberSubscribe);
        server.register("listFreeMemberSubscribe", e::listFreeMemberSubscribe);
        server.register("addMemberSubscribe", e::addMemberSubscribe);
        server.register("getOuterLinkById", e::getOuterLinkById);
        server.register("getAppVersion", e::getAppVersion);
        server.register("addDeviceToken", e::addDeviceToken);
    }

    private JsonObject addDeviceToken(Request r) {
        String token = r.require("token");
        String node = r.opt("nodeCode") == null ? "" : r.opt("nodeCode");
        JsonObject row = store.first(DEVICE_TOKENS, o -> Json.str(o, "token").equals(token));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("token", token);
            store.insert(DEVICE_TOKENS, row);
        }
        row.addProperty("nodeCode", node);
        row.addProperty("updateTime", Json.now());
        return Json.ok("保存成功", new JsonObject());
    }

    /**
     * getOuterLinkById?contentId=&amp;fromFlag=&amp;cId=: an outer-link content (type 12) as data {id,
     * title, linkUrl, contentType, shareUlr} (JsonParser.getOuterLinkById). With fromFlag 1 the
     * link is the one named by cId.
     */
    private JsonObject getOuterLinkById(Request r) {
        String id = r.intParam("fromFlag", 0) == 1 ? r.require("cId") : r.require("contentId");
        JsonObject content = BaseEndpoints.findContent(store, 12, id);
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        JsonObject data = new JsonObject();
        data.add("id", content.get("id"));
        data.addProperty("title", Json.str(content, "title"));
        data.addProperty("linkUrl", Json.str(content, "linkUrl"));
        data.addProperty("contentType", 12);
        data.addProperty("shareUlr", Json.str(content, "shareUrl"));
        return Json.ok("获取成功", data);
    }

    private JsonObject getAppVersion(Request r) {
        final String nodeCode = r.opt("nodeCode");
        int installed = r.intParam("versionCode", 0);
        JsonObject newest = null;
        for (JsonObject v : store.find(APP_VERSIONS, o -> nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))) {
            if (newest == null || Json.intOf(v, "versionCode", 0) > Json.intOf(newest, "versionCode", 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new ApiError("没有版本信息");
        }
        JsonObject data = newest.deepCopy();
        data.remove("id");
        data.remove("nodeCode");
        data.addProperty("hasUpdate", Json.intOf(newest, "versionCode", 0) > installed);
        return Json.ok("获取成功", data);
    }

    private JsonObject getSystemConfig(Request r) {
        final String nodeCode = r.opt("nodeCode");
        List<JsonObject> configs = store.find(SYSTEM_CONFIGS,
                o -> nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode));
        if (configs.isEmpty()) {
            throw new ApiError("没有该节点的配置");
        }
        JsonObject data = configs.get(0).deepCopy();
        data.remove("id");
        return Json.ok("获取成功", data);
    }

    private JsonObject getStartAd(Request r) {
        final String code = r.require("code");
        JsonArray pics = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonObject ad : store.find(START_ADS, o -> Json.str(o, "nodeCode").equals(code))) {
            JsonObject item = ad.deepCopy();
            item.remove("id");
            item.remove("nodeCode");
            item.remove("kind");
            for (String url : new String[]{"picUrl", "videoUrl", "videoPicUrl"}) {
                if (item.has(url) && !Json.str(item, url).isEmpty() && !Json.str(item, url).contains("://")) {
                    item.addProperty(url, server.baseUrl() + Json.str(item, url));
                }
            }
            if (!item.has("duration")) {
                item.addProperty("duration", 3);
            }
            if (Json.intOf(item, "type", 1) != 2 && !item.has("linkUrl")) {
                item.addProperty("linkUrl", "");
            }
            if ("video".equals(Json.str(ad, "kind"))) {
                videos.add(item);
            } else {
                pics.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("startPics", pics);
        data.add("startVideos", videos);
        return Json.ok("获取成功", data);
    }

    private JsonObject listMemberSubscribe(Request r) {
        JsonObject saved = saved(r);
        JsonObject data = new JsonObject();
        data.addProperty("isEdit", saved != null);
        data.add("array", saved != null ? saved.getAsJsonArray("array").deepCopy() : defaults(r.opt("code")));
        return Json.ok("获取成功", data);
    }

    private JsonObject listFreeMemberSubscribe(Request r) {
        JsonObject saved = saved(r);
        JsonArray mine = saved != null ? saved.getAsJsonArray("array") : defaults(r.opt("code"));
        Set<String> taken = new LinkedHashSet<String>();
        for (JsonElement e : mine) {
            taken.add(Json.str(e.getAsJsonObject(), "columnId"));
        }
        JsonArray free = new JsonArray();
        for (JsonObject column : topColumns(r.opt("code"))) {
            if (!taken.contains(Json.str(column, "id"))) {
                free.add(entry(column, 0));
            }
        }
        JsonObject data = new JsonObject();
        data.add("array", free);
        return Json.ok("获取成功", data);
    }

    private JsonObject addMemberSubscribe(Request r) {
        final String subscriber = subscriber(r);
        JsonElement parsed = JsonParser.parseString(r.require("data"));
        if (!parsed.isJsonObject() || !parsed.getAsJsonObject().has("array")) {
            throw new ApiError("data 格式不正确");
        }
        JsonArray array = new JsonArray();
        for (JsonElement e : parsed.getAsJsonObject().getAsJsonArray("array")) {
            JsonObject sent = e.getAsJsonObject();
            if (Json.intOf(sent, "columnType", 2) == 1) {
                array.add(sent.deepCopy());
                continue;
            }
            JsonObject column = store.byId(ColumnEndpoints.COLUMNS, Json.str(sent, "columnId"));
            if (column == null) {
                throw new ApiError("栏目不存在: " + Json.str(sent, "columnId"));
            }
            array.add(entry(column, 1));
        }
        store.remove(COLUMN_SUBSCRIPTIONS, o -> Json.str(o, "subscriber").equals(subscriber));
        JsonObject row = new JsonObject();
        row.addProperty("subscriber", subscriber);
        row.add("array", array);
        store.insert(COLUMN_SUBSCRIPTIONS, row);
        return Json.ok("保存成功", null);
    }

    /** The member when one is given, else the device. */
    private static String subscriber(Request r) {
        String memberId = r.opt("memberId");
        if (memberId != null && !memberId.isEmpty()) {
            return "member:" + memberId;
        }
        return "device:" + r.require("deviceId");
    }

    private JsonObject saved(Request r) {
        final String subscriber = subscriber(r);
        return store.first(COLUMN_SUBSCRIPTIONS, o -> Json.str(o, "subscriber").equals(subscriber));
    }

    /** The node's top columns (parentId 0) in their sort order; all nodes when code is absent. */
    private List<JsonObject> topColumns(final String code) {
        List<JsonObject> columns = new ArrayList<JsonObject>(store.find(ColumnEndpoints.COLUMNS,
                o -> Json.longOf(o, "parentId", 0) == 0 && (code == null || Json.str(o, "nodeCode").equals(code))));
        Collections.sort(columns, (a, b) -> Long.compare(Json.longOf(a, "sort", 0), Json.longOf(b, "sort", 0)));
        return columns;
    }

    private JsonArray defaults(String code) {
        JsonArray array = new JsonArray();
        for (JsonObject column : topColumns(code)) {
            if (Json.intOf(column, "isSubscribe", 0) == 1) {
                array.add(entry(column, 1));
            }
        }
        return array;
    }

    private JsonObject entry(JsonObject column, int subscribed) {
        final String id = Json.str(column, "id");
        JsonObject entry = new JsonObject();
        entry.add("columnId", column.get("id"));
        entry.addProperty("columnName", Json.str(column, "name"));
        entry.addProperty("existSubcolumn", store.count(ColumnEndpoints.COLUMNS, o -> Json.str(o, "parentId").equals(id)) > 0);
        entry.addProperty("imageUrl", Json.str(column, "imageUrl"));
        entry.addProperty("subscribed", subscribed);
        entry.addProperty("columnType", 2);
        return entry;
    }
}
