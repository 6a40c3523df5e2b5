/*
 * Feeds device fixes from a LocationClient into a static cache and to the listeners registered
 * here. start initializes the map SDK and starts a client that requests GPS, addresses and bd09ll
 * coordinates every SCAN_SPAN. Each accepted fix is stored and then passed to every registered
 * listener. getBDLocation returns the last accepted fix, or null until one arrives.
 */
package com.cysavik.map.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    private static BDLocation sBDLocation;
    private static List<BDLocationListener> sLocationListeners = new ArrayList<>();
    /**
     * Passed to setScanSpan in milliseconds, so 30000 requests a fix every 30 seconds.
     */
    private static final int SCAN_SPAN = 30000;

    public static void unregisterLocationListener(BDLocationListener listener) {
        if (listener != null) {
            sLocationListeners.remove(listener);
        }
    }

    public static void registerLocationListener(BDLocationListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per fix.
        if (listener != null && !sLocationListeners.contains(listener)) {
            sLocationListeners.add(listener);
        }
    }

    public static void start(Context context) {
        SDKInitializer.initialize(context);
        // Each call to start creates and starts another client.
        LocationClient locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Null fixes and fixes whose loc type matches one of these codes are dropped. The
                // cache keeps the previous fix, and no listener is called.
                if (bdLocation == null || 167 == bdLocation.getLocType() || 162 == bdLocation.getLocType() ||
                        63 == bdLocation.getLocType() || BDLocation.TypeCriteriaException == bdLocation.getLocType()) {
                    return;
                }
                // The fix is cached before the listeners run, so getBDLocation inside a callback
                // returns this same fix.
                sBDLocation = bdLocation;
                for (BDLocationListener listener : sLocationListeners) {
                    listener.onReceiveLocation(bdLocation);
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
// ignore
            }
        });
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(SCAN_SPAN);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    public static BDLocation getBDLocation() {
        return sBDLocation;
    }


}
