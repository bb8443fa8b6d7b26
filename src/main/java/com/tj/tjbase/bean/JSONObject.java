/*
 * Subclasses the null-tolerant object and makes every nested read return this package's JSONObject
 * or JSONArray. Objects come back through the overridden copy hook, and arrays come back through a
 * text round trip. The constructors only pass their input on to the parent.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;
import org.json.JSONTokener;

import java.util.Map;

/**
 * The null-tolerant JSONObject of com.torvevo.xuyong.utils (missing or null keys read as "", 0,
 * false or an empty object/array), under the name the tj modules use. Nested objects and arrays
 * come back as this package's types, so callers can keep chaining.
 */
public class JSONObject extends com.torvevo.xuyong.utils.JSONObject {

    public JSONObject() throws JSONException {
        super();
    }

    public JSONObject(JSONTokener x) throws JSONException {
        super(x);
    }

    public JSONObject(Map<?, ?> copyFrom) throws JSONException {
        super(copyFrom);
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(String key) throws JSONException {
        // When isNullValue reports the key, the method returns a new empty object, so a chain such
        // as a.getJSONObject("x").getString("y") keeps going instead of stopping.
        if (isNullValue(key)) {
            return new JSONObject();
        }
        // The parent copies through copy(org.json.JSONObject), which is overridden below.
        return (JSONObject) super.getJSONObject(key);
    }

    @Override
    public JSONArray getJSONArray(String key) throws JSONException {
        // Re-parses the parent's array from text, so the caller gets this package's JSONArray with
        // its overridden element reads.
        return new JSONArray(super.getJSONArray(key).toString());
    }

    @Override
    public JSONObject copy(org.json.JSONObject json) throws JSONException {
        // Rebuilds the object from json.toString(), so the cast in getJSONObject holds, and the
        // result does not share state with the source object.
        return new JSONObject(json.toString());
    }
}
