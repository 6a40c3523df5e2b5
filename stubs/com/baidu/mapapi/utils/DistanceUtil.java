package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): great-circle distance.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6371000;

    /** Metres between two points along the great circle (haversine). */
    public static double getDistance(LatLng p1, LatLng p2) {
        double dLat = Math.toRadians(p2.latitude - p1.latitude);
        double dLng = Math.toRadians(p2.longitude - p1.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(p1.latitude))
                * Math.cos(Math.toRadians(p2.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
