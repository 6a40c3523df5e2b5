/*
 * Every call succeeds at once on the calling thread: no engine or route work happens, and no
 * failure callback is ever used.
 */
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.params.BikeNaviLauchParam;

/**
 * Stand-in for Baidu's bike navigation SDK (a navigation engine, not served): engine init and
 * route planning succeed, calling back in order, and the guide screen gets a view to show.
 */
public class BikeNavigateHelper {
    private static final BikeNavigateHelper sInstance = new BikeNavigateHelper();

    public static BikeNavigateHelper getInstance() {
        return sInstance;
    }

    public void initNaviEngine(Activity activity, IBEngineInitListener listener) {
        listener.engineInitSuccess();
    }

    public void routePlanWithParams(BikeNaviLauchParam param, IBRoutePlanListener listener) {
        listener.onRoutePlanStart();
        listener.onRoutePlanSuccess();
    }

    /** The navigation view for the guide screen. */
    public View onCreate(Activity activity) {
        return new View(activity);
    }
}
