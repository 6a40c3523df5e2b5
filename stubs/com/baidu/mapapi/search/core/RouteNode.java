package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): an end of a route.
 */
public class RouteNode {
    private final LatLng mLocation;

    public RouteNode(LatLng location) {
        mLocation = location;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
