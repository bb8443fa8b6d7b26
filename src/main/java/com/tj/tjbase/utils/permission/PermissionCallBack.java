/*
 * A listener with three outcome methods, each given the permission name; an implementer must
 * handle all three, since the interface has no default methods.
 */
package com.tj.tjbase.utils.permission;

/**
 * Result of a PermissionManager request, per permission name (or the combined names).
 */
public interface PermissionCallBack {

    void onGranted(String permissionName);

    /** Refused, but the system may still ask again. */
    void onDenied(String permissionName);

    /** Refused with "don't ask again": only the app settings can grant it now. */
    void onDeniedWithNeverAsk(String permissionName);
}
