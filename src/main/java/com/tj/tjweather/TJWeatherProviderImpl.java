package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 *<p> 模块管理接口默认实现</p>
 */
public class TJWeatherProviderImpl implements TJWeatherProvider {
    @Override
    public void init(Context context) {}

    @Override
    public void launchWeather(Context context, String cityCode) {
        // Opens the weather screen with cityCode passed unchanged, null included, under the
        // "cityCode" extra.
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("cityCode",cityCode);
        context.startActivity(intent);
    }
}
