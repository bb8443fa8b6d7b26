/*
 * Subclasses org.json.JSONArray so nested lookups return this package's JSONObject and JSONArray
 * wrappers, whose lenient getters then apply.
 */
package com.torvevo.xuyong.utils;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {

    public JSONArray () throws JSONException
    {
        super();
    }

    public JSONArray(String json) throws JSONException
    {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        org.json.JSONObject obj =super.getJSONObject(index);
        return (JSONObject) new JSONObject().copy(obj);
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        org.json.JSONArray array = super.getJSONArray(index);
        JSONArray newAry = new JSONArray();
        for (int i = 0 ; i < array.length(); i++){
            // Elements are typed as Object, so copy(Object) is chosen and each value is stored
            // unchanged at the same index; only the outer array is new.
            newAry.put(i, new JSONObject().copy(array.get(i)));
        }
        return newAry;
    }


}
