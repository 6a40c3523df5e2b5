package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): a view for layouts
 * holding one BaiduMap, whose OnMapLoadedCallback it calls once it is first laid out.
 */
public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();
    private boolean mLoaded;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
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

    /** There is no renderer to release. */
    public void onDestroy() {
    }
}
