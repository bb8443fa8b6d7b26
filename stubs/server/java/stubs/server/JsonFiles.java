// Stands in for the app's content server (which can't be had here): the static JSON files of its JSON host.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The static JSON files that the real server publishes (com.tj.tjbase.http.jsonapi). The app asks
 * for {@code jsonHost + "{nodeCode}/{address}[_{essenceType}][_{id}][_{tagsName}][_{pageNo}_{pageSize}].json"}
 * (JsonApiBean.getPath; tagsName URL-encoded) and falls back to the live request when the file is
 * missing or its "suc" is not 1.
 * <p>
 * Each file holds what the live method of the same name answers for the same parameters: the file
 * is computed by running that method (registered on the server) with the parameters the name
 * encodes, plus the fixed ones the app's fallback request sends. A file is missing (404) when its
 * address is unknown, its name does not fit the address, the node is unknown, no method of that
 * name is registered yet, or the method answers an error (e.g. no such column).
 */
final class JsonFiles {
    /** How a file name maps onto the parameters of its live method. */
    static final class Spec {
        final String method;
        final boolean essence;
        final String idParam;
        final boolean tags;
        final boolean paged;
        final Map<String, String> fixed = new LinkedHashMap<String, String>();

        Spec(String method, boolean essence, String idParam, boolean tags, boolean paged, String... fixedPairs) {
            this.method = method;
            this.essence = essence;
            this.idParam = idParam;
            this.tags = tags;
            this.paged = paged;
            for (int i = 0; i + 1 < fixedPairs.length; i += 2) {
                fixed.put(fixedPairs[i], fixedPairs[i + 1]);
            }
        }
    }

    /** File address (JsonAddress) to its spec, as the app's callers build them. */
    static final Map<String, Spec> SPECS = new LinkedHashMap<String, Spec>();

    static {
        // Api / VideoApi / AudioApi.getColumnHomePageData, BaseApi.loadData
        SPECS.put("getColumnHomePageData", new Spec("getColumnHomePageData", false, "column", false, true,
                "publishFlag", "1", "focusNo", "5"));
        // BaseApi.loadData (getHomePageData)
        SPECS.put("getHomePageData", new Spec("getHomePageData", false, null, false, false, "publishFlag", "1"));
        // BaseApi.loadData (listActivity)
        SPECS.put("listActivity", new Spec("listActivity", false, null, false, true));
        // VideoApi / AudioApi essence channel: setEssenceCategoryType, fallback param "type"
        SPECS.put("getEssenceChannel", new Spec("getEssenceChannel", true, null, false, false));
        // MediaSubApi
        SPECS.put("getSelfMediaCategoryList", new Spec("getSelfMediaCategoryList", false, null, false, false));
        SPECS.put("getSelfContentCategoryList", new Spec("getSelfContentCategoryList", false, "id", false, false));
        SPECS.put("getSelfContentList", new Spec("getSelfContentList", false, "contentCategoryId", false, true));
        // BaoLiaoApi
        SPECS.put("listDiscloseChannel", new Spec("listDiscloseChannel", false, null, false, false));
        SPECS.put("listAllDiscloseChannel", new Spec("listAllDiscloseChannel", false, null, false, false));
        // PoliticsApi (fallback "v1/listAskPolitics")
        SPECS.put("listAskPolitics", new Spec("v1/listAskPolitics", false, null, false, true));
        // Api live rooms: tags and page, fallback "listLiveroomsByTags" with "tags"
        SPECS.put("listLiveroomsByTags", new Spec("listLiveroomsByTags", false, null, true, true, "publishFlag", "1"));
        SPECS.put("listLiveroomTags", new Spec("listLiveroomTags", false, null, false, false));
    }

    private final ContentServer server;

    JsonFiles(ContentServer server) {
        this.server = server;
    }

    /**
     * The file at path (relative to the JSON host and still URL-encoded as it came, e.g.
     * "xuyong/getColumnHomePageData_1_1_10.json"), or null when there is no such file.
     */
    JsonObject file(String path) {
        if (!path.endsWith(".json")) {
            return null;
        }
        String nodeCode = null;
        String fileName = path;
        int slash = path.lastIndexOf('/');
        if (slash >= 0) {
            nodeCode = Request.decode(path.substring(0, slash));
            fileName = path.substring(slash + 1);
            if (nodeCode.isEmpty() || nodeCode.contains("/")) {
                return null;
            }
            final String code = nodeCode;
            if (server.store().first(BaseEndpoints.NODES, o -> Json.str(o, "nodeCode").equals(code)) == null) {
                return null;
            }
        }
        String stem = fileName.substring(0, fileName.length() - ".json".length());
        List<String> parts = new ArrayList<String>(Arrays.asList(stem.split("_", -1)));
        Spec spec = SPECS.get(parts.remove(0));
        if (spec == null) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<String, String>(spec.fixed);
        if (nodeCode != null) {
            params.put("nodeCode", nodeCode);
        }
        if (spec.essence) {
            if (parts.isEmpty() || !isInt(parts.get(0))) {
                return null;
            }
            params.put("type", parts.remove(0));
        }
        if (spec.idParam != null) {
            if (parts.isEmpty() || !isInt(parts.get(0))) {
                return null;
            }
            params.put(spec.idParam, parts.remove(0));
        }
        if (spec.paged && parts.size() >= 2 && isInt(parts.get(parts.size() - 2)) && isInt(parts.get(parts.size() - 1))) {
            params.put("pageSize", parts.remove(parts.size() - 1));
            params.put("pageNo", parts.remove(parts.size() - 1));
        }
        if (spec.tags && !parts.isEmpty()) {
            StringBuilder tags = new StringBuilder();
            for (String part : parts) {
                tags.append(tags.length() == 0 ? "" : "_").append(part);
            }
            parts.clear();
            params.put("tags", Request.decode(tags.toString()));
        }
        if (!parts.isEmpty()) {
            return null;
        }
        if (server.endpoint(spec.method) == null) {
            return null;
        }
        JsonObject answer = server.invoke(spec.method, params);
        return Json.isSuccess(answer) ? answer : null;
    }

    private static boolean isInt(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
