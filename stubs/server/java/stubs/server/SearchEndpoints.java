// Stands in for the app's content server (which can't be had here): content search and hot words.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * searchContent?word=&nodeCode=&pageNo=&pageSize= (pages from 1, SearchResultPagingListActivity):
 * the published contents whose title or summary holds the word, newest first, as data
 * {list:[item], total} read by JsonParser.searchRainbowContent / searchContent. Each search counts
 * its word in "hotWords".
 * <p>
 * listHotSearchWord?pageNo=&pageSize=&nodeCode= (pages from 0): the words of "hotWords", most
 * searched first, as data {listWord:[{word, count}], total} (JsonParser.listHotSearchWord).
 */
final class SearchEndpoints {
    static final String HOT_WORDS = "hotWords";

    private final Store store;

    private SearchEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        SearchEndpoints e = new SearchEndpoints(server);
        server.register("searchContent", e::searchContent);
        server.register("listHotSearchWord", e::listHotSearchWord);
    }

    private JsonObject searchContent(Request r) {
        final String word = r.require("word").trim();
        if (word.isEmpty()) {
            throw new ApiError("请输入搜索内容");
        }
        final String nodeCode = r.opt("nodeCode");
        List<JsonObject> found = new ArrayList<JsonObject>(store.find(BaseEndpoints.CONTENTS, o ->
                Json.boolOf(o, "published", true)
                        && (nodeCode == null || Json.str(o, "nodeCode").isEmpty() || Json.str(o, "nodeCode").equals(nodeCode))
                        && (Json.str(o, "title").contains(word) || Json.str(o, "summary").contains(word))));
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime"));
            }
        });
        countWord(word);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject content : Json.slice(found, r.intParam("pageNo", 1), r.intParam("pageSize", 10), 1)) {
            JsonObject item = ColumnEndpoints.item(store, content);
            item.addProperty("appPublishTime", Json.str(content, "publishTime"));
            if (!item.has("sourceType")) {
                item.addProperty("sourceType", 1);
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", Json.array(items));
        data.addProperty("total", found.size());
        return Json.ok("获取成功", data);
    }

    private void countWord(final String word) {
        JsonObject hot = store.first(HOT_WORDS, o -> Json.str(o, "word").equals(word));
        if (hot != null) {
            Json.increment(hot, "count", 1);
        } else {
            hot = new JsonObject();
            hot.addProperty("word", word);
            hot.addProperty("count", 1);
            store.insert(HOT_WORDS, hot);
        }
    }

    private JsonObject listHotSearchWord(Request r) {
        List<JsonObject> words = new ArrayList<JsonObject>(store.all(HOT_WORDS));
        Collections.sort(words, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.longOf(b, "count", 0), Json.longOf(a, "count", 0));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject word : Json.slice(words, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0)) {
            list.add(word.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("listWord", list);
        data.addProperty("total", words.size());
        return Json.ok("获取成功", data);
    }
}
