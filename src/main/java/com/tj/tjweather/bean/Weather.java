/*
 * Carries one city's weather as plain fields whose names are the answer's keys, since Gson fills
 * them by name; nothing here parses or converts, so every value stays text and a missing key reads
 * as null. Apart from wCity there are only getters, so the values change only through a new parse.
 * The object travels whole through Java serialization, including the WeatherCity it holds.
 */
package com.tj.tjweather.bean;

import java.io.Serializable;

/**
 * One city's weather as the server's getCurrentWeatherByCityCode gives it (WeatherPaser fills it
 * from the answer's "data" object by field name): now, six days (1 = today; dates as
 * "yyyy年M月d日", temperatures as whole degrees in text) and the life indices. Serializable because
 * WeatherActivity hands the list to WeatherListActivity as an extra and caches it.
 */
public class Weather implements Serializable {
    /**
     * Fixed at 1, so cached copies still read after fields are added; changing a field's type
     * makes older copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names, underscores included, must match the answer's keys exactly; renaming one leaves
     * it null after parsing.
     */
    private String city;
    /**
     * Unlike the day blocks it has no companion fields and is kept as sent.
     */
    private String date0;
    /**
     * Current temperature, condition text and wind, kept as the server's strings with no unit
     * added here.
     */
    private String now_temp;
    private String now_text;
    private String now_wind_direction;
    private String now_wind_scale;
    /**
     * Humidity and air quality are kept as text; nothing checks their values.
     */
    private String humidity;
    private String air_quality;
    /**
     * Each index comes as a short brief and, for most, a longer details text; uv has only a brief.
     */
    private String uv_brief;
    private String dressing_brief;
    private String dressing_details;
    private String sport_brief;
    private String sport_details;
    private String flu_brief;
    private String flu_details;
    private String travel_brief;
    private String travel_detail;
    private String car_washing_brief;
    private String car_washing_details;
    /**
     * Day 1 block; days 2 to 6 repeat the same six fields with the next suffix, so a day is read
     * by picking the getters with its number.
     */
    private String week1;
    private String date1;
    /**
     * Kept as sent; this class gives the code no meaning.
     */
    private String code1;
    private String temp1;
    private String mintemp1;
    /**
     * Wind per day is a single text, while current wind comes split into direction and scale.
     */
    private String wind1;
    private String week2;
    private String date2;
    private String code2;
    private String temp2;
    private String mintemp2;
    private String wind2;
    private String week3;
    private String date3;
    private String code3;
    private String temp3;
    private String mintemp3;
    private String wind3;
    private String week4;
    private String date4;
    private String code4;
    private String temp4;
    private String mintemp4;
    private String wind4;
    private String week5;
    private String date5;
    private String code5;
    private String temp5;
    private String mintemp5;
    private String wind5;
    private String week6;
    private String date6;
    private String code6;
    private String temp6;
    private String mintemp6;
    private String wind6;
    /** The city code the page was asked for; set by the caller, not sent by the server. */
    private WeatherCity wCity;

    public String getCity() {
        return city;
    }

    public String getDate0() {
        return date0;
    }

    public String getNow_temp() {
        return now_temp;
    }

    public String getNow_text() {
        return now_text;
    }

    public String getNow_wind_direction() {
        return now_wind_direction;
    }

    public String getNow_wind_scale() {
        return now_wind_scale;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getAir_quality() {
        return air_quality;
    }

    public String getUv_brief() {
        return uv_brief;
    }

    public String getDressing_brief() {
        return dressing_brief;
    }

    public String getDressing_details() {
        return dressing_details;
    }

    public String getSport_brief() {
        return sport_brief;
    }

    public String getSport_details() {
        return sport_details;
    }

    public String getFlu_brief() {
        return flu_brief;
    }

    public String getFlu_details() {
        return flu_details;
    }

    public String getTravel_brief() {
        return travel_brief;
    }

    public String getTravel_detail() {
        return travel_detail;
    }

    public String getCar_washing_brief() {
        return car_washing_brief;
    }

    public String getCar_washing_details() {
        return car_washing_details;
    }

    /**
     * There is no indexed access, so a caller walking days 1 to 6 has to name each day's getters.
     */
    public String getWeek1() {
        return week1;
    }

    public String getDate1() {
        return date1;
    }

    public String getCode1() {
        return code1;
    }

    public String getTemp1() {
        return temp1;
    }

    public String getMintemp1() {
        return mintemp1;
    }

    public String getWind1() {
        return wind1;
    }

    public String getWeek2() {
        return week2;
    }

    public String getDate2() {
        return date2;
    }

    public String getCode2() {
        return code2;
    }

    public String getTemp2() {
        return temp2;
    }

    public String getMintemp2() {
        return mintemp2;
    }

    public String getWind2() {
        return wind2;
    }

    public String getWeek3() {
        return week3;
    }

    public String getDate3() {
        return date3;
    }

    public String getCode3() {
        return code3;
    }

    public String getTemp3() {
        return temp3;
    }

    public String getMintemp3() {
        return mintemp3;
    }

    public String getWind3() {
        return wind3;
    }

    public String getWeek4() {
        return week4;
    }

    public String getDate4() {
        return date4;
    }

    public String getCode4() {
        return code4;
    }

    public String getTemp4() {
        return temp4;
    }

    public String getMintemp4() {
        return mintemp4;
    }

    public String getWind4() {
        return wind4;
    }

    public String getWeek5() {
        return week5;
    }

    public String getDate5() {
        return date5;
    }

    public String getCode5() {
        return code5;
    }

    public String getTemp5() {
        return temp5;
    }

    public String getMintemp5() {
        return mintemp5;
    }

    public String getWind5() {
        return wind5;
    }

    public String getWeek6() {
        return week6;
    }

    public String getDate6() {
        return date6;
    }

    public String getCode6() {
        return code6;
    }

    public String getTemp6() {
        return temp6;
    }

    public String getMintemp6() {
        return mintemp6;
    }

    public String getWind6() {
        return wind6;
    }

    public WeatherCity getwCity() {
        return wCity;
    }

    /**
     * Gson leaves this null after parsing, and a cached copy carries whatever was set here.
     */
    public void setwCity(WeatherCity wCity) {
        this.wCity = wCity;
    }
}
