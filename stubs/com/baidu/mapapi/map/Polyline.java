package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a line through
 * points on a BaiduMap.
 */
public class Polyline extends Overlay {
    private final List<LatLng> mPoints;

    Polyline(BaiduMap map, List<LatLng> points) {
        super(map);
        mPoints = points;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
