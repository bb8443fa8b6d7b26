/*
 * One callback for a finished weather fetch; implementers must accept null.
 */
package com.tj.tjweather.listener;

import com.tj.tjweather.bean.Weather;

/** Hands on the weather that MainActivity.getWeather fetched (null when the answer did not parse). */
public interface WeatherListener {
    void onGetWeatherByCode(Weather weather);
}
