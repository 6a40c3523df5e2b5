/*
 * Keeps track of the map overlays it creates, so it can replace or remove exactly those and leave
 * overlays from other code on the same map untouched. A subclass supplies the option list.
 * addToMap turns each option into an overlay, and removeFromMap deletes them. zoomToSpan frames
 * whatever addToMap last added, so it belongs after addToMap.
 */
package com.cysavik.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the overlays a subclass describes on a map, takes them off again and zooms the map to
 * them. It is the map's marker and polyline click listener for them.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap mBaiduMap;
    /**
     * Overlays the map returned for this manager's options, in option order; emptied whenever they
     * are removed.
     */
    private List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays to add; null adds none.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Replaces this manager's overlays on the map with those of getOverlayOptions.
     */
    public final void addToMap() {
        // Clearing first means a second addToMap replaces the drawing rather than stacking a copy;
        // a null option list therefore leaves none of this manager's overlays on the map.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Removes only this manager's overlays.
     */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves the map to show all of this manager's markers and lines; does nothing without any.
     */
    public void zoomToSpan() {
        if (mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            // Markers add their one position and polylines every vertex; other overlay kinds do
            // not affect the bounds. For a RouteOverlay, the single line's start and end give a
            // box spanning both.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        // Animates to the box covering every included point rather than jumping to it.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
