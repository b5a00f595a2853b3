/*
 * Runs a permission request on behalf of another activity and reports the outcome as its result
 * code. startForResult passes the permission names in the intent. onResume checks them and, if any
 * is still denied, asks once through the system dialog; otherwise it finishes at once with 0.
 * onRequestPermissionsResult sets 1 when any grant is missing and finishes.
 */
package com.cyrifen.particltextview.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyrifen.particltextview.permission.PermissionChecker;

/**
 * Asks for the given permissions; result 0 when all are granted, 1 when any is refused.
 */
public class PermissionsActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0;

    //asked once, so onResume after the system dialog does not ask again
    private boolean requested;

    /**
     * requestCode is the caller's own code and comes back with the result; REQUEST_CODE is used
     * only for the system request.
     */
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        String[] perms = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionChecker(this).anyDenied(perms)) {
            requested = true;
            android.support.v4.app.ActivityCompat.requestPermissions(this, perms, REQUEST_CODE);
        } else {
            // Nothing is denied, so no dialog is shown and the caller gets 0 straight away.
            setResult(0);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts at 0, so an empty grantResults array leaves the result at 0.
        int result = 0;
        for (int grant : grantResults) {
            // One refused permission is enough for 1, and later grants in the loop do not reset
            // it.
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = 1;
            }
        }
        setResult(result);
        finish();
    }
}
