package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): an icon for the map.
 */
public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
