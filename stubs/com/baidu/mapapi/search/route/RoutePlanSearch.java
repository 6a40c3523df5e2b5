package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): answers biking and
 * driving searches on the main thread with one route line from the plan's start to its end; its
 * duration is the distance at a fixed speed for the mode. No network.
 */
public class RoutePlanSearch {
    /** Metres per second: 15 km/h by bike, 40 km/h by car. */
    private static final double BIKING_SPEED = 15 / 3.6;
    private static final double DRIVING_SPEED = 40 / 3.6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final BikingRouteResult result = new BikingRouteResult(new BikingRouteLine(
                option.mFrom.getLocation(), option.mTo.getLocation(), BIKING_SPEED));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetBikingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(
                option.mFrom.getLocation(), option.mTo.getLocation(), DRIVING_SPEED));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
