package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a driving route.
 */
public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(LatLng start, LatLng end, double speed) {
        super(start, end, speed);
    }
}
