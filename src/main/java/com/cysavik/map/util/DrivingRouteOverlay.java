/*
 * Adapts a DrivingRouteLine to RouteOverlay; setData only stores the route, and nothing is drawn
 * until addToMap is called.
 */
package com.cysavik.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route as one line from its start to its end.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        setRouteLine(routeLine);
    }
}
