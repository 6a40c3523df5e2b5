package com.cysavik.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a biking route as one line from its start to its end.
 */
public class BikingRouteOverlay extends OverlayManager {
    private BikingRouteLine mRouteLine;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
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
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
