package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a view for layouts
 * holding one BaiduMap, whose OnMapLoadedCallback it calls once it is first laid out.
 */
public class TextureMapView extends View {
    private final BaiduMap mMap = new BaiduMap();
    private boolean mLoaded;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLoaded) {
            mLoaded = true;
            mMap.onLoaded();
        }
    }

    /** No zoom buttons are drawn by the stand-in either way. */
    public void showZoomControls(boolean show) {
    }

    /** The life-cycle calls have no renderer to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
