/*
 * Checks, under Robolectric, that the app's JSONObject and JSONArray read JSON null and absent
 * keys without throwing: they give empty strings, zero, false, or empty objects and arrays, while
 * getStringHuodong keeps null. A passed default is returned for an absent key and ignored when the
 * key holds a value.
 */
package com.torvevo.xuyong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lenient JSON reading that every parser of the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class JSONObjectTest {

    @Test
    public void missingAndNullValuesReadAsDefaults() throws Exception {
        JSONObject json = new JSONObject("{\"title\":null,\"count\":null,\"on\":null,\"n\":3}");
        assertEquals("", json.getString("title"));
        assertEquals("", json.getString("absent"));
        // On the same null "title", getStringHuodong returns Java null, although getString
        // returned an empty string just above.
        assertNull(json.getStringHuodong("title"));
        assertEquals(0, json.getInt("count"));
        assertEquals(7, json.getInt("absent", 7));
        assertEquals(3, json.getInt("n", 7));
        assertFalse(json.getBoolean("on"));
        assertTrue(json.getBoolean("absent", true));
        assertEquals(0L, json.getLong("absent"));
    }

    @Test
    public void nestedObjectsAndArraysStayLenient() throws Exception {
        JSONObject json = new JSONObject("{\"data\":{\"list\":[{\"id\":5,\"name\":null}]},\"empty\":null}");
        JSONArray list = json.getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.length());
        JSONObject first = list.getJSONObject(0);
        assertEquals(5, first.getInt("id"));
        assertEquals("", first.getString("name"));
        // The same JSON null "empty" reads as an empty array and as an empty object, each of
        // length 0.
        assertEquals(0, json.getJSONArray("empty").length());
        assertEquals(0, json.getJSONObject("empty").length());
        assertEquals("b", new JSONArray("[[\"a\",\"b\"]]").getJSONArray(0).getString(1)); // an array of strings in an array
    }
}
