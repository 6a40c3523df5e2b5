package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): the texture-backed map
 * view, here the same plain view as MapView.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No zoom buttons are drawn by the stand-in either way. */
    public void showZoomControls(boolean show) {
    }

    /** The life-cycle calls have no renderer to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }
}
