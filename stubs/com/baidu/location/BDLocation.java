/*
 * A plain holder: each getter returns what its setter stored, zero or null until set.
 */
package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): one fix as
 * LocationClient reports it.
 */
public class BDLocation {
    /** The type of a fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** The type of a report with no valid fix. */
    public static final int TypeCriteriaException = 62;

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private float mDirection;
    private int mLocType;
    private String mCity;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public float getDirection() {
        return mDirection;
    }

    public void setDirection(float direction) {
        mDirection = direction;
    }

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    /** Null unless the client's option asks for an address and the geocoder has one. */
    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
