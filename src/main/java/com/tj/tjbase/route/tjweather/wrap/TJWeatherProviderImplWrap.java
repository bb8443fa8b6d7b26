/*
 * Lazily created singleton that lets callers open the weather screen without depending on the
 * weather module. ARouter fills tjWeatherProvider with the registered implementation when the
 * instance is built, and launchWeather forwards to it.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

public class TJWeatherProviderImplWrap {
    @Autowired()
    TJWeatherProvider tjWeatherProvider;

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJWeatherProviderImplWrapHolder {
        /**
         * Built once, on the first getInstance, by class initialization of the holder.
         */
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    //天气
    public void launchWeather(Context context, String cityCode) {
        try {
            // Any exception from the call, including one from a field left null, is printed and
            // swallowed, so the call then does nothing.
            tjWeatherProvider.launchWeather(context, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
