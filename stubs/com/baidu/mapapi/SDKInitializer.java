/*
 * getContext returns null until initialize has run.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): keeps the application
 * context the map, search and resource calls work with.
 */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
