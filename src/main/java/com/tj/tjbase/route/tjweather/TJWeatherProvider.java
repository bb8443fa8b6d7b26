package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the weather module; callers reach it through TJWeatherProviderImplWrap.
 */
public interface TJWeatherProvider extends IBaseProvider {

    //天气
    void launchWeather(Context context, String cityCode);
}
