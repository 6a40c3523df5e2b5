package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): something drawn on
 * a BaiduMap.
 */
public abstract class Overlay {
    private final BaiduMap mMap;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
