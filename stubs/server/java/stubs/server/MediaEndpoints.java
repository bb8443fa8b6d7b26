// Stands in for the app's content server and its media server (which can't be had here): radio and TV.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The radio (com.tj.tjaudio) and TV (com.tj.tjvideo) calls.
 * <p>
 * The media server's calls, under the path the app appends to the node's mmsUrl (a node whose
 * "mmsurl" is this server's base URL, without the trailing slash, reaches them), each with the
 * node's "mmsToken" as "token" (another token is refused). Their answers are bare objects, not
 * envelopes, as AudioParse / VideoParse read them:
 * <ul>
 * <li>videoPlayInterface/listChannel.jspa?token=&type=&nodeCode=: {"videoList":[..],"audioList":[..]}
 * from the "channels" collection of the token's node: type 1 channels (TV) in videoList when type
 * is 1, type 2 (radio) in audioList when it is 2, both lists when no type is sent. Each is
 * {id,name,imageUrl,currentProgram,nextProgram,nextTime}, the programmes taken from the channel's
 * "programs" schedule ([{time:"HH:mm",name}]) at the server's time of day.</li>
 * <li>videoPlayInterface/getChannelInfo.jspa?token=&channelId=: {id,name,currentProgram,amcShareUrl,
 * streamList:[{displayName,isdefault,streamURL}],commentCount} (comments whose "channelId" is the
 * channel's).</li>
 * </ul>
 * The content server's calls (envelopes):
 * <ul>
 * <li>getEssenceChannel?type=&nodeCode=: data {"children":[{id,name,picUrl}]}: the node's columns whose
 * "essenceType" is type (also the static file getEssenceChannel_{type}.json).</li>
 * <li>getColumnByColumnId?columnId=&nodeCode=: data {columnId,columnTitle,intro,columnListPicUrl,shareUlr}.</li>
 * <li>getAudionContentById?contentId=&fromFlag=&cId=&deviceId=&memberId=: the audio (contentType 11)
 * with its ids, texts, counts, isCollect (a memberCollects record of the member, else of the
 * device), audioList [{playUrls:[{bitStreamName,playUrl,countParams}]}] from its "audioUrl", and
 * relatedList: the other audios of its column.</li>
 * <li>getVideoContentById?contentId=&fromFlag=&cId=&memberId=: the video (contentType 9) likewise,
 * with videoList [{playUrls:[{playUrl}]}] from its "videoUrl", ads: the "videoAds" of its node
 * made for this content or for every content, editor, and relatedList: the entries that
 * listContentByEssenceChannel gives.</li>
 * <li>listContentByEssenceChannel?contentId=&fromFlag=&cId=: data {count,contentList:[{id,
 * contentId,fromFlag,title,imgUrl,publishTime,duration}]}: the other published contents of the
 * video's column.</li>
 * </ul>
 */
final class MediaEndpoints {
    static final String CHANNELS = "channels";
    static final String VIDEO_ADS = "videoAds";
    static final int TYPE_TV = 1;
    static final int TYPE_RADIO = 2;
    static final int CONTENT_VIDEO = 9;
    static final int CONTENT_AUDIO = 11;

    private final Store store;

    private MediaEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        MediaEndpoints e = new MediaEndpoints(server);
        server.register("videoPlayInterface/listChannel.jspa", e::listChannel);
        server.register("videoPlayInterface/getChannelInfo.jspa", e::getChannelInfo);
        server.register("getEssenceChannel", e::getEssenceChannel);
        server.register("getColumnByColumnId", e::getColumnByColumnId);
        server.register("getAudionContentById", e::getAudionContentById);
        server.register("getVideoContentById", e::getVideoContentById);
        server.register("listContentByEssenceChannel", e::listContentByEssenceChannel);
    }

    // ---------------------------------------------------------------- media server

    /** The node whose mmsToken is the request's token; an ApiError otherwise. */
    private JsonObject mmsNode(Request r) {
        final String token = r.require("token");
        JsonObject node = store.first(BaseEndpoints.NODES, o -> Json.str(o, "mmsToken").equals(token));
        if (node == null) {
            throw new ApiError("token无效");
        }
        return node;
    }

    private List<JsonObject> channelsOf(JsonObject node, final int type) {
        final String nodeCode = Json.str(node, "nodeCode");
        List<JsonObject> channels = store.find(CHANNELS, o -> Json.str(o, "nodeCode").equals(nodeCode)
                && Json.intOf(o, "type", 0) == type);
        Collections.sort(channels, (a, b) -> Long.compare(Json.longOf(a, "sort", 0), Json.longOf(b, "sort", 0)));
        return channels;
    }

    private JsonObject listChannel(Request r) {
        JsonObject node = mmsNode(r);
        int type = r.intParam("type", 0);
        JsonObject answer = new JsonObject();
        answer.add("videoList", channelList(type == 0 || type == TYPE_TV ? channelsOf(node, TYPE_TV) : new ArrayList<>()));
        answer.add("audioList", channelList(type == 0 || type == TYPE_RADIO ? channelsOf(node, TYPE_RADIO) : new ArrayList<>()));
        return answer;
    }

    private JsonArray channelList(List<JsonObject> channels) {
        JsonArray list = new JsonArray();
        for (JsonObject channel : channels) {
            JsonObject[] now = programmes(channel);
            JsonObject item = new JsonObject();
            item.add("id", channel.get("id"));
            item.addProperty("name", Json.str(channel, "name"));
            item.addProperty("imageUrl", Json.str(channel, "imageUrl"));
            item.addProperty("currentProgram", Json.str(now[0], "name"));
            item.addProperty("nextProgram", Json.str(now[1], "name"));
            item.addProperty("nextTime", Json.str(now[1], "time"));
            list.add(item);
        }
        return list;
    }

    /**
     * The channel's current and next programme at the server's time of day: the last one of the
     * schedule that has started (the day's last one before the first has started), and the one
     * after it (the first again after the last). Nulls for an empty schedule.
     */
    private static JsonObject[] programmes(JsonObject channel) {
        List<JsonObject> schedule = new ArrayList<>();
        JsonElement programs = channel.get("programs");
        if (programs != null && programs.isJsonArray()) {
            for (JsonElement p : programs.getAsJsonArray()) {
                schedule.add(p.getAsJsonObject());
            }
        }
        if (schedule.isEmpty()) {
            return new JsonObject[]{null, null};
        }
        Collections.sort(schedule, (a, b) -> Json.str(a, "time").compareTo(Json.str(b, "time")));
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        int current = schedule.size() - 1;
        for (int i = 0; i < schedule.size(); i++) {
            if (Json.str(schedule.get(i), "time").compareTo(time) <= 0) {
                current = i;
            }
        }
        return new JsonObject[]{schedule.get(current), schedule.get((current + 1) % schedule.size())};
    }

    private JsonObject getChannelInfo(Request r) {
        JsonObject node = mmsNode(r);
        final String channelId = r.require("channelId");
        JsonObject channel = store.first(CHANNELS, o -> Json.sameValue(o, "id", channelId)
                && Json.str(o, "nodeCode").equals(Json.str(node, "nodeCode")));
        if (channel == null) {
            throw new ApiError("频道不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("id", channel.get("id"));
        answer.addProperty("name", Json.str(channel, "name"));
        answer.addProperty("currentProgram", Json.str(programmes(channel)[0], "name"));
        answer.addProperty("amcShareUrl", Json.str(channel, "amcShareUrl"));
        JsonArray streams = new JsonArray();
        JsonElement seeded = channel.get("streams");
        if (seeded != null && seeded.isJsonArray()) {
            for (JsonElement s : seeded.getAsJsonArray()) {
                JsonObject stream = new JsonObject();
                stream.addProperty("displayName", Json.str(s.getAsJsonObject(), "displayName"));
                stream.addProperty("isdefault", Json.boolOf(s.getAsJsonObject(), "isdefault", false));
                stream.addProperty("streamURL", Json.str(s.getAsJsonObject(), "streamURL"));
                streams.add(stream);
            }
        }
        answer.add("streamList", streams);
        answer.addProperty("commentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "channelId", channelId)));
        return answer;
    }

    // ---------------------------------------------------------------- columns

    private JsonObject getEssenceChannel(Request r) {
        final int type = (int) r.requireLong("type");
        final String nodeCode = r.opt("nodeCode");
        JsonArray children = new JsonArray();
        for (JsonObject column : store.find(ColumnEndpoints.COLUMNS, o -> Json.intOf(o, "essenceType", 0) == type
                && (nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode)))) {
            JsonObject child = new JsonObject();
            child.add("id", column.get("id"));
            child.addProperty("name", Json.str(column, "name"));
            child.addProperty("picUrl", Json.str(column, "picUrl"));
            children.add(child);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("children", children);
        return Json.ok("获取成功", data);
    }

    private JsonObject getColumnByColumnId(Request r) {
        JsonObject column = store.byId(ColumnEndpoints.COLUMNS, r.require("columnId"));
        if (column == null) {
            throw new ApiError("栏目不存在");
        }
        JsonObject data = new JsonObject();
        data.add("columnId", column.get("id"));
        data.addProperty("columnTitle", Json.str(column, "name"));
        data.addProperty("intro", Json.str(column, "intro"));
        data.addProperty("columnListPicUrl", Json.str(column, "picUrl"));
        data.addProperty("essenceCategoryType", Json.intOf(column, "essenceType", 0));
        data.addProperty("shareUlr", Json.str(column, "shareUrl"));
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- details

    private JsonObject content(Request r, int contentType) {
        JsonObject content = BaseEndpoints.findContent(store, contentType, r.require("contentId"));
        if (content == null || Json.intOf(content, "contentType", -1) != contentType) {
            throw new ApiError("内容不存在");
        }
        return content;
    }

    /** The fields both details share. */
    private JsonObject detail(Request r, JsonObject content) {
        JsonObject data = new JsonObject();
        data.add("id", content.get("id"));
        data.add("contentId", content.get("contentId") == null ? content.get("id") : content.get("contentId"));
        data.add("contentType", content.get("contentType"));
        data.addProperty("fromFlag", Json.intOf(content, "fromFlag", 0));
        for (String field : new String[]{"title", "summary", "source", "publishTime", "imgUrl", "body", "duration"}) {
            data.addProperty(field, Json.str(content, field));
        }
        data.addProperty("subtitle", Json.str(content, "subTitle"));
        data.addProperty("shareUlr", Json.str(content, "shareUrl"));
        data.addProperty("topCount", Json.longOf(content, "topCount", 0));
        data.addProperty("playCount", Json.longOf(content, "playCount", 0));
        final String id = Json.str(content, "id");
        final long type = Json.longOf(content, "contentType", -1);
        data.addProperty("commentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "contentId", id)
                && Json.longOf(o, "contentType", -1) == type));
        JsonObject member = BaseEndpoints.member(store, r);
        final String memberId = member == null ? null : Json.str(member, "id");
        final String deviceId = r.opt("deviceId");
        data.addProperty("isCollect", store.first(BaseEndpoints.COLLECTS, o -> Json.sameValue(o, "rId", id)
                && Json.longOf(o, "contentType", -1) == type
                && (memberId != null ? Json.str(o, "memberId").equals(memberId)
                : deviceId != null && Json.str(o, "memberId").isEmpty() && Json.str(o, "deviceId").equals(deviceId))) != null);
        return data;
    }

    /** The other published contents of the content's column, in the column's order. */
    private List<JsonObject> sameColumn(JsonObject content) {
        List<JsonObject> others = new ArrayList<>();
        JsonObject column = store.byId(ColumnEndpoints.COLUMNS, Json.str(content, "columnId"));
        if (column != null) {
            for (JsonObject other : ColumnEndpoints.contentsOf(store, column, true)) {
                if (other != content && Json.longOf(other, "contentType", -1) == Json.longOf(content, "contentType", -2)) {
                    others.add(other);
                }
            }
        }
        return others;
    }

    private static JsonArray playUrls(JsonObject... urls) {
        JsonArray list = new JsonArray();
        for (JsonObject url : urls) {
            list.add(url);
        }
        JsonObject entry = new JsonObject();
        entry.add("playUrls", list);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        return entries;
    }

    private JsonObject getAudionContentById(Request r) {
        JsonObject content = content(r, CONTENT_AUDIO);
        JsonObject data = detail(r, content);
        JsonObject url = new JsonObject();
        url.addProperty("bitStreamName", "标清");
        url.addProperty("playUrl", Json.str(content, "audioUrl"));
        url.addProperty("countParams", "");
        data.add("audioList", Json.str(content, "audioUrl").isEmpty() ? new JsonArray() : playUrls(url));
        JsonArray related = new JsonArray();
        for (JsonObject other : sameColumn(content)) {
            JsonObject item = new JsonObject();
            item.add("id", other.get("id"));
            item.add("contentId", other.get("contentId") == null ? other.get("id") : other.get("contentId"));
            item.addProperty("fromFlag", Json.intOf(other, "fromFlag", 0));
            item.addProperty("title", Json.str(other, "title"));
            item.addProperty("duration", Json.str(other, "duration"));
            item.addProperty("playCount", Json.longOf(other, "playCount", 0));
            item.addProperty("imgUrl", Json.str(other, "imgUrl"));
            related.add(item);
        }
        data.add("relatedList", related);
        return Json.ok("获取成功", data);
    }

    private JsonObject getVideoContentById(Request r) {
        JsonObject content = content(r, CONTENT_VIDEO);
        JsonObject data = detail(r, content);
        JsonObject url = new JsonObject();
        url.addProperty("playUrl", Json.str(content, "videoUrl"));
        data.add("videoList", Json.str(content, "videoUrl").isEmpty() ? new JsonArray() : playUrls(url));
        final String id = Json.str(content, "id");
        final String nodeCode = Json.str(content, "nodeCode");
        JsonArray ads = new JsonArray();
        for (JsonObject ad : store.find(VIDEO_ADS, o -> Json.str(o, "nodeCode").equals(nodeCode)
                && (!o.has("rId") || Json.sameValue(o, "rId", id)))) {
            JsonObject item = ad.deepCopy();
            item.remove("rId");
            item.remove("nodeCode");
            item.add("contentId", content.get("contentId"));
            ads.add(item);
        }
        data.add("ads", ads);
        data.addProperty("editor", Json.str(content, "editor"));
        data.add("relatedList", essenceList(content));
        return Json.ok("获取成功", data);
    }

    private JsonObject listContentByEssenceChannel(Request r) {
        JsonObject content = BaseEndpoints.findContent(store, CONTENT_VIDEO, r.require("contentId"));
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        JsonArray list = essenceList(content);
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("contentList", list);
        return Json.ok("获取成功", data);
    }

    /** The other published contents of the video's column, as list entries. */
    private JsonArray essenceList(JsonObject content) {
        JsonArray list = new JsonArray();
        for (JsonObject other : sameColumn(content)) {
            JsonObject item = new JsonObject();
            item.add("id", other.get("id"));
            item.add("contentId", other.get("contentId") == null ? other.get("id") : other.get("contentId"));
            item.addProperty("fromFlag", Json.intOf(other, "fromFlag", 0));
            for (String field : new String[]{"title", "imgUrl", "publishTime", "duration", "source"}) {
                item.addProperty(field, Json.str(other, field));
            }
            list.add(item);
        }
        return list;
    }
}
