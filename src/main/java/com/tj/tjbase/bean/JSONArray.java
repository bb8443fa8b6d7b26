/*
 * Wraps each nested element read by index in this package's types, so callers can keep chaining
 * getJSONObject and getJSONArray.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * com.torvevo.xuyong.utils.JSONArray under the name the tj modules use; elements read as objects
 * come back as this package's JSONObject.
 */
public class JSONArray extends com.torvevo.xuyong.utils.JSONArray {

    public JSONArray() throws JSONException {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        // Re-parses the element from its text, so the result is a separate copy, and changing it
        // does not change this array.
        return new JSONObject(super.getJSONObject(index).toString());
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        // Same text round trip for nested arrays, so an array read by index keeps the subclass
        // overrides at every depth.
        return new JSONArray(super.getJSONArray(index).toString());
    }
}
