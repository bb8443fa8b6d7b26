/*
 * Builds GET requests by action name with one query parameter each, handing the callback the raw
 * answer.
 */
package com.tj.tjweather.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/** Requests of the weather module; the callback receives the raw answer (read by WeatherPaser). */
public class WeatherApi extends BaseApi {

    /** The current weather and six-day forecast of the city with that code. */
    public static void getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) {
        // The action string names the server method, and the city code travels as the cityCode
        // query parameter.
        ReqParams params = getReqParams("getCurrentWeatherByCityCode");
        params.addQueryStringParameter("cityCode", cityCode);
        get(params, callback);
    }

    /** The cities whose name contains cityName. */
    public static void getCityAddByName(String cityName, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCityAddByName");
        // The name is passed unchanged as the cityName parameter.
        params.addQueryStringParameter("cityName", cityName);
        get(params, callback);
    }
}
