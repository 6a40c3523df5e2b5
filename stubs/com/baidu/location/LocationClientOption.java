/*
 * Only the address flag and scan span are read; the GPS flag and coordinate type are stored but
 * ignored.
 */
package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): the options a
 * LocationClient runs with.
 */
public class LocationClientOption {
    private boolean mOpenGps;
    private boolean mIsNeedAddress;
    private String mCoorType;
    private int mScanSpan;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    /** Milliseconds between fixes. */
    public int getScanSpan() {
        return mScanSpan;
    }
}
