package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): gives the guide
 * screen its navigation view.
 */
public class BNRouteGuideManager {
    private static final BNRouteGuideManager sInstance = new BNRouteGuideManager();

    public static BNRouteGuideManager getInstance() {
        return sInstance;
    }

    public View onCreate(Activity activity) {
        // A blank view, unlike the SDK's guidance view.
        return new View(activity);
    }
}
