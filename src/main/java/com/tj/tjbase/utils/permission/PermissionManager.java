/*
 * Wraps RxPermissions so a FragmentActivity can request runtime permissions and get results
 * through a PermissionCallBack, and checks already-granted state with Context.checkSelfPermission.
 * Both request methods build a new RxPermissions on every call. They map each emitted Permission
 * to one of three callbacks: granted, denied while a rationale may still be shown, or denied with
 * no rationale, which is reported as never-ask. One shared instance is reached through getInstance
 * and is created by the holder class on first use.
 */
package com.tj.tjbase.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionManager {
    /**
     * Log tag for the errors raised when a null permission list is passed.
     */
    public static final String TAG = PermissionManager.class.getSimpleName();

    /**
     * Coarse and fine location permission names, in that order, usable as the varargs argument of
     * the request or check methods; nothing inside this class reads it.
     */
    public String[] AndroidQLocation = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Initialization-on-demand holder: SingletonHolder is loaded, and the instance built, only on
     * the first call, and because class initialization runs once no explicit locking is needed.
     */
    public static PermissionManager getInstance(){
        return SingletonHolder.instance;
    }

    private static class  SingletonHolder{
        private static final PermissionManager instance=new PermissionManager();
    }

    /**
     * Private constructor, so getInstance is the only way to obtain an instance.
     */
    private PermissionManager(){}

    /**
     * 接收所有权限申请的结果，无论权限是否授予都会进入
     */
    public void requestEach(FragmentActivity activity,
                            PermissionCallBack permissionCallBack,String... permissionNames) {
        // A null activity returns silently and a null permission array only logs, so the callback
        // is never invoked in either case; an empty array is not caught here and goes on to
        // RxPermissions.
        if (activity == null) return;
        if (permissionNames == null) {
            Log.e(TAG, "permissionNames 不能为空!");
            return;
        }
        RxPermissions rxPermissions=new RxPermissions(activity);
        // requestEach emits one Permission per requested name, so the callback can fire several
        // times, for example once with onGranted for coarse location and once with onDenied for
        // fine location.
        rxPermissions.requestEach(permissionNames)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionCallBack != null) {
                                permissionCallBack.onGranted(permission.name);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            if (permissionCallBack != null) {
                                permissionCallBack.onDenied(permission.name);
                            }
                        } else {
                            if (permissionCallBack != null) {
                                permissionCallBack.onDeniedWithNeverAsk(permission.name);
                            }
                        }
                    }
                });
    }

    /**
     * 接收所有申请权限的总和的结果，无论权限是否授予都会回调
     */
    public void requestEachCombined(FragmentActivity activity,
                                    PermissionCallBack permissionCallBack,
                                    String... permissionNames) {
        if (activity == null) return;
        if (permissionNames == null) {
            Log.e(TAG, "permissionNames 不能为空!");
            return;
        }
        RxPermissions rxPermissions=new RxPermissions(activity);
        // requestEachCombined emits a single aggregated Permission, granted only if every name was
        // granted, so permission.name here carries the combined names rather than one permission.
        rxPermissions.requestEachCombined(permissionNames)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionCallBack != null) {
                                permissionCallBack.onGranted(permission.name);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            if (permissionCallBack != null) {
                                permissionCallBack.onDenied(permission.name);
                            }
                        } else {
                            if (permissionCallBack != null) {
                                permissionCallBack.onDeniedWithNeverAsk(permission.name);
                            }
                        }
                    }
                });
    }

    /**
     * 检查权限
     *
     * @param context
     * @param permissions 所需要申请的权限数组
     * @return true 权限已申请，false 权限未申请
     */
    public boolean checkPermissions(Context context, String... permissions) {
        // Null or empty input returns false, so asking about nothing counts as not granted.
        if (context == null || permissions == null || permissions.length == 0)
            return false;
        try {
            for (String permission : permissions) {
                // Stops at the first permission not granted; with coarse granted and fine denied
                // the loop returns false on the second name.
                if (context.checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

}
