package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a reverse lookup's
 * result; the project never asks for one.
 */
public class ReverseGeoCodeResult extends SearchResult {

    ReverseGeoCodeResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
