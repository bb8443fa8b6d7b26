/*
 * Holds a city code and name; it is Serializable because Weather keeps one in wCity and is itself
 * serialized.
 */
package com.tj.tjweather.bean;

import java.io.Serializable;

/** A city of the weather service: its code (asked for by getCurrentWeatherByCityCode) and name. */
public class WeatherCity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * No setter: the name is filled only by Gson parsing.
     */
    public String getCityName() {
        return cityName;
    }
}
