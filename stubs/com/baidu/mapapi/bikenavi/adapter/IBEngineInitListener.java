/*
 * BikeNavigateHelper here only ever calls engineInitSuccess.
 */
package com.baidu.mapapi.bikenavi.adapter;

/**
 * Stand-in for Baidu's bike navigation SDK (a navigation engine, not served): told how engine
 * init went.
 */
public interface IBEngineInitListener {

    void engineInitSuccess();

    void engineInitFail();
}
