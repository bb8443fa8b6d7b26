/*
 * Checks GPS state and starts other apps by intent: the system location settings, or a map app
 * through a geo URI. A missing handler shows a toast instead of crashing.
 */
package com.tj.tjbase.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * GPS state and handing a place over to a map app.
 */
public class LocationUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location alone gives false. A null manager also
        // gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location settings.
     */
    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("无法打开定位设置");
        }
    }

    /**
     * Shows the place in an installed map app through a geo: link, so the user can navigate there.
     */
    public static void startGeoMap(Context context, double latitude, double longitude, String title) {
        // Example: latitude 39.9, longitude 116.4 and title "A B" give
        // geo:39.9,116.4?q=39.9,116.4(A%20B). The q part with the label asks for a named marker.
        // An empty title leaves the label out.
        String label = TextUtils.isEmpty(title) ? "" : "(" + Uri.encode(title) + ")";
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未检测到地图应用，请先安装");
        }
    }
}
