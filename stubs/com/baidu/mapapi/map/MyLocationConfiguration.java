package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): how the location
 * layer is shown.
 */
public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
