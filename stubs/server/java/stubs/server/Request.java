// Stands in for the app's content server (which can't be had here): one parsed request.
package stubs.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A request as the handlers see it: the method name, the query parameters (from the URL), the
 * body parameters (urlencoded form or the text parts of a multipart form), the file parts, and
 * the signature headers. xUtils sends query parameters in the URL for every HTTP method, and a
 * GET's body parameters in the URL too.
 */
public final class Request {
    /** A file part of a multipart form. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String httpMethod;
    private final String name;
    private final List<String[]> query;
    private final List<String[]> body;
    private final List<FilePart> files;
    private final Map<String, String> headers;
    private final boolean signed;
    private String text = "";

    public Request(String httpMethod, String name, List<String[]> query, List<String[]> body,
                   List<FilePart> files, Map<String, String> headers, boolean signed) {
        this.httpMethod = httpMethod;
        this.name = name;
        this.query = query == null ? new ArrayList<String[]>() : query;
        this.body = body == null ? new ArrayList<String[]>() : body;
        this.files = files == null ? new ArrayList<FilePart>() : files;
        this.headers = headers == null ? new LinkedHashMap<String, String>() : headers;
        this.signed = signed;
    }

    /** A request made inside the server (e.g. for a static JSON file): unsigned, parameters as given. */
    public static Request internal(String name, Map<String, String> params) {
        List<String[]> query = new ArrayList<String[]>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.add(new String[]{e.getKey(), e.getValue()});
        }
        return new Request("GET", name, query, null, null, null, false);
    }

    /** Sets the body text (see text()); returns this request. */
    Request withText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /** The body as text when it was neither a form nor multipart (e.g. a JSON body), else "". */
    public String text() {
        return text;
    }

    public String httpMethod() {
        return httpMethod;
    }

    /** The method name, e.g. "isSubscribe" (a "v1/" prefix is kept: "v1/listAskPolitics"). */
    public String name() {
        return name;
    }



    /** Whether the request came with a signature (it was checked before the handler runs). */
    public boolean isSigned() {
        return signed;
    }

    /** A request header (names are case-insensitive), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public List<String[]> queryParams() {
        return Collections.unmodifiableList(query);
    }

    public List<String[]> bodyParams() {
        return Collections.unmodifiableList(body);
    }

    public List<FilePart> files() {
        return Collections.unmodifiableList(files);
    }

    public FilePart file(String name) {
        for (FilePart part : files) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    /**
     * All parameters, query first and then body, sorted by name; a name given twice keeps its last
     * value. This is the map the app signs (BaseApi.AppKeySign), file parts left out.
     */
    public SortedMap<String, String> params() {
        SortedMap<String, String> all = new TreeMap<String, String>();
        for (String[] kv : query) {
            all.put(kv[0], kv[1]);
        }
        for (String[] kv : body) {
            all.put(kv[0], kv[1]);
        }
        return all;
    }

    /** The parameter's value (as in params()), or null when it was not sent. */
    public String param(String name) {
        return params().get(name);
    }

    /** The parameter, trimmed; null when it was not sent or is empty. */
    public String opt(String name) {
        String value = param(name);
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    /** The parameter, trimmed; an ApiError when it is missing or empty. */
    public String require(String name) {
        String value = opt(name);
        if (value == null) {
            throw new ApiError("缺少参数" + name);
        }
        return value;
    }

    /** The parameter as a whole number; fallback when it is missing, empty or not a number. */
    public long longParam(String name, long fallback) {
        String value = opt(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** The parameter as a whole number; an ApiError when it is missing or not a number. */
    public long requireLong(String name) {
        String value = require(name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "不是数字: " + value);
        }
    }

    // ---------------------------------------------------------------- parsing

    /** Pairs of an application/x-www-form-urlencoded text (or a raw query string), in order. */
    public static List<String[]> parseForm(String text) {
        List<String[]> pairs = new ArrayList<String[]>();
        if (text == null || text.isEmpty()) {
            return pairs;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.add(new String[]{decode(key), decode(value)});
        }
        return pairs;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
