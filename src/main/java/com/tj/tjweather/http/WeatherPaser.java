/*
 * Turns raw weather answers into beans: the success flag is checked first, then the data object
 * goes to Gson. Failures never reach the caller as exceptions: weather comes back null and cities
 * as an empty list.
 */
package com.tj.tjweather.http;

import android.text.TextUtils;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.bean.WeatherCity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the weather module's answers ({"suc":1,"data":...}). */
public class WeatherPaser {

    /** The weather in "data"; null for a failed, empty or unreadable answer. */
    public static Weather parseWeatherData(String result) {
        if (!BaseJsonParser.isSuccess(result)) {
            return null;
        }
        try {
            JSONObject data = BaseJsonParser.filterData(result);
            // Gson maps keys to Weather fields by name, so keys with no field are ignored and
            // missing ones stay null.
            return data == null ? null : GsonTool.fromJson(data.toString(), Weather.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The cities in data.list; empty for a failed or unreadable answer. */
    public static List<WeatherCity> parseCityData(String result) {
        // Built first and returned on every path, so callers can loop over it without a null
        // check.
        List<WeatherCity> cities = new ArrayList<>();
        if (TextUtils.isEmpty(result) || !BaseJsonParser.isSuccess(result)) {
            return cities;
        }
        try {
            JSONObject data = BaseJsonParser.filterData(result);
            // An answer without a list key counts as no cities rather than an error.
            if (data != null && data.has("list")) {
                List<WeatherCity> list = GsonTool.fromJsonList(data.getJSONArray("list").toString(), WeatherCity.class);
                if (list != null) {
                    cities.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }
}
