package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Stand-in for Baidu's car navigation SDK (a navigation engine, not served): a route's start or
 * end, longitude first.
 */
public class BNRoutePlanNode implements Serializable {
    private final double mLongitude;
    private final double mLatitude;
    private final String mName;
    private final String mDescription;
    private final CoordinateType mCoordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mName = name;
        mDescription = description;
        mCoordinateType = coordinateType;
    }

    public enum CoordinateType {
        WGS84, GCJ02, BD09LL
    }
}
