package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): the answer to a
 * biking search.
 */
public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> mRouteLines;

    BikingRouteResult(BikingRouteLine line) {
        super(ERRORNO.NO_ERROR);
        mRouteLines = Collections.singletonList(line);
    }

    public List<BikingRouteLine> getRouteLines() {
        return mRouteLines;
    }

    /** Null: the stand-in's ends are points, never ambiguous addresses. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}
