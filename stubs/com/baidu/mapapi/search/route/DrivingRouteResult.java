package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): the answer to a
 * driving search.
 */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> mRouteLines;

    DrivingRouteResult(DrivingRouteLine line) {
        super(ERRORNO.NO_ERROR);
        mRouteLines = Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }

    /** Null: the stand-in's ends are points, never ambiguous addresses. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}
