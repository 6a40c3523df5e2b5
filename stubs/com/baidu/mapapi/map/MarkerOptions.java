package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a marker's position,
 * title and icon.
 */
public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Marker(map, mPosition, mTitle, mIcon);
    }
}
