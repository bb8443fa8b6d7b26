// Stands in for the app's content server and its media server (which can't be had here): the comment list fragment's calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The calls of CommentFragment and CommentPublishDialog (com.torvevo.xuyong.ui.comment), all on the
 * shared "comments" collection:
 * <ul>
 * <li>listCommentByContentIdAndType?contentId=&type=&pageNo=&pageSize= (content server, pages from
 * 0): data {totalCount, list:[{id, userId, topCount, memberName, portrait, createdTime, comment}]},
 * the content's published top-level comments, newest first.</li>
 * </ul>
 * The media server's (MMSApi: node mmsUrl + path, "token" the node's mmsToken), bare answers:
 * <ul>
 * <li>commentInterface/getComments.jspa?id=&pageNo=&pageSize= (pages from 0): {commentList:[{id,
 * commentTime (ms), commentUserNick, commentContent}], pageInfo:{total, pageNo, pageSize}}, the
 * tip-off's (contentType 16) published top-level comments, newest first.</li>
 * <li>commentInterface/saveComment.jspa (form parentId, id, commentContent; query memberId):
 * {"success":true}; the comment is kept unpublished (status 0) until reviewed. No member, an
 * unknown tip-off or empty text: {"success":false,"message":..}.</li>
 * <li>videoPlayInterface/listCommentOfLiveChannel.jspa?channelId=&pageNo=&pageSize= (pages from 1):
 * {list:[{id, memberid, commentContent, createdTimeDescription, memberNickName, portraitUrl}],
 * data:{totalCount}}, the channel's published comments (their "channelId"), newest first.</li>
 * <li>videoPlayInterface/addLiveComment.jspa (form channelId, commentContent; query memberId):
 * {"result":"1"}, kept unpublished (status 0); refusals {"result":"0","message":..}.</li>
 * </ul>
 */
final class CommentEndpoints {
    private final Store store;

    private CommentEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        CommentEndpoints e = new CommentEndpoints(server);
        server.register("listCommentByContentIdAndType", e::listCommentByContentIdAndType);
        server.register("commentInterface/getComments.jspa", e::getComments);
        server.register("commentInterface/saveComment.jspa", e::saveComment);
        server.register("videoPlayInterface/listCommentOfLiveChannel.jspa", e::listCommentOfLiveChannel);
        server.register("videoPlayInterface/addLiveComment.jspa", e::addLiveComment);
    }

    /** The token must be a node's mmsToken; an ApiError otherwise. */
    private void checkToken(Request r) {
        final String token = r.require("token");
        if (store.first(BaseEndpoints.NODES, o -> Json.str(o, "mmsToken").equals(token)) == null) {
            throw new ApiError("token无效");
        }
    }

    /** Published comments that match, newest first. */
    private List<JsonObject> published(Predicate<JsonObject> which) {
        List<JsonObject> list = store.find(BaseEndpoints.COMMENTS, o -> which.test(o) && Json.intOf(o, "status", 1) == 1);
        list.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime")).reversed());
        return list;
    }

    private static boolean topLevel(JsonObject o) {
        return Json.str(o, "parentId").isEmpty() || Json.sameValue(o, "parentId", "0");
    }

    private JsonObject listCommentByContentIdAndType(Request r) {
        final String contentId = r.require("contentId");
        final long type = r.requireLong("type");
        List<JsonObject> rows = published(o -> Json.sameValue(o, "contentId", contentId)
                && Json.longOf(o, "contentType", -1) == type && topLevel(o));
        JsonArray list = new JsonArray();
        for (JsonObject c : Json.slice(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(c, "id"));
            item.addProperty("userId", Json.longOf(c, "memberId", 0));
            item.addProperty("topCount", Json.longOf(c, "topCount", 0));
            item.addProperty("memberName", Json.str(c, "nickName"));
            item.addProperty("portrait", Json.str(c, "photoUrl"));
            item.addProperty("createdTime", Json.str(c, "createTime"));
            item.addProperty("comment", Json.str(c, "comment"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private JsonObject getComments(Request r) {
        checkToken(r);
        final String id = r.require("id");
        List<JsonObject> rows = published(o -> Json.longOf(o, "contentType", -1) == BaoLiaoEndpoints.CONTENT_TYPE
                && Json.sameValue(o, "contentId", id) && topLevel(o));
        int pageNo = r.intParam("pageNo", 0);
        int pageSize = r.intParam("pageSize", 10);
        JsonArray list = new JsonArray();
        for (JsonObject c : Json.slice(rows, pageNo, pageSize, 0)) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.addProperty("commentTime", String.valueOf(millis(Json.str(c, "createTime"))));
            item.addProperty("commentUserNick", Json.str(c, "nickName"));
            item.addProperty("commentContent", Json.str(c, "comment"));
            list.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", rows.size());
        pageInfo.addProperty("pageNo", pageNo);
        pageInfo.addProperty("pageSize", pageSize);
        JsonObject answer = new JsonObject();
        answer.add("commentList", list);
        answer.add("pageInfo", pageInfo);
        return answer;
    }

    private JsonObject saveComment(Request r) {
        checkToken(r);
        JsonObject answer = new JsonObject();
        try {
            JsonObject material = store.byId(BaoLiaoEndpoints.MATERIALS, r.require("id"));
            if (material == null) {
                throw new ApiError("爆料不存在");
            }
            JsonObject comment = newComment(r);
            comment.add("contentId", material.get("id"));
            comment.addProperty("contentType", BaoLiaoEndpoints.CONTENT_TYPE);
            String parentId = r.opt("parentId");
            comment.addProperty("parentId", parentId == null || parentId.isEmpty() ? "0" : parentId);
            store.insert(BaseEndpoints.COMMENTS, comment);
            answer.addProperty("success", true);
        } catch (ApiError e) {
            answer.addProperty("success", false);
            answer.addProperty("message", e.getMessage());
        }
        return answer;
    }

    private JsonObject listCommentOfLiveChannel(Request r) {
        checkToken(r);
        final String channelId = r.require("channelId");
        List<JsonObject> rows = published(o -> Json.sameValue(o, "channelId", channelId));
        JsonArray list = new JsonArray();
        for (JsonObject c : Json.slice(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10), 1)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(c, "id"));
            item.addProperty("memberid", Json.longOf(c, "memberId", 0));
            item.addProperty("commentContent", Json.str(c, "comment"));
            item.addProperty("createdTimeDescription", Json.str(c, "createTime"));
            item.addProperty("memberNickName", Json.str(c, "nickName"));
            item.addProperty("portraitUrl", Json.str(c, "photoUrl"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.add("data", data);
        return answer;
    }

    private JsonObject addLiveComment(Request r) {
        checkToken(r);
        JsonObject answer = new JsonObject();
        try {
            final String channelId = r.require("channelId");
            JsonObject channel = store.first(MediaEndpoints.CHANNELS, o -> Json.sameValue(o, "id", channelId)
                    && Json.intOf(o, "type", 0) == MediaEndpoints.TYPE_TV);
            if (channel == null) {
                throw new ApiError("频道不存在");
            }
            JsonObject comment = newComment(r);
            comment.add("channelId", channel.get("id"));
            store.insert(BaseEndpoints.COMMENTS, comment);
            answer.addProperty("result", "1");
        } catch (ApiError e) {
            answer.addProperty("result", "0");
            answer.addProperty("message", e.getMessage());
        }
        return answer;
    }

    /** A comment of the request's member with its "commentContent", unpublished until reviewed. */
    private JsonObject newComment(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        String text = r.opt("commentContent") == null ? "" : r.opt("commentContent").trim();
        if (text.isEmpty()) {
            throw new ApiError("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId(BaseEndpoints.COMMENTS));
        comment.add("memberId", member.get("id"));
        comment.addProperty("nickName", Json.str(member, "nickName"));
        comment.addProperty("photoUrl", Json.str(member, "photoUrl"));
        comment.addProperty("comment", text);
        comment.addProperty("topCount", 0);
        comment.addProperty("status", 0);
        comment.addProperty("createTime", Json.now());
        return comment;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
