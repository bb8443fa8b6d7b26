// Stands in for the app's content server (which can't be had here): a column's home page.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * getChildrenByParentId and listChannelByParentId (Api): a column's subcolumns (by "parentId").
 * <p>
 * getColumnHomePageData (Api, VideoApi, AudioApi; and the static file
 * getColumnHomePageData_{column}_{pageNo}_{pageSize}.json made from it): a column's focus
 * contents and one page of its contents, read by JsonParser.getColumnHomePageData* as
 * data {"style", "focusList":[...], "contentList":[...]} plus "total", "pageNo", "pageSize",
 * and the column's "templateStyle" (row styles per content type) when its seed has one.
 * <p>
 * Contents belong to a column through "columnId" (or a "columnIds" array); they are ordered by
 * "sort" (larger first), then "publishTime" (newer first). "focus": true puts one in focusList
 * (at most focusNo, default 5). publishFlag=1 leaves out contents with "published": false. Each
 * item is the stored content with the list fields the parsers read filled in ("" / 0 / [] when
 * the seed has none) and commentCount counted from the "comments" collection; an activity's
 * status is where its activity stands (HuodongEndpoints.listState).
 */
final class ColumnEndpoints {
    static final String COLUMNS = "columns";

    /** Fields the list parsers read with getString / getInt, and their empty values. */
    private static final String[] TEXT_FIELDS = {"title", "summary", "subTitle", "publishTime", "startDate", "endDate",
            "startTime", "endTime", "imgUrl", "style", "duration", "shareUrl", "shareUlr", "city", "source"};
    private static final String[] NUMBER_FIELDS = {"participantsNumber", "playCount", "topCount", "imgCount",
            "status", "fromFlag"};
    /** Seed bookkeeping that items do not show. */
    private static final String[] HIDDEN_FIELDS = {"columnId", "columnIds", "focus", "sort", "published", "body"};

    private final Store store;

    private ColumnEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        ColumnEndpoints e = new ColumnEndpoints(server);
        server.register("getColumnHomePageData", e::getColumnHomePageData);
        server.register("getChildrenByParentId", e::getChildrenByParentId);
        server.register("listChannelByParentId", e::listChannelByParentId);
    }

    /**
     * GET getChildrenByParentId?parentId=: the column's subcolumns in their sort order, each with
     * its own subcolumns as "children". data {"list":[{columnId, columnName, contentType, imageUrl,
     * children:[...]}]}
     */
    private JsonObject getChildrenByParentId(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject column : childrenOf(r.require("parentId"))) {
            JsonObject entry = channel(column);
            JsonArray children = new JsonArray();
            for (JsonObject child : childrenOf(Json.str(column, "id"))) {
                children.add(channel(child));
            }
            entry.add("children", children);
            list.add(entry);
        }
        return Json.ok("获取成功", listData(list));
    }

    /**
     * GET listChannelByParentId?parentId=: the column's subcolumns in their sort order, each saying
     * whether it has subcolumns of its own. data {"list":[{columnId, columnName, contentType,
     * imageUrl, existSubcolumn}]}
     */
    private JsonObject listChannelByParentId(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject column : childrenOf(r.require("parentId"))) {
            JsonObject entry = channel(column);
            entry.addProperty("existSubcolumn", !childrenOf(Json.str(column, "id")).isEmpty());
            list.add(entry);
        }
        return Json.ok("获取成功", listData(list));
    }

    private List<JsonObject> childrenOf(final String parentId) {
        List<JsonObject> columns = new ArrayList<JsonObject>(store.find(COLUMNS, o -> Json.str(o, "parentId").equals(parentId)));
        Collections.sort(columns, (a, b) -> Long.compare(Json.longOf(a, "sort", 0), Json.longOf(b, "sort", 0)));
        return columns;
    }

    private static JsonObject channel(JsonObject column) {
        JsonObject entry = new JsonObject();
        entry.add("columnId", column.get("id"));
        entry.addProperty("columnName", Json.str(column, "name"));
        entry.addProperty("contentType", Json.intOf(column, "contentType", 0));
        entry.addProperty("imageUrl", Json.str(column, "imageUrl"));
        return entry;
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** GET getColumnHomePageData?column=&publishFlag=&focusNo=&nodeCode=&pageNo=&pageSize= */
    private JsonObject getColumnHomePageData(Request r) {
        JsonObject column = store.byId(COLUMNS, r.require("column"));
        if (column == null) {
            throw new ApiError("栏目不存在");
        }
        String nodeCode = r.opt("nodeCode");
        if (nodeCode != null && !Json.str(column, "nodeCode").isEmpty() && !Json.str(column, "nodeCode").equals(nodeCode)) {
            throw new ApiError("栏目不属于该节点");
        }
        final boolean publishedOnly = r.intParam("publishFlag", 0) == 1;
        List<JsonObject> contents = contentsOf(store, column, publishedOnly);
        int focusNo = r.intParam("focusNo", 5);
        JsonArray focusList = new JsonArray();
        for (JsonObject content : contents) {
            if (focusList.size() < focusNo && Json.boolOf(content, "focus", false)) {
                focusList.add(item(store, content));
            }
        }
        JsonObject page = Json.page(contents, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray contentList = new JsonArray();
        for (JsonElement content : page.getAsJsonArray("list")) {
            contentList.add(item(store, content.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("columnId", column.get("id"));
        data.addProperty("columnName", Json.str(column, "name"));
        data.addProperty("style", Json.intOf(column, "style", 1));
        data.add("focusList", focusList);
        data.add("contentList", contentList);
        data.add("total", page.get("total"));
        data.add("pageNo", page.get("pageNo"));
        data.add("pageSize", page.get("pageSize"));
        data.add("totalPage", page.get("totalPage"));
        data.add("defaultServiceList", FindEndpoints.defaultServiceList(store, column));
        if (column.has("templateStyle")) {
            data.add("templateStyle", column.get("templateStyle"));
        }
        return Json.ok("获取成功", data);
    }

    /** The column's contents in display order. */
    static List<JsonObject> contentsOf(Store store, JsonObject column, final boolean publishedOnly) {
        final String columnId = Json.str(column, "id");
        List<JsonObject> contents = store.find(BaseEndpoints.CONTENTS, o -> inColumn(o, columnId)
                && (!publishedOnly || Json.boolOf(o, "published", true)));
        Collections.sort(contents, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int bySort = Long.compare(Json.longOf(b, "sort", 0), Json.longOf(a, "sort", 0));
                return bySort != 0 ? bySort : Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime"));
            }
        });
        return new ArrayList<JsonObject>(contents);
    }

    private static boolean inColumn(JsonObject content, String columnId) {
        if (Json.sameValue(content, "columnId", columnId)) {
            return true;
        }
        JsonElement ids = content.get("columnIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (id.isJsonPrimitive() && id.getAsString().equals(columnId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A list item for the content (a copy), with counts from the store. */
    static JsonObject item(Store store, JsonObject content) {
        JsonObject item = content.deepCopy();
        for (String hidden : HIDDEN_FIELDS) {
            item.remove(hidden);
        }
        for (String field : TEXT_FIELDS) {
            if (!item.has(field) || item.get(field).isJsonNull()) {
                item.addProperty(field, "");
            }
        }
        for (String field : NUMBER_FIELDS) {
            if (!item.has(field) || item.get(field).isJsonNull()) {
                item.addProperty(field, 0);
            }
        }
        if (!item.has("contentId")) {
            item.add("contentId", content.get("id"));
        }
        if (!item.has("imgList") || !item.get("imgList").isJsonArray()) {
            JsonArray images = new JsonArray();
            if (!Json.str(content, "imgUrl").isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", Json.str(content, "imgUrl"));
                image.addProperty("bigUrl", Json.str(content, "imgUrl"));
                images.add(image);
            }
            item.add("imgList", images);
        }
        if (Json.str(item, "shareUlr").isEmpty()) {
            item.addProperty("shareUlr", Json.str(item, "shareUrl"));
        }
        final String id = Json.str(content, "id");
        final long type = Json.longOf(content, "contentType", -1);
        JsonObject activity = type == 1 ? store.byId(HuodongEndpoints.ACTIVITIES, id) : null;
        if (activity != null) {
            item.addProperty("status", HuodongEndpoints.listState(activity));
        }
        item.addProperty("commentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.sameValue(o, "contentId", id)
                && Json.longOf(o, "contentType", -1) == type));
        return item;
    }
}
