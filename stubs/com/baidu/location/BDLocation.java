package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): one fix as
 * LocationClient reports it.
 */
public class BDLocation {
    /** The type of a fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private float mDirection;
    private int mLocType;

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

    /** Null: the stand-in has no address lookup behind a fix. */
    public String getCity() {
        return null;
    }
}
