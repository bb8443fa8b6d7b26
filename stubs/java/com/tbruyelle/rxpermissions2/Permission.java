/* Stand-in for RxPermissions' Permission (not served here): the answer for one permission (or several combined). */
package com.tbruyelle.rxpermissions2;

/**
 * Without the library's equals and hashCode overrides, two instances compare by identity here.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when denied but the platform would still show the request again (not "never ask"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
