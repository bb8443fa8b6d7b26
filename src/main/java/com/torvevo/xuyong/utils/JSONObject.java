/*
 * Subclasses org.json.JSONObject with getters that return defaults instead of throwing when a key
 * is missing or holds JSON null. The defaults are "" for strings, 0 for numbers, false for
 * booleans, and empty containers for objects and arrays. Values of the wrong type still throw from
 * the parent. Object and array getters return this package's wrappers, so the leniency carries
 * through chained lookups.
 */
package com.torvevo.xuyong.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() throws JSONException {
        super();
    }

    public JSONObject(JSONTokener x) throws JSONException {
        super(x);
    }

    public JSONObject(Map<?, ?> copyFrom) throws JSONException {
        super(copyFrom);
    }

    public JSONObject(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    public boolean isNullValue(String key) {
        boolean bRet = false;
        try {
            // isNull is true for a missing key as well as for JSON null, so every getter that
            // tests this treats absent and null alike. The catch also treats a failed lookup as
            // null.
            bRet = isNull(key) || (get(key) == JSONObject.NULL);
        } catch (JSONException e) {
            bRet = true;
            e.printStackTrace();
        }
        return bRet;
    }

    @Override
    public String getString(String key) throws JSONException {
        if (has(key)) {
            // The parent converts non-string values to text, so a stored 5 comes back as "5".
            return isNullValue(key) ? "" : super.getString(key);
        }
        else {
            return "";
        }
    }

    /**
     * Same as getString, except that a missing or null value gives null rather than "".
     */
    public String getStringHuodong(String key) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? null : super.getString(key);
        }
        else {
            return null;
        }
    }


    public int getInt(String key, int defaultValue) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? defaultValue : super.getInt(key);
        }
        else {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? 0 : super.getInt(key);
        } else {
            return 0;
        }
    }

    /**
     * Unlike getInt, this uses the parent's strict lookup, so a missing or null key throws
     * JSONException.
     */
    public int getInt2(String key) throws JSONException {
        return super.getInt(key);
    }

    @Override
    public boolean getBoolean(String key) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? false : super.getBoolean(key);
        }
        else {
            return false;
        }

    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = false;
        try {
            // There is no has check here. A missing key, JSON null or an unparseable value all
            // throw in the parent and fall back to defaultValue.
            value = super.getBoolean(key);
        } catch (JSONException e) {
            value = defaultValue;
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public double getDouble(String key) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? 0.0 : super.getDouble(key);
        }
        else {
            return 0.0;
        }
    }

    @Override
    public long getLong(String key) throws JSONException {
        if (has(key)) {
            return isNullValue(key) ? 0 : super.getLong(key);
        }
        else {
            return java.lang.Long.valueOf(0);
        }
    }

    @Override
    public JSONObject getJSONObject(String key) throws JSONException {
        if(isNullValue(key)){
            return new JSONObject();
        }
        // copy builds a new wrapper holding the same top-level entries. A key holding a non-object
        // value still throws from the parent.
        return (JSONObject) copy(super.getJSONObject(key));
    }

    @Override
    public JSONArray getJSONArray(String key) throws JSONException {
        if(isNullValue(key)){
            return new JSONArray();
        }

        JSONArray newAry = new JSONArray();
        org.json.JSONArray array = super.getJSONArray(key);

        for (int i = 0; i < array.length(); i++) {
            newAry.put(i, (new JSONObject()).copy(array.get(i)));
        }

        return newAry;
    }

    public JSONObject copy(org.json.JSONObject json) throws JSONException {
        // names() is null for an empty object, which gives an empty copy. Each value goes through
        // copy(Object), so nested objects and arrays are shared, not duplicated.
        org.json.JSONArray array = (org.json.JSONArray) json.names();
        JSONObject newObj = new JSONObject();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object value =  json.get(array.getString(i)) ;
                newObj.put(array.getString(i), copy(value));
            }
        }
        return newObj;
    }

    public Object copy(Object  json) throws JSONException {
        return json;
    }


}
