/*
 * Wraps one process-wide AMapLocationClient held in a static field and created by the first
 * LocationService constructor with a high-accuracy, single-fix option that includes the address.
 * All instances share that client: listeners are registered on it, start and stop run it, and the
 * static setLocationOption swaps its option. If client creation throws, client stays null and the
 * client-based methods do nothing or return false or null.
 */
package com.tj.tjbase.function.locations;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService {
    private Object objLock = new Object();
    private static AMapLocationClient client = null;
    private static AMapLocationClientOption mOption, DIYoption;

    /**
     * Only the first successful construction uses its context; later instances reuse the existing
     * client.
     */
    public LocationService(Context context) {
        synchronized (objLock) {
            if (client == null) {
                try {
                    client = new AMapLocationClient(context);
                    client.setLocationOption(getDefaultLocationClientOption());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 设置定位回调监听
     */
    public boolean registerListener(AMapLocationListener listener) {
        boolean isSuccess = false;
        // Returns false when either the listener or the client is missing, so callers can tell
        // that nothing was registered.
        if (listener != null && client != null) {
            client.setLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(AMapLocationListener listener) {
        if (listener != null && client != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersion() {
        String version = null;
        if (client != null) {
            version = client.getVersion();
        }
        return version;
    }

    /**
     * 设置定位参数
     */
    public static void setLocationOption(AMapLocationClientOption option) {
        // A running client is stopped before its option changes and is not restarted here, so
        // start must be called again. With no client, the option is not remembered at all.
        if (option != null) {
            if (client != null) {
                if (client.isStarted()) {
                    client.stopLocation();
                }
                DIYoption = option;
                client.setLocationOption(option);
            }
        }
    }

    /**
     * 获取默认定位参数设置
     */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setOnceLocation(true);
            mOption.setNeedAddress(true);
        }
        return mOption;
    }

    /**
     * Returns the option last passed to setLocationOption, or else a lazily created single-fix
     * option with the address; this method does not apply it to the client.
     */
    public AMapLocationClientOption getOption() {
        if (DIYoption == null) {
            DIYoption = new AMapLocationClientOption();
            DIYoption.setOnceLocation(true);
            DIYoption.setNeedAddress(true);
        }
        return DIYoption;
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (objLock) {
            // Starts only a client that is not already running; stop likewise acts only on a
            // started client.
            if (client != null && !client.isStarted()) {
                client.startLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stopLocation();
            }
        }
    }

    public boolean isStart(){
        return client != null && client.isStarted();
    }
}
