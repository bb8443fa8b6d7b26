// Stands in for the app's content server (which can't be had here): JSON helpers and the answer envelope.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The envelope every answer has, as BaseJsonParser reads it: {"suc":1,"message":"...","data":...}
 * for success, {"suc":0,"message":"..."} for an error ("message" is always there: getResult
 * ignores an answer without it). Lists are {"list":[...],"total":N,"pageNo":..,"pageSize":..,
 * "totalPage":..} (CommomResultList reads list and total).
 */
public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** An answer holding this key is sent as that text instead of JSON (the XML of the fee calls). */
    public static final String RAW_TEXT = "_rawText";

    private Json() {
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", 1);
        answer.addProperty("message", message == null ? "" : message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    public static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", 0);
        answer.addProperty("message", message == null ? "" : message);
        return answer;
    }

    public static boolean isSuccess(JsonObject answer) {
        return answer != null && longOf(answer, "suc", 0) == 1;
    }

    /** A new empty object, for building "data". */
    public static JsonObject object() {
        return new JsonObject();
    }

    // ---------------------------------------------------------------- fields

    /** The field as text ("" for a missing or null field; numbers and booleans as written). */
    public static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static long longOf(JsonObject object, String key, long fallback) {
        String text = str(object, key).trim();
        if (text.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    public static int intOf(JsonObject object, String key, int fallback) {
        return (int) longOf(object, key, fallback);
    }

    public static boolean boolOf(JsonObject object, String key, boolean fallback) {
        String text = str(object, key).trim();
        if (text.isEmpty()) {
            return fallback;
        }
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /**
     * True when the field, read as text, equals value: ids match whether stored as 12 or "12", and
     * a numeric text matches numerically ("012" and "12.0" match 12).
     */
    public static boolean sameValue(JsonObject object, String key, Object value) {
        if (value == null) {
            return false;
        }
        String a = str(object, key).trim();
        String b = String.valueOf(value).trim();
        if (a.equals(b)) {
            return true;
        }
        try {
            return !a.isEmpty() && !b.isEmpty() && Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Adds 1 (or delta) to a numeric field (a missing field counts as 0); returns the new value. */
    public static long increment(JsonObject object, String key, long delta) {
        long value = longOf(object, key, 0) + delta;
        object.addProperty(key, value);
        return value;
    }

    /** The value as a JSON number when it is a whole number, else as text. */
    public static JsonPrimitive numberOrText(String value) {
        if (value != null) {
            try {
                return new JsonPrimitive(Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                // falls through to text
            }
        }
        return new JsonPrimitive(value == null ? "" : value);
    }

    public static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) {
            array.add(object);
        }
        return array;
    }

    // ---------------------------------------------------------------- time

    /** Now as "yyyy-MM-dd HH:mm:ss", the format of the times in the seed. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- paging

    /**
     * One page of a list as {"list":[...],"total":N,"pageNo":P,"pageSize":S,"totalPage":T}.
     * Pages count from firstPageNo; a page number below it reads as the first page, and a page
     * size below 1 as 10. A page past the end has an empty list.
     */
    public static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize, int firstPageNo) {
        if (pageSize < 1) {
            pageSize = 10;
        }
        if (pageNo < firstPageNo) {
            pageNo = firstPageNo;
        }
        int from = (int) Math.min((long) (pageNo - firstPageNo) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        JsonObject data = new JsonObject();
        data.add("list", array(rows.subList(from, to)));
        data.addProperty("total", rows.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return data;
    }

    /** The rows of one page (see page) without the wrapping object. */
    public static List<JsonObject> slice(List<JsonObject> rows, int pageNo, int pageSize, int firstPageNo) {
        if (pageSize < 1) {
            pageSize = 10;
        }
        if (pageNo < firstPageNo) {
            pageNo = firstPageNo;
        }
        int from = (int) Math.min((long) (pageNo - firstPageNo) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        return rows.subList(from, to);
    }
}
