/*
 * Package-private base that turns a stored RouteLine into one straight polyline between the
 * route's starting and terminal nodes, ignoring its steps. setRouteLine must come before addToMap.
 */
package com.cysavik.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a route as one line from its start to its end; the biking and driving overlays give it
 * their route.
 */
abstract class RouteOverlay extends OverlayManager {
    private RouteLine mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRouteLine(RouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Without a route, no options are returned, so addToMap only clears earlier overlays.
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new PolylineOptions().points(Arrays.asList(mRouteLine.getStarting().getLocation(),
                mRouteLine.getTerminal().getLocation())));
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Both click handlers return false, reporting the click as not handled.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
