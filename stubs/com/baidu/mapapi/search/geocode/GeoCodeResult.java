package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): an address's
 * location, null when nothing matched.
 */
public class GeoCodeResult extends SearchResult {
    private final LatLng mLocation;

    GeoCodeResult(LatLng location) {
        super(location != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
        mLocation = location;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
