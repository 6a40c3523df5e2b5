package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's bike navigation SDK (a navigation engine, not served): a ride's start and
 * end.
 */
public class BikeNaviLauchParam {
    private LatLng mStart;
    private LatLng mEnd;

    public BikeNaviLauchParam stPt(LatLng start) {
        mStart = start;
        return this;
    }

    public BikeNaviLauchParam endPt(LatLng end) {
        mEnd = end;
        return this;
    }
}
