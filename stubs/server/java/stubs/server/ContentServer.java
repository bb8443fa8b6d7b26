// Stands in for the app's content server (which can't be had here): the HTTP server and its routing.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small working replacement of the app's content server, on 127.0.0.1 only.
 * <p>
 * Routes (paths relative to baseUrl()):
 * <ul>
 * <li>{@code METHOD} and {@code v1/METHOD}: a server method (GET or POST, query, urlencoded or
 * multipart parameters), answered by the Endpoint registered under that name ("v1/" is tried as
 * registered first, then without the prefix). Signed requests (a "sign" header) are checked first
 * and answered AES-encrypted; unsigned ones get plain JSON. An unknown method is a 404.</li>
 * <li>{@code json/{nodeCode}/{address}[_parts].json}: the static JSON files (see JsonFiles);
 * jsonHost is {@link #jsonHost()}.</li>
 * <li>{@code resource/{id}/{fileName}}: an uploaded file (see BaseEndpoints.uploadResource).</li>
 * </ul>
 * Methods are added with {@link #register}; each group of them has an install method called from
 * the constructor (BaseEndpoints, ColumnEndpoints, ...).
 */
public final class ContentServer {

    private final List<Runnable> stopTasks = new ArrayList<>();
    public static final String PORT_PROPERTY = "stubs.server.port";
    public static final String DATA_DIR_PROPERTY = "stubs.server.dataDir";
    public static final String LOG_PROPERTY = "stubs.server.log";
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    public static final String JSON_PREFIX = "json/";
    public static final String RESOURCE_PREFIX = "resource/";

    private final Store store;
    private final Signing signing;
    private final Map<String, Endpoint> endpoints = new TreeMap<String, Endpoint>();
    private final JsonFiles jsonFiles;
    private HttpServer http;
    private ExecutorService executor;
    private volatile boolean log = Boolean.getBoolean(LOG_PROPERTY);

    private ContentServer(Store store, Signing signing) {
        this.store = store;
        this.signing = signing;
        this.jsonFiles = new JsonFiles(this);
        BaseEndpoints.install(this);
        ColumnEndpoints.install(this);
        MediaEndpoints.install(this);
        AppEndpoints.install(this);
        BaoLiaoEndpoints.install(this);
        PoliticsReportEndpoints.install(this);
        WeatherEndpoints.install(this);
        MediaSubEndpoints.install(this);
        UserEndpoints.install(this);
        AnchorEndpoints.install(this);
        IntegralShopEndpoints.install(this);
        SearchEndpoints.install(this);
        HuodongEndpoints.install(this);
        VideoLiveEndpoints.install(this);
        FindEndpoints.install(this);
        SurveyVoteShakeEndpoints.install(this);
        DetailEndpoints.install(this);
        CommentEndpoints.install(this);
        LiveRoomEndpoints.install(this);
        BusEndpoints.install(this);
        LifeServiceEndpoints.install(this);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) with a store seeded from dataDir. The
     * AES key is read as Signing.findAesKey says.
     */
    public static ContentServer start(int port, File dataDir) throws IOException {
        Store store = Store.load(dataDir);
        Signing signing = new Signing(store, Signing.findAesKey(dataDir),
                Boolean.getBoolean(Signing.ALLOW_MISSING_NONCE_PROPERTY));
        ContentServer server = new ContentServer(store, signing);
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "content-server-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8089/": the app's host (TJBase.withHost). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The app's JSON host (TJBase.withJsonHost): baseUrl() + "json/". */
    public String jsonHost() {
        return baseUrl() + JSON_PREFIX;
    }

    /** Runs when the server stops (an endpoint group's own server, for example). */
    public void onStop(Runnable task) {
        stopTasks.add(task);
    }

    public void stop() {
        for (Runnable task : stopTasks) {
            task.run();
        }
        if (http != null) {
            http.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
            try {
                executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public Store store() {
        return store;
    }

    public Signing signing() {
        return signing;
    }

    /** Prints one line per request to stdout (also on with -Dstubs.server.log=true). */
    public void setLogging(boolean log) {
        this.log = log;
    }

    /** Adds (or replaces) the server method of that name. */
    public ContentServer register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        return this;
    }

    /** The method registered under name, or under name less a "v1/" prefix; null when none. */
    public Endpoint endpoint(String name) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null && name.startsWith("v1/")) {
            endpoint = endpoints.get(name.substring(3));
        }
        return endpoint;
    }

    /** Runs a method for the server itself (unsigned, under the store lock); its envelope. */
    public JsonObject invoke(String name, Map<String, String> params) {
        Endpoint endpoint = endpoint(name);
        if (endpoint == null) {
            return Json.error("没有这个接口: " + name);
        }
        return run(endpoint, Request.internal(name, params));
    }

    private JsonObject run(Endpoint endpoint, Request request) {
        synchronized (store) {
            try {
                JsonObject answer = endpoint.handle(request);
                return answer == null ? Json.error("没有结果") : answer;
            } catch (ApiError e) {
                return Json.error(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return Json.error("服务器错误: " + e);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String rawName = path.startsWith("/") ? path.substring(1) : path;
            String name = Request.decode(rawName);
            byte[] body = readAll(exchange.getRequestBody());
            if (name.startsWith(JSON_PREFIX)) {
                JsonObject answer;
                synchronized (store) {
                    // still URL-encoded: a tag name in the file name is decoded once, by JsonFiles
                    answer = jsonFiles.file(rawName.substring(JSON_PREFIX.length()));
                }
                if (answer == null) {
                    send(exchange, 404, "application/json;charset=UTF-8", Json.error("没有这个文件: " + name).toString());
                } else {
                    send(exchange, 200, "application/json;charset=UTF-8", Json.GSON.toJson(answer));
                }
                logLine(exchange, name, false, answer == null ? 404 : 200);
                return;
            }
            if (name.startsWith(RESOURCE_PREFIX)) {
                serveResource(exchange, name.substring(RESOURCE_PREFIX.length()));
                return;
            }
            Request request = parse(exchange, name, body);
            Endpoint endpoint = endpoint(name);
            JsonObject answer;
            int status = 200;
            if (request.isSigned()) {
                String refusal;
                synchronized (store) {
                    refusal = signing.verify(request);
                }
                if (refusal != null) {
                    answer = Json.error(refusal);
                } else if (endpoint == null) {
                    status = 404;
                    answer = Json.error("没有这个接口: " + name);
                } else {
                    answer = run(endpoint, request);
                }
            } else if (endpoint == null) {
                status = 404;
                answer = Json.error("没有这个接口: " + name);
            } else {
                answer = run(endpoint, request);
            }
            String text = answer.has(Json.RAW_TEXT) ? answer.get(Json.RAW_TEXT).getAsString() : Json.GSON.toJson(answer);
            if (request.isSigned()) {
                send(exchange, status, "text/plain;charset=UTF-8", signing.encrypt(text));
            } else {
                send(exchange, status, "application/json;charset=UTF-8", text);
            }
            logLine(exchange, name, request.isSigned(), status);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json;charset=UTF-8", Json.error("服务器错误: " + e).toString());
        } finally {
            exchange.close();
        }
    }

    private Request parse(HttpExchange exchange, String name, byte[] body) {
        List<String[]> query = Request.parseForm(exchange.getRequestURI().getRawQuery());
        List<String[]> form = new ArrayList<String[]>();
        List<Request.FilePart> files = new ArrayList<Request.FilePart>();
        String text = "";
        Headers requestHeaders = exchange.getRequestHeaders();
        String contentType = requestHeaders.getFirst("Content-Type");
        String lowerType = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 0) {
            if (lowerType.startsWith("multipart/")) {
                String boundary = Multipart.boundary(contentType);
                if (boundary != null) {
                    Multipart.parse(body, boundary, form, files);
                }
            } else if (lowerType.isEmpty() || lowerType.startsWith("application/x-www-form-urlencoded")) {
                form = Request.parseForm(new String(body, StandardCharsets.UTF_8).trim());
            } else {
                text = new String(body, StandardCharsets.UTF_8);
            }
        }
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : requestHeaders.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        boolean signed = headers.containsKey("sign");
        return new Request(exchange.getRequestMethod(), name, query, form, files, headers, signed).withText(text);
    }

    private void serveResource(HttpExchange exchange, String rest) throws IOException {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        JsonObject resource;
        byte[] bytes;
        synchronized (store) {
            resource = store.byId(BaseEndpoints.RESOURCES, id);
            bytes = resource == null ? null : store.blob(BaseEndpoints.blobKey(resource));
        }
        if (bytes == null) {
            send(exchange, 404, "application/json;charset=UTF-8", Json.error("没有这个文件").toString());
            logLine(exchange, RESOURCE_PREFIX + rest, false, 404);
            return;
        }
        String type = Json.str(resource, "mimeType");
        exchange.getResponseHeaders().set("Content-Type", type.isEmpty() ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        logLine(exchange, RESOURCE_PREFIX + rest, false, 200);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void logLine(HttpExchange exchange, String name, boolean signed, int status) {
        if (log) {
            System.out.println(exchange.getRequestMethod() + " /" + name + (signed ? " (signed)" : "") + " -> " + status);
        }
    }

    // ---------------------------------------------------------------- command line

    /**
     * Starts the server on the port given as the first argument, else the system property
     * stubs.server.port, else 8089, with the data directory stubs/server/data (or the system
     * property stubs.server.dataDir), prints its base URL and runs until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim())
                : Integer.parseInt(System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)).trim());
        File dataDir = new File(System.getProperty(DATA_DIR_PROPERTY, DEFAULT_DATA_DIR));
        if (!dataDir.isDirectory()) {
            System.err.println("no data directory " + dataDir.getAbsolutePath() + " (run from the project directory)");
            System.exit(2);
        }
        final ContentServer server = start(port, dataDir);
        server.setLogging(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("content server stand-in: host " + server.baseUrl() + " , JSON host " + server.jsonHost()
                + " (data " + dataDir.getPath() + ", collections " + server.store().collections() + ")");
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
