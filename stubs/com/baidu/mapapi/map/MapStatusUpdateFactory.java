package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): map status changes.
 */
public class MapStatusUpdateFactory {

    /** Centres the map on a point. */
    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                return new MapStatus(latLng, status.zoom, null);
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                return new MapStatus(status.target, zoom, status.bound);
            }
        };
    }

    /** Shows the bounds, centred on their middle. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus applyTo(MapStatus status) {
                // The old zoom is kept, whereas the SDK picks a zoom that fits the bounds in view.
                return new MapStatus(bounds.getCenter(), status.zoom, bounds);
            }
        };
    }
}
