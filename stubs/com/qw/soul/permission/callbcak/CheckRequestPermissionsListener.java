/*
 * Stand-in for the SoulPermission runtime-permission helper (the package name is spelled as the
 * callers import it): the outcome of one check-and-request call.
 */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
