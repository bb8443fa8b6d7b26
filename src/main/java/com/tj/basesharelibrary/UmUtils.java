/*
 * Configures the Umeng SDK from values supplied by a PlatformConfigInterface. init starts the core
 * SDK with the app key and push secret for the phone device type, then registers WeChat, Sina
 * Weibo and QQ only where their credentials are present. initUMStatistics runs the SDK's
 * pre-initialisation with a key.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmUtils {
    private static final String TAG = UmUtils.class.getSimpleName();
    static UmUtils instance;
    /**
     * Created lazily on first call and reused afterwards.
     */
    public static UmUtils getInstance(){
        if (instance == null){
            instance = new UmUtils();
        }
        return instance;
    }
    /**
     * 初始化友盟推送
     */
    public void init(PlatformConfigInterface pci) {
        // SDK logging is switched on for every build.
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(pci.getContext(), pci.getUMAppKey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, pci.getUMPushSecret());

        // Each platform is registered only when all of its credentials are non-empty, so a blank
        // value leaves that platform unconfigured. All three platforms use the same FileProvider
        // authority from getProviderName.
        if (!TextUtils.isEmpty(pci.getWXId()) && !TextUtils.isEmpty(pci.getWXSecret())) {
            PlatformConfig.setWeixin(pci.getWXId(), pci.getWXSecret());
            PlatformConfig.setWXFileProvider(pci.getProviderName());
        }

        if (!TextUtils.isEmpty(pci.getSinaKey()) && !TextUtils.isEmpty(pci.getSinaSecret()) && !TextUtils.isEmpty(pci.getSinaCallbackUrl())) {
            PlatformConfig.setSinaWeibo(pci.getSinaKey(), pci.getSinaSecret(), pci.getSinaCallbackUrl());
            PlatformConfig.setSinaFileProvider(pci.getProviderName());
        }

        if (!TextUtils.isEmpty(pci.getQQId()) && !TextUtils.isEmpty(pci.getQQKey())) {
            PlatformConfig.setQQZone(pci.getQQId(), pci.getQQKey());
            PlatformConfig.setQQFileProvider(pci.getProviderName());
        }

    }
    /**
     * 预初始化友盟统计服务
     */
    public void initUMStatistics(Context context, String key) {
        UMConfigure.preInit(context, key, "umeng");
    }

}
