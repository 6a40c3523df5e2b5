package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a route search's
 * start or end.
 */
public class PlanNode {
    private final LatLng mLocation;

    private PlanNode(LatLng location) {
        mLocation = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
