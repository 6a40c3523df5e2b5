package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for Baidu's bike navigation SDK (a navigation engine, not served): why planning failed.
 */
public enum BikeRoutePlanError {
    SERVER_UNUSUAL, NET_ERR, FORWARD_AK_ERROR
}
