package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map server, not served): icons from the app's
 * resources, decoded with the context given to SDKInitializer.
 */
public class BitmapDescriptorFactory {

    /** Throws IllegalArgumentException when the resource is not a decodable image. */
    public static BitmapDescriptor fromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image resource: " + resourceId);
        }
        return new BitmapDescriptor(bitmap);
    }
}
