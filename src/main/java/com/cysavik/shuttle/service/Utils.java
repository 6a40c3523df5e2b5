/*
 * Checks a set of runtime permissions and either runs a callback or requests the ones that are
 * missing.
 */
package com.cysavik.shuttle.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper of the native modules.
 */
public class Utils {

    public interface voidCallBack {
        void onCallBack();
    }

    /**
     * Runs the callback, when one is given, if all the permissions are granted. Otherwise asks for
     * the missing ones when the context is an Activity; the callback then does not run.
     */
    public static void getPermission(Context context, voidCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With no permissions passed, nothing is missing and the callback runs at once.
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onCallBack();
            }
        } else if (context instanceof Activity) {
            // Uses request code 0; the answer reaches the Activity's onRequestPermissionsResult,
            // and this callback is not called for it. A non-Activity context with missing
            // permissions does nothing.
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
        }
    }
}
