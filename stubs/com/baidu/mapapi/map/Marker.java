package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a marker on a
 * BaiduMap.
 */
public class Marker extends Overlay {
    private final LatLng mPosition;
    private final String mTitle;
    private final BitmapDescriptor mIcon;

    Marker(BaiduMap map, LatLng position, String title, BitmapDescriptor icon) {
        super(map);
        mPosition = position;
        mTitle = title;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
