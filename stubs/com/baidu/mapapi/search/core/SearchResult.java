package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): the outcome of a
 * search.
 */
public class SearchResult {
    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }
}
