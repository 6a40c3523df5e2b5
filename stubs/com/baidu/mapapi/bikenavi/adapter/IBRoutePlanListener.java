package com.baidu.mapapi.bikenavi.adapter;

import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;

/**
 * Stand-in for Baidu's bike navigation SDK (a navigation engine, not served): told how route
 * planning went.
 */
public interface IBRoutePlanListener {

    void onRoutePlanStart();

    void onRoutePlanSuccess();

    void onRoutePlanFail(BikeRoutePlanError error);
}
