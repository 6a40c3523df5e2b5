package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a change of a map's
 * status, made by MapStatusUpdateFactory.
 */
public abstract class MapStatusUpdate {

    abstract MapStatus applyTo(MapStatus status);
}
