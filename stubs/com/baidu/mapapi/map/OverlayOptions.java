package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): the description of
 * an overlay that BaiduMap.addOverlay turns into one.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
