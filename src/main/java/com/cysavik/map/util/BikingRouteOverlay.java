/*
 * Adapts a BikingRouteLine to RouteOverlay; setData only stores the route, and nothing is drawn
 * until addToMap runs.
 */
package com.cysavik.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * Draws a biking route as one line from its start to its end.
 */
public class BikingRouteOverlay extends RouteOverlay {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine routeLine) {
        setRouteLine(routeLine);
    }
}
