/*
 * Builder starts from an inverted box and widens it with each included point; with none included,
 * contains is false for every point.
 */
package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): the rectangle spanned
 * by the points given to its Builder.
 */
public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    public static class Builder {
        private double mNorth = -90, mSouth = 90, mEast = -180, mWest = 180;

        public Builder include(LatLng point) {
            mNorth = Math.max(mNorth, point.latitude);
            mSouth = Math.min(mSouth, point.latitude);
            mEast = Math.max(mEast, point.longitude);
            mWest = Math.min(mWest, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(mNorth, mEast), new LatLng(mSouth, mWest));
        }
    }
}
