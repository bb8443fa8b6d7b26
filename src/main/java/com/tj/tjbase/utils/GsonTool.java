/*
 * Converts JSON text to beans with one shared Gson instance, either as a single object or as a
 * list from a JSON array.
 */
package com.tj.tjbase.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson mapping of server JSON to beans.
 */
public class GsonTool {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of beans; empty text, null or a non-array gives an empty list.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        // Malformed text throws from the parser rather than giving an empty list. Only well-formed
        // non-arrays, such as an object, are turned away.
        JsonElement root = JsonParser.parseString(json);
        if (root == null || !root.isJsonArray()) {
            return list;
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement element : array) {
            // Each element is mapped on its own into the bean class.
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
