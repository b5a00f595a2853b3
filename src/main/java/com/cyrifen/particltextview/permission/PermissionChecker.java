/*
 * Reports whether any runtime permission in a given set is currently denied for the app, checked
 * against the application context.
 */
package com.cyrifen.particltextview.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private final Context appContext;

    public PermissionChecker(Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold an Activity alive.
        appContext = context.getApplicationContext();
    }

    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /*只要有一个权限被拒绝，就返回 true*/
    public boolean anyDenied(String... permissions) {
        // Stops at the first denied permission. An empty argument list returns false.
        boolean ret = false;
        for(String per : permissions){
            if (isDenied(per)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

}
