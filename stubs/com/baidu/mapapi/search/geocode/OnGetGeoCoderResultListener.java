package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): receives GeoCoder's
 * answers.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
