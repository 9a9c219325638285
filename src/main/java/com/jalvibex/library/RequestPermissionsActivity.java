/*
 * Asks for the storage permission and finishes whatever the answer. isPermissionGranted checks the
 * permission through the core's application context and is what other code reads afterwards.
 */
package com.jalvibex.library;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

/** Asks for the storage permission recording on the SD card needs, then closes. */
public class RequestPermissionsActivity extends Activity {
    public static boolean isPermissionGranted(String permission) {
        Context context = JalvibexCore.getInstance().getContext();
        // False before init, when the core has no context yet.
        return context != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist from API 23. Below that, or when recreated with saved state
        // after a request was already made, the activity closes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && savedInstanceState == null) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is not read here; callers check isPermissionGranted when capture starts
        // again.
        finish();
    }
}
