/*
 * Registered with ARouter at RoutePath.TJ_WEATHER, this provider opens WeatherActivity with the
 * given city code in the "cityCode" extra; init does nothing.
 */
package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;

import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 *<p> 模块管理接口默认实现</p>
 */
@Route(path = RoutePath.TJ_WEATHER)
public class TJWeatherProviderImpl implements TJWeatherProvider {
    @Override
    public void init(Context context) {}

    @Override
    public void launchWeather(Context context, String cityCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("cityCode",cityCode);
        context.startActivity(intent);
    }
}
