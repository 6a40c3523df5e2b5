package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): the map a MapView
 * or TextureMapView holds. It draws nothing; it keeps what it is given (overlays, map status,
 * my-location data and configuration, listeners) and answers it under the SDK's getter names.
 */
public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus(null, 12, null);
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MyLocationConfiguration mLocationConfiguration;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnPolylineClickListener mOnPolylineClickListener;

    BaiduMap() {
    }

    /** Called by the map's view once it is laid out. */
    void onLoaded() {
        if (mOnMapLoadedCallback != null) {
            mOnMapLoadedCallback.onMapLoaded();
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return mLocationConfiguration;
    }

    /** Applied at once: there is no animation to run. */
    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** Removes every overlay. */
    public void clear() {
        mOverlays.clear();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /**
     * Stored only: nothing in this stub ever calls it, whereas the SDK calls it when a marker is
     * tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * Also stored only and never called here; the SDK calls it when a polyline is tapped.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        mOnPolylineClickListener = listener;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
