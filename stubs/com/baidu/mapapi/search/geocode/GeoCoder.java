/*
 * Answers reach, on the main thread, whichever listener is set when they run.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): hands the lookup on
 * to android.location.Geocoder and answers on the main thread with the first match's location,
 * or with none.
 */
public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.getCity() + option.getAddress(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        answer(addresses.isEmpty() ? null
                                : new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        answer(null);
                    }
                });
        // Always true here; Baidu's GeoCoder returns false when the search cannot be started.
        return true;
    }

    private void answer(final LatLng location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(new GeoCodeResult(location));
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
