/*
 * Static helpers that report whether a location provider is enabled and look up an app-op state
 * for this package. checkOp calls AppOpsManager's checkOp through reflection and, if that throws,
 * falls back to getSysNoteOption; -1 means the API level is too low for the path taken. getIntect
 * returns a lazily created single instance, but it holds no state and every helper here is static.
 */
package com.tj.baoliao.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

import java.lang.reflect.Method;

public class IsOpenLocationUtils {

    private IsOpenLocationUtils() {
    }

    /**
     * volatile is required by the double-checked locking in getIntect, so a thread that skips the
     * lock still sees a fully constructed instance.
     */
    private static volatile IsOpenLocationUtils isOpenLocationUtils;

    public static IsOpenLocationUtils getIntect() {

        if (isOpenLocationUtils == null) {
            synchronized (IsOpenLocationUtils.class) {
                // The second null check stops two threads that both passed the outer check from
                // each creating an instance.
                if (isOpenLocationUtils == null) {
                    isOpenLocationUtils = new IsOpenLocationUtils();
                }
            }

        }
        return isOpenLocationUtils;
    }



    public static boolean isLocServiceEnable(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as on if either the GPS or the network provider is enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }
    public static int checkOp(Context context, int op, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class appOpsClazz = appOpsManager.getClass();
            try {
                // The three-argument checkOp(int, int, String) is looked up reflectively on the
                // runtime class and invoked with the caller's op code.
                Method method = appOpsClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
               // Binder.getCallingUid gives the uid of the process in the current binder call, or
               // this process's own uid when no call is in progress.
               return (Integer)method.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure, such as a missing method or a denied access, is answered
                // by the permission-based fallback.
                return getSysNoteOption(context,permission);
            }
        }
        // Below KITKAT no check is made and -1 is returned.
        return -1;
    }
    private static int getSysNoteOption(Context context,String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           // The permission argument is passed as the op string, with the application's own uid
           // rather than the binder caller's uid.
           return AppOpsManagerCompat.noteOp(context, permission,
                    context.getApplicationInfo().uid, context.getPackageName());
        }
        return -1;
    }
}
