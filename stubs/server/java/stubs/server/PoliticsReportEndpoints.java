// Stands in for the app's content server (which can't be had here): the methods of the politics (com.tj.tjpolitics) and report (com.tj.tjreport) modules.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Citizen questions (问政) and content reports.
 * <p>
 * A question is a disclose material of type 2 (addDiscloseMaterial?type=2), kept in the collection
 * "discloseMaterials" with its pictures and video resolved to their URLs, its asker, whether it is
 * public or anonymous, and the reply ("replyContent", "replyTime") that the back office writes
 * (seeded). addDiscloseMaterial and getDiscloseMaterialInfo are shared with the tip-offs (type 1):
 * other types, and ids that are not questions, are handed on to the method registered under the
 * same name before this group was installed (an error when there is none).
 */
final class PoliticsReportEndpoints {
    static final String DISCLOSE_MATERIALS = "discloseMaterials";
    static final String CONTENT_REPORTS = "contentReports";
    static final int TYPE_POLITICS = 2;
    /** PushFileManager's kinds of upload. */
    private static final int RESOURCE_PICTURE = 1;

    private final Store store;
    private final Endpoint otherAdd;
    private final Endpoint otherInfo;

    private PoliticsReportEndpoints(ContentServer server) {
        this.store = server.store();
        this.otherAdd = server.endpoint("addDiscloseMaterial");
        this.otherInfo = server.endpoint("getDiscloseMaterialInfo");
    }

    static void install(ContentServer server) {
        PoliticsReportEndpoints e = new PoliticsReportEndpoints(server);
        server.register("listAskPolitics", e::listAskPolitics);
        server.register("addDiscloseMaterial", e::addDiscloseMaterial);
        server.register("getDiscloseMaterialInfo", e::getDiscloseMaterialInfo);
        server.register("addContentReport", e::addContentReport);
    }

    // ---------------------------------------------------------------- politics

    /**
     * GET v1/listAskPolitics?pageNo=&pageSize=&nodeCode=[&memberId=] (PoliticsApi; also the static
     * file listAskPolitics_{pageNo}_{pageSize}.json, JsonAddress.listPublicPolitics): with a member,
     * that member's own questions (public or not); without, the public ones. Newest first, pages
     * from 0; data {"list":[PoliticsListBean...],...}.
     */
    private JsonObject listAskPolitics(Request r) {
        final String nodeCode = r.opt("nodeCode");
        if (nodeCode != null && BaseEndpoints.findNode(store, nodeCode) == null) {
            throw new ApiError("节点不存在");
        }
        JsonObject member = BaseEndpoints.member(store, r);
        final String memberId = member == null ? null : Json.str(member, "id");
        List<JsonObject> rows = store.find(DISCLOSE_MATERIALS, o -> Json.intOf(o, "type", 0) == TYPE_POLITICS
                && (nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))
                && (memberId == null ? Json.boolOf(o, "isPublic", false) : Json.str(o, "memberId").equals(memberId)));
        Collections.reverse(rows);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            items.add(listItem(row));
        }
        return Json.ok("获取成功", Json.page(items, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /**
     * POST addDiscloseMaterial?type=2&memberId=[&nodeCode=] with the JSON body {"description",
     * "source", "pictureList":[{"picId","picSort"}], "streamId", "isPublic", "isAnonymous"}
     * (PoliticsAddActivity): a new question of the logged-in member. Pictures and the video must be
     * uploaded resources (uploadResource). data is the question as the list shows it.
     */
    private JsonObject addDiscloseMaterial(Request r) throws Exception {
        if (r.intParam("type", 0) != TYPE_POLITICS) {
            return handOn(otherAdd, r);
        }
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("提交内容不是JSON");
        }
        String description = Json.str(body, "description").trim();
        if (description.isEmpty()) {
            throw new ApiError("内容不能为空");
        }
        List<JsonObject> pictures = new ArrayList<JsonObject>();
        if (body.has("pictureList") && body.get("pictureList").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("pictureList")) {
                JsonObject picture = element.getAsJsonObject();
                pictures.add(picture);
            }
        }
        pictures.sort((a, b) -> Integer.compare(Json.intOf(a, "picSort", 0), Json.intOf(b, "picSort", 0)));
        JsonArray pictureList = new JsonArray();
        for (JsonObject picture : pictures) {
            JsonObject resource = resource(Json.str(picture, "picId"));
            if (Json.intOf(resource, "type", 0) != RESOURCE_PICTURE) {
                throw new ApiError("图片不存在: " + Json.str(picture, "picId"));
            }
            JsonObject item = new JsonObject();
            item.add("picId", resource.get("id"));
            item.add("url", resource.get("url"));
            pictureList.add(item);
        }
        JsonObject record = new JsonObject();
        record.addProperty("type", TYPE_POLITICS);
        record.add("memberId", member.get("id"));
        String nodeCode = r.opt("nodeCode") != null ? r.opt("nodeCode") : Json.str(member, "nodeCode");
        record.addProperty("nodeCode", nodeCode);
        record.addProperty("title", description.length() > 30 ? description.substring(0, 30) : description);
        record.addProperty("description", description);
        record.addProperty("source", Json.intOf(body, "source", 0));
        record.addProperty("isPublic", Json.boolOf(body, "isPublic", true));
        record.addProperty("isAnonymous", Json.boolOf(body, "isAnonymous", false));
        record.add("pictures", pictureList);
        if (!Json.str(body, "streamId").isEmpty()) {
            JsonObject resource = resource(Json.str(body, "streamId"));
            if (Json.intOf(resource, "type", 0) == RESOURCE_PICTURE) {
                throw new ApiError("视频不存在: " + Json.str(body, "streamId"));
            }
            JsonObject stream = new JsonObject();
            stream.add("streamId", resource.get("id"));
            stream.add("streamPlayUrl", resource.get("url"));
            stream.addProperty("samplePicUrl", "");
            record.add("stream", stream);
        }
        record.addProperty("creationTime", Json.now());
        record.addProperty("replyContent", "");
        record.addProperty("replyTime", "");
        store.insert(DISCLOSE_MATERIALS, record);
        return Json.ok("提交成功", listItem(record));
    }

    /**
     * GET getDiscloseMaterialInfo?id=[&memberId=] (PoliticsDetailActivity): data is the question
     * as PoliticsDetailBean reads it. A question that is not public is shown to its asker only.
     */
    private JsonObject getDiscloseMaterialInfo(Request r) throws Exception {
        JsonObject row = store.byId(DISCLOSE_MATERIALS, r.require("id"));
        if (row == null || Json.intOf(row, "type", 0) != TYPE_POLITICS) {
            return handOn(otherInfo, r);
        }
        JsonObject member = BaseEndpoints.member(store, r);
        if (!Json.boolOf(row, "isPublic", false)
                && (member == null || !Json.str(member, "id").equals(Json.str(row, "memberId")))) {
            throw new ApiError("该问政未公开");
        }
        JsonObject data = common(row);
        JsonObject asker = asker(row);
        data.addProperty("memberNickname", asker == null ? "匿名用户" : Json.str(asker, "nickName"));
        data.addProperty("memberResourceUrl", asker == null ? "" : Json.str(asker, "photoUrl"));
        JsonArray pictureList = new JsonArray();
        for (JsonElement picture : pictures(row)) {
            JsonObject item = new JsonObject();
            item.add("originalPicUrl", picture.getAsJsonObject().get("url"));
            pictureList.add(item);
        }
        data.add("pictureList", pictureList);
        return Json.ok("获取成功", data);
    }

    /** A question as PoliticsListBean reads it. */
    private JsonObject listItem(JsonObject row) {
        JsonObject item = common(row);
        JsonObject asker = asker(row);
        if (asker != null) {
            JsonObject memberInfo = new JsonObject();
            memberInfo.add("nickName", asker.get("nickName"));
            memberInfo.add("resourceUrl", asker.get("photoUrl"));
            item.add("memberInfo", memberInfo);
        }
        JsonArray urls = new JsonArray();
        for (JsonElement picture : pictures(row)) {
            urls.add(picture.getAsJsonObject().get("url"));
        }
        item.add("pictureUrlList", urls);
        item.addProperty("isExistPic", urls.size() > 0);
        return item;
    }

    /** The fields the list and the detail share. */
    private static JsonObject common(JsonObject row) {
        JsonObject item = new JsonObject();
        item.add("id", row.get("id"));
        item.addProperty("title", Json.str(row, "title"));
        item.addProperty("description", Json.str(row, "description"));
        item.addProperty("creationTime", Json.str(row, "creationTime"));
        item.addProperty("replyContent", Json.str(row, "replyContent"));
        item.addProperty("replyTime", Json.str(row, "replyTime"));
        item.addProperty("isPublic", Json.boolOf(row, "isPublic", false));
        boolean hasStream = row.has("stream") && row.get("stream").isJsonObject();
        item.addProperty("isExistStream", hasStream);
        if (hasStream) {
            JsonObject stream = row.getAsJsonObject("stream");
            JsonObject streamInfo = new JsonObject();
            streamInfo.addProperty("streamPlayUrl", Json.str(stream, "streamPlayUrl"));
            streamInfo.addProperty("samplePicUrl", Json.str(stream, "samplePicUrl"));
            item.add("streamInfo", streamInfo);
        }
        return item;
    }

    /** The asker, or null for an anonymous question (or one whose member is gone). */
    private JsonObject asker(JsonObject row) {
        return Json.boolOf(row, "isAnonymous", false) ? null : store.byId(BaseEndpoints.MEMBERS, Json.str(row, "memberId"));
    }

    private static JsonArray pictures(JsonObject row) {
        return row.has("pictures") && row.get("pictures").isJsonArray() ? row.getAsJsonArray("pictures") : new JsonArray();
    }

    private JsonObject resource(String id) {
        JsonObject resource = store.byId(BaseEndpoints.RESOURCES, id);
        if (resource == null) {
            throw new ApiError("文件不存在: " + id);
        }
        return resource;
    }

    private static JsonObject handOn(Endpoint other, Request r) throws Exception {
        if (other == null) {
            throw new ApiError("不支持的类型");
        }
        return other.handle(r);
    }

    // ---------------------------------------------------------------- content reports

    /**
     * Multipart POST addContentReport with the field data = {"memberId","title","contentId",
     * "contentType","reasonExplain","reason":"1,4"} (ReportActivity): stores the report of a
     * logged-in member on an existing content. The reasons are the 1-based numbers of the screen's
     * list; at least one is needed.
     */
    private JsonObject addContentReport(Request r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(r.require("data")).getAsJsonObject();
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ApiError("参数data不是JSON");
        }
        JsonObject member = store.byId(BaseEndpoints.MEMBERS, Json.str(data, "memberId"));
        if (member == null) {
            throw new ApiError("请先登录");
        }
        long contentType = Json.longOf(data, "contentType", 0);
        JsonObject content = BaseEndpoints.findContent(store, contentType, Json.str(data, "contentId"));
        if (content == null) {
            throw new ApiError("内容不存在");
        }
        JsonArray reasons = new JsonArray();
        for (String reason : Json.str(data, "reason").split(",")) {
            if (reason.trim().isEmpty()) {
                continue;
            }
            try {
                int number = Integer.parseInt(reason.trim());
                if (number < 1) {
                    throw new NumberFormatException();
                }
                reasons.add(number);
            } catch (NumberFormatException e) {
                throw new ApiError("举报原因有误: " + reason);
            }
        }
        if (reasons.size() == 0) {
            throw new ApiError("请选择举报原因");
        }
        JsonObject report = new JsonObject();
        report.add("memberId", member.get("id"));
        report.add("contentId", content.get("id"));
        report.addProperty("contentType", contentType);
        report.addProperty("title", Json.str(data, "title"));
        report.add("reasons", reasons);
        report.addProperty("reasonExplain", Json.str(data, "reasonExplain"));
        report.addProperty("createTime", Json.now());
        store.insert(CONTENT_REPORTS, report);
        return Json.ok("举报成功", report.deepCopy());
    }
}
