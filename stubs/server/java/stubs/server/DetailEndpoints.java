// Stands in for the app's content server (which can't be had here): the content detail screens.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The calls of the app's detail screens (news, gallery, special topics) and of its comment
 * screens (Api of com.torvevo.xuyong):
 * <ul>
 * <li>getImageTextContentById?contentId=&fromFlag=&cId=&memberId=&deviceId=: the news (contentType
 * 5): ids, texts ("text" is its "body"), counts, isCollect, allowComment (false only when the seed
 * says so), commentTotal, ads [], commentList (its three most liked comments), relatedList (the
 * other contents of its column) and templateStyle.theme (its "style").</li>
 * <li>getAtlasContentById?contentId=&fromFlag=&cId=&memberId=: the gallery (contentType 6) with
 * pictureList [{imagePath, desc}] from its "imgList" and relatedList (the other galleries of its
 * column).</li>
 * <li>getSpecialContentById?contentId=&fromFlag=, listContentClassifyBySpecialId?contentId=,
 * listSpecialContentsByContentClassifyId?contentClassifyId=&currentPage=&pageSize=: a special topic (contentType
 * 7) and its classes, the collection "specialClassifies" ({id, specialId, name, sort, contentIds}).
 * getLevelSpecialContentById?specialId=&parentContentId=&fromFlag=: a sub-special, the same answer,
 * only when its "parentSpecialId" is that parent.</li>
 * <li>newListCommentByContentIdAndType?contentId=&type=&pageNo=&pageSize=: data {total, count, list}
 * of the content's comments, newest first; listCommentByCommentIds?commentIds=1,2: data.list.</li>
 * <li>addCommentData (form: contentType, contentId, comment, pictureIds, parentId, ...; query
 * memberId, nodeCode): keeps the comment of the signed-in member with its pictures (uploaded
 * resources). Empty text with no picture, an unknown content or picture, or no member is an
 * error.</li>
 * </ul>
 * The contents' comments are the collection "comments" whose contentId is the content's "id".
 */
final class DetailEndpoints {
    static final String SPECIAL_CLASSIFIES = "specialClassifies";
    static final int NEWS = 5;
    static final int GALLERY = 6;
    static final int SPECIAL = 7;

    private final Store store;

    private DetailEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        DetailEndpoints e = new DetailEndpoints(server);
        server.register("getImageTextContentById", e::getImageTextContentById);
        server.register("getAtlasContentById", e::getAtlasContentById);
        server.register("getSpecialContentById", e::getSpecialContentById);
        server.register("getLevelSpecialContentById", e::getLevelSpecialContentById);
        server.register("listContentClassifyBySpecialId", e::listContentClassifyBySpecialId);
        server.register("listSpecialContentsByContentClassifyId", e::listSpecialContentsByContentClassifyId);
        server.register("newListCommentByContentIdAndType", e::newListComments);
        server.register("listCommentByCommentIds", e::listCommentByCommentIds);
        server.register("addCommentData", e::addCommentData);
    }

    // ---------------------------------------------------------------- contents

    private JsonObject content(String id, int contentType) {
        JsonObject content = BaseEndpoints.findContent(store, contentType, id);
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        return content;
    }

    private static JsonElement contentIdOf(JsonObject content) {
        return content.get("contentId") == null ? content.get("id") : content.get("contentId");
    }

    /** The fields the detail parsers share. */
    private JsonObject detail(Request r, JsonObject content) {
        JsonObject data = new JsonObject();
        data.add("id", content.get("id"));
        data.add("contentId", contentIdOf(content));
        data.add("contentType", content.get("contentType"));
        for (String field : new String[]{"code", "title", "summary", "source", "publishTime", "imgUrl"}) {
            data.addProperty(field, Json.str(content, field));
        }
        data.addProperty("subtitle", Json.str(content, "subTitle"));
        data.addProperty("shareUlr", Json.str(content, "shareUrl"));
        data.addProperty("topCount", Json.longOf(content, "topCount", 0));
        data.addProperty("imgCount", Json.longOf(content, "imgCount", 0));
        data.addProperty("points", Json.longOf(content, "points", 0));
        data.addProperty("allowComment", Json.boolOf(content, "allowComment", true));
        data.addProperty("commentCount", comments(content, "0").size());
        JsonObject member = BaseEndpoints.member(store, r);
        final String memberId = member == null ? null : Json.str(member, "id");
        final String deviceId = r.opt("deviceId");
        final String id = Json.str(content, "id");
        final long type = Json.longOf(content, "contentType", -1);
        data.addProperty("isCollect", store.first(BaseEndpoints.COLLECTS, o -> Json.sameValue(o, "rId", id)
                && Json.longOf(o, "contentType", -1) == type
                && (memberId != null ? Json.str(o, "memberId").equals(memberId)
                : deviceId != null && Json.str(o, "memberId").isEmpty() && Json.str(o, "deviceId").equals(deviceId))) != null);
        return data;
    }

    /** The other published contents of the content's column with the same type. */
    private JsonArray related(JsonObject content) {
        JsonArray list = new JsonArray();
        JsonObject column = store.byId(ColumnEndpoints.COLUMNS, Json.str(content, "columnId"));
        if (column == null) {
            return list;
        }
        for (JsonObject other : ColumnEndpoints.contentsOf(store, column, true)) {
            if (other == content || Json.longOf(other, "contentType", -1) != Json.longOf(content, "contentType", -2)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", other.get("id"));
            item.add("contentId", contentIdOf(other));
            item.add("contentType", other.get("contentType"));
            item.addProperty("fromFlag", Json.intOf(other, "fromFlag", 0));
            for (String field : new String[]{"title", "publishTime", "summary", "imgUrl"}) {
                item.addProperty(field, Json.str(other, field));
            }
            list.add(item);
        }
        return list;
    }

    private JsonObject getImageTextContentById(Request r) {
        JsonObject content = content(r.require("contentId"), NEWS);
        JsonObject data = detail(r, content);
        data.addProperty("text", Json.str(content, "body"));
        data.addProperty("commentTotal", Json.longOf(data, "commentCount", 0));
        data.add("ads", new JsonArray());
        List<JsonObject> hot = comments(content, "0");
        hot.sort(Comparator.comparingLong(o -> -Json.longOf(o, "topCount", 0)));
        data.add("commentList", commentItems(hot.subList(0, Math.min(3, hot.size()))));
        data.add("relatedList", related(content));
        JsonObject vote = SurveyVoteShakeEndpoints.newsVote(store, Json.str(content, "ballotId"));
        if (vote != null) {
            data.add("vote", vote);
        }
        JsonObject style = new JsonObject();
        style.addProperty("theme", Json.str(content, "style").isEmpty() ? "1" : Json.str(content, "style"));
        data.add("templateStyle", style);
        return Json.ok("获取成功", data);
    }

    private JsonObject getAtlasContentById(Request r) {
        JsonObject content = content(r.require("contentId"), GALLERY);
        JsonObject data = detail(r, content);
        JsonArray pictures = new JsonArray();
        JsonElement images = content.get("imgList");
        if (images != null && images.isJsonArray()) {
            for (JsonElement image : images.getAsJsonArray()) {
                JsonObject picture = new JsonObject();
                String big = Json.str(image.getAsJsonObject(), "bigUrl");
                picture.addProperty("imagePath", big.isEmpty() ? Json.str(image.getAsJsonObject(), "url") : big);
                picture.addProperty("desc", Json.str(image.getAsJsonObject(), "description"));
                pictures.add(picture);
            }
        }
        data.addProperty("imgCount", pictures.size());
        data.add("pictureList", pictures);
        data.add("relatedList", related(content));
        JsonObject style = new JsonObject();
        style.addProperty("theme", Json.str(content, "style"));
        data.add("templateStyle", style);
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- special topics

    private List<JsonObject> classifies(JsonObject special) {
        final String id = Json.str(special, "id");
        List<JsonObject> list = store.find(SPECIAL_CLASSIFIES, o -> Json.sameValue(o, "specialId", id));
        list.sort(Comparator.comparingLong(o -> -Json.longOf(o, "sort", 0)));
        return list;
    }

    private List<JsonObject> contentsOf(JsonObject classify) {
        List<JsonObject> contents = new ArrayList<>();
        JsonElement ids = classify.get("contentIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject content = store.byId(BaseEndpoints.CONTENTS, id.getAsString());
                if (content != null && Json.boolOf(content, "published", true)) {
                    contents.add(content);
                }
            }
        }
        return contents;
    }

    /** A special's content as getSpecialContentById's parser and the rainbow list parser read it. */
    private JsonObject specialItem(JsonObject content) {
        JsonObject item = new JsonObject();
        item.add("id", contentIdOf(content));
        item.add("originalId", content.get("id"));
        item.add("contentId", contentIdOf(content));
        item.add("contentType", content.get("contentType"));
        item.addProperty("contentTitle", Json.str(content, "title"));
        item.addProperty("title", Json.str(content, "title"));
        item.addProperty("introduction", Json.str(content, "summary"));
        item.addProperty("subhead", Json.str(content, "subTitle"));
        item.addProperty("source", Json.str(content, "source"));
        item.addProperty("appPublishTime", Json.str(content, "publishTime"));
        item.addProperty("appPublishedTime", Json.str(content, "publishTime"));
        item.addProperty("listThumbnail", Json.str(content, "imgUrl"));
        item.addProperty("style", Json.str(content, "style").isEmpty() ? "1" : Json.str(content, "style"));
        item.addProperty("playCount", Json.longOf(content, "playCount", 0));
        item.addProperty("hits", Json.longOf(content, "playCount", 0));
        item.addProperty("topCount", Json.longOf(content, "topCount", 0));
        item.addProperty("imgCount", Json.longOf(content, "imgCount", 0));
        item.addProperty("commentCount", comments(content, "0").size());
        JsonArray images = new JsonArray();
        JsonElement list = content.get("imgList");
        if (list != null && list.isJsonArray()) {
            images = list.getAsJsonArray().deepCopy();
        }
        item.add("imgList", images);
        return item;
    }

    private JsonObject getSpecialContentById(Request r) {
        return special(content(r.require("contentId"), SPECIAL));
    }

    private JsonObject getLevelSpecialContentById(Request r) {
        JsonObject special = content(r.require("specialId"), SPECIAL);
        JsonObject parent = content(r.require("parentContentId"), SPECIAL);
        if (!Json.sameValue(special, "parentSpecialId", Json.str(parent, "id"))) {
            throw new ApiError("专题不存在");
        }
        return special(special);
    }

    private JsonObject special(JsonObject special) {
        JsonObject data = new JsonObject();
        data.add("id", special.get("id"));
        data.add("contentId", contentIdOf(special));
        data.addProperty("specialTitle", Json.str(special, "title"));
        data.addProperty("title", Json.str(special, "title"));
        data.addProperty("createTime", Json.str(special, "publishTime"));
        data.addProperty("bigResouceUrl", Json.str(special, "imgUrl"));
        data.addProperty("introduction", Json.str(special, "summary"));
        data.addProperty("shareUlr", Json.str(special, "shareUrl"));
        int pageSize = 10; // contents shown per class; the rest through listSpecialContentsByContentClassifyId
        data.addProperty("pageSize", pageSize);
        JsonArray classes = new JsonArray();
        for (JsonObject classify : classifies(special)) {
            JsonObject item = new JsonObject();
            item.add("classifyId", classify.get("id"));
            item.addProperty("classifyName", Json.str(classify, "name"));
            JsonArray contents = new JsonArray();
            List<JsonObject> all = contentsOf(classify);
            for (JsonObject content : all.subList(0, Math.min(pageSize, all.size()))) {
                contents.add(specialItem(content));
            }
            item.add("contents", contents);
            item.addProperty("total", all.size());
            classes.add(item);
        }
        data.add("contentClassifys", classes);
        JsonObject style = new JsonObject();
        style.addProperty("theme", Json.str(special, "style").isEmpty() ? "1" : Json.str(special, "style"));
        data.add("templateStyle", style);
        data.add("specialContentStyle", new JsonObject());
        return Json.ok("获取成功", data);
    }

    private JsonObject listContentClassifyBySpecialId(Request r) {
        JsonObject special = content(r.require("contentId"), SPECIAL);
        JsonObject data = new JsonObject();
        data.addProperty("bigResouceUrl", Json.str(special, "imgUrl"));
        data.addProperty("title", Json.str(special, "title"));
        data.addProperty("introduction", Json.str(special, "summary"));
        data.addProperty("shareUlr", Json.str(special, "shareUrl"));
        JsonArray list = new JsonArray();
        for (JsonObject classify : classifies(special)) {
            JsonObject item = new JsonObject();
            item.add("id", classify.get("id"));
            item.addProperty("name", Json.str(classify, "name"));
            list.add(item);
        }
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private JsonObject listSpecialContentsByContentClassifyId(Request r) {
        JsonObject classify = store.byId(SPECIAL_CLASSIFIES, r.require("contentClassifyId"));
        if (classify == null) {
            throw new ApiError("分类不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject content : contentsOf(classify)) {
            items.add(specialItem(content));
        }
        return Json.ok("获取成功", Json.page(items, r.intParam("currentPage", 0), r.intParam("pageSize", 10), 0));
    }

    // ---------------------------------------------------------------- comments

    /** The content's published comments under parentId ("0": top level), newest first. */
    private List<JsonObject> comments(JsonObject content, String parentId) {
        final String id = Json.str(content, "id");
        final long type = Json.longOf(content, "contentType", -1);
        List<JsonObject> list = store.find(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "contentId", id)
                && Json.longOf(o, "contentType", -1) == type && Json.intOf(o, "status", 1) == 1
                && (Json.sameValue(o, "parentId", parentId) || ("0".equals(parentId) && Json.str(o, "parentId").isEmpty())));
        list.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime")).reversed());
        return list;
    }

    private JsonArray commentItems(List<JsonObject> comments) {
        JsonArray items = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(c, "id"));
            item.addProperty("memberId", Json.longOf(c, "memberId", 0));
            item.addProperty("memberName", Json.str(c, "nickName"));
            item.addProperty("memberImg", Json.str(c, "photoUrl"));
            item.addProperty("comment", Json.str(c, "comment"));
            item.addProperty("createTime", Json.str(c, "createTime"));
            item.addProperty("topCount", Json.longOf(c, "topCount", 0));
            item.addProperty("parentId", Json.str(c, "parentId"));
            item.add("pictures", c.has("pictures") ? c.get("pictures").deepCopy() : new JsonArray());
            final String id = Json.str(c, "id");
            List<String> replyIds = new ArrayList<>();
            for (JsonObject reply : store.find(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "parentId", id) && Json.intOf(o, "status", 1) == 1)) {
                replyIds.add(Json.str(reply, "id"));
            }
            item.addProperty("replyCount", replyIds.size());
            item.addProperty("replyIds", String.join(",", replyIds));
            items.add(item);
        }
        return items;
    }

    private JsonObject newListComments(Request r) {
        JsonObject content = content(r.require("contentId"), r.intParam("type", NEWS));
        List<JsonObject> rows = comments(content, "0");
        int pageNo = r.intParam("pageNo", 0);
        int pageSize = r.intParam("pageSize", 20);
        List<JsonObject> slice = Json.slice(rows, pageNo, pageSize, 0);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("count", slice.size());
        data.add("list", commentItems(slice));
        return Json.ok("获取成功", data);
    }

    private JsonObject listCommentByCommentIds(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : r.require("commentIds").split(",")) {
            JsonObject comment = store.byId(BaseEndpoints.COMMENTS, id.trim());
            if (comment != null && Json.intOf(comment, "status", 1) == 1) {
                list.add(comment);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", commentItems(list));
        return Json.ok("获取成功", data);
    }

    private JsonObject addCommentData(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        int type = r.intParam("contentType", NEWS);
        JsonObject content = content(r.require("contentId"), type);
        String text = r.opt("comment") == null ? "" : r.opt("comment").trim();
        JsonArray pictures = new JsonArray();
        String pictureIds = r.opt("pictureIds");
        if (pictureIds != null && !pictureIds.trim().isEmpty()) {
            for (String id : pictureIds.split(",")) {
                JsonObject resource = store.byId(BaseEndpoints.RESOURCES, id.trim());
                if (resource == null || Json.intOf(resource, "type", 1) != 1) {
                    throw new ApiError("图片不存在: " + id);
                }
                pictures.add(Json.str(resource, "url"));
            }
        }
        if (text.isEmpty() && pictures.size() == 0) {
            throw new ApiError("评论内容不能为空");
        }
        String parentId = r.opt("parentId") == null || r.opt("parentId").isEmpty() ? "0" : r.opt("parentId");
        if (!"0".equals(parentId) && store.byId(BaseEndpoints.COMMENTS, parentId) == null) {
            throw new ApiError("评论不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId(BaseEndpoints.COMMENTS));
        comment.add("contentId", content.get("id"));
        comment.addProperty("contentType", type);
        comment.add("memberId", member.get("id"));
        comment.addProperty("nickName", Json.str(member, "nickName"));
        comment.addProperty("photoUrl", Json.str(member, "photoUrl"));
        comment.addProperty("comment", text);
        comment.add("pictures", pictures);
        comment.addProperty("parentId", parentId);
        comment.addProperty("topCount", 0);
        comment.addProperty("status", 1);
        comment.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        comment.addProperty("createTime", Json.now());
        store.insert(BaseEndpoints.COMMENTS, comment);
        JsonObject data = new JsonObject();
        data.add("id", comment.get("id"));
        data.addProperty("points", 0);
        return Json.ok("评论成功", data);
    }
}
