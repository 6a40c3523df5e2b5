package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): the answer to a
 * search mode the project never uses.
 */
public class WalkingRouteResult extends SearchResult {

    WalkingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
