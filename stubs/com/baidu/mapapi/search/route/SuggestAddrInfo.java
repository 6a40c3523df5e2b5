package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): suggestions for an
 * ambiguous address.
 */
public class SuggestAddrInfo {
}
