/*
 * Reads the device's ANDROID_ID, and checks whether two particular apps are installed by looking
 * up their package names with the package manager.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;

/**
 * Device identity and installed-app checks.
 */
public class DeviceUtils {
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * The ANDROID_ID, sent as "deviceId"; "" when unavailable. A null context uses TJBase's.
     */
    public static String getAndroidID(Context context) {
        Context ctx = context != null ? context : TJBase.getInstance().getContext();
        // Settings.Secure may return null. Null and an empty value both become "", so callers
        // never get null.
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, PACKAGE_ALIPAY);
    }

    private static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, which is taken as
        // not installed. Flags 0 asks for no extra details. A null context throws.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
