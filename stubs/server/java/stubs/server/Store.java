// Stands in for the app's content server (which can't be had here): its in-memory data store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects, each with its own id counter, plus a map of binary blobs
 * (uploaded files).
 * <p>
 * Seeded from the data directory: every {@code NAME.json} file there holds a JSON array of
 * objects and becomes the collection NAME (a file holding one object becomes a collection of one).
 * Nothing is written back: what one call writes the next call reads, and a restart starts from
 * the seed again. A collection that has no file starts empty the first time it is used.
 * <p>
 * Objects handed out are the stored ones (not copies): changing them changes the store. The
 * server runs every request while holding this store's lock, so handlers need no locking of their
 * own; the methods are synchronized anyway for callers outside a request (tests).
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, Long> lastIds = new LinkedHashMap<String, Long>();
    private final Map<String, byte[]> blobs = new LinkedHashMap<String, byte[]>();

    /**
     * A store filled from the *.json files of dataDir (an empty store when dataDir is missing).
     */
    public static Store load(File dataDir) throws IOException {
        Store store = new Store();
        File[] files = dataDir == null ? null : dataDir.listFiles();
        if (files == null) {
            return store;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.endsWith(".json")) {
                continue;
            }
            String collection = name.substring(0, name.length() - ".json".length());
            Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            try {
                JsonElement root = JsonParser.parseReader(reader);
                List<JsonObject> list = store.list(collection);
                if (root.isJsonArray()) {
                    for (JsonElement element : root.getAsJsonArray()) {
                        if (!element.isJsonObject()) {
                            throw new IOException(file + ": every element must be a JSON object");
                        }
                        list.add(element.getAsJsonObject());
                    }
                } else if (root.isJsonObject()) {
                    list.add(root.getAsJsonObject());
                } else {
                    throw new IOException(file + ": expected a JSON array of objects");
                }
                for (JsonObject object : list) {
                    long id = Json.longOf(object, "id", 0);
                    if (id > store.lastId(collection)) {
                        store.lastIds.put(collection, id);
                    }
                }
            } catch (RuntimeException e) {
                throw new IOException(file + ": " + e.getMessage(), e);
            } finally {
                reader.close();
            }
        }
        return store;
    }

    private List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            collections.put(collection, list);
        }
        return list;
    }

    private long lastId(String collection) {
        Long id = lastIds.get(collection);
        return id == null ? 0 : id;
    }

    /** Names of the collections that exist so far. */
    public synchronized Set<String> collections() {
        return new TreeSet<String>(collections.keySet());
    }

    /** Every object of the collection, in stored order (a new list of the stored objects). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<JsonObject>(list(collection));
    }

    /** The objects the predicate accepts, in stored order. */
    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject object : list(collection)) {
            if (filter.test(object)) {
                found.add(object);
            }
        }
        return found;
    }

    /** The first object the predicate accepts, or null. */
    public synchronized JsonObject first(String collection, Predicate<JsonObject> filter) {
        for (JsonObject object : list(collection)) {
            if (filter.test(object)) {
                return object;
            }
        }
        return null;
    }

    /** How many objects the predicate accepts. */
    public synchronized int count(String collection, Predicate<JsonObject> filter) {
        return find(collection, filter).size();
    }

    /**
     * The object whose "id" equals id (compared as text, so 12 and "12" match), or null. A null or
     * empty id finds nothing.
     */
    public synchronized JsonObject byId(String collection, Object id) {
        if (id == null || String.valueOf(id).trim().isEmpty()) {
            return null;
        }
        final String wanted = String.valueOf(id).trim();
        return first(collection, o -> Json.sameValue(o, "id", wanted));
    }

    /** The next id of the collection (one more than the largest id seen), reserving it. */
    public synchronized long nextId(String collection) {
        long id = lastId(collection) + 1;
        lastIds.put(collection, id);
        return id;
    }

    /**
     * Adds the object to the collection. An object without "id" gets the next id of the
     * collection; one with an id moves the counter past it. Returns the object.
     */
    public synchronized JsonObject insert(String collection, JsonObject object) {
        if (!object.has("id") || object.get("id").isJsonNull()) {
            object.addProperty("id", nextId(collection));
        } else {
            long id = Json.longOf(object, "id", 0);
            if (id > lastId(collection)) {
                lastIds.put(collection, id);
            }
        }
        list(collection).add(object);
        return object;
    }

    /** Removes the objects the predicate accepts; returns how many were removed. */
    public synchronized int remove(String collection, Predicate<JsonObject> filter) {
        int removed = 0;
        for (Iterator<JsonObject> it = list(collection).iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Stores bytes under a key (replacing what was there). */
    public synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
    }

    /** The bytes stored under the key, or null. */
    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    /** The whole collection as a JSON array (copies), e.g. for a test to look at. */
    public synchronized JsonArray toJson(String collection) {
        JsonArray array = new JsonArray();
        for (JsonObject object : list(collection)) {
            array.add(object.deepCopy());
        }
        return array;
    }
}
