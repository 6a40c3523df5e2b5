package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a line's points.
 */
public class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Polyline(map, mPoints);
    }
}
