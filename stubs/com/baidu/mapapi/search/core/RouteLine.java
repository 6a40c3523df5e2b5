package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a route straight from
 * its start to its end, its distance the great-circle distance and its duration that distance at
 * the mode's speed.
 */
public class RouteLine {
    private final RouteNode mStarting;
    private final RouteNode mTerminal;
    private final int mDistance;
    private final int mDuration;

    /** speed in metres per second. */
    protected RouteLine(LatLng start, LatLng end, double speed) {
        mStarting = new RouteNode(start);
        mTerminal = new RouteNode(end);
        mDistance = (int) Math.round(DistanceUtil.getDistance(start, end));
        mDuration = (int) Math.round(mDistance / speed);
    }

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    /** Metres. */
    public int getDistance() {
        return mDistance;
    }

    /** Seconds. */
    public int getDuration() {
        return mDuration;
    }
}
