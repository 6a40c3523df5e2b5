/*
 * Each GPS fix is copied into a BDLocation, optionally given a city, and posted to the main
 * thread, where a snapshot of the listeners receives it; set the option before start, which reads
 * its scan span only once.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): hands on to Android's
 * LocationManager (GPS provider, updates at the option's scan span) and reports each fix as a
 * BDLocation of type GPS to its listeners, on the main thread. When the option asks for an address,
 * the fix's city is the locality of android.location.Geocoder's first answer for it. A disabled GPS
 * provider is reported as a BDLocation with no valid fix (type 62).
 */
public class LocationClient {
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            final BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            bdLocation.setRadius(location.getAccuracy());
            bdLocation.setDirection(location.getBearing());
            bdLocation.setLocType(BDLocation.TypeGpsLocation);
            if (!mOption.isNeedAddress()) {
                report(bdLocation);
                return;
            }
            new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            bdLocation.setCity(addresses.isEmpty() ? null : addresses.get(0).getLocality());
                            report(bdLocation);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            report(bdLocation);
                        }
                    });
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            BDLocation noFix = new BDLocation();
            noFix.setLocType(BDLocation.TypeCriteriaException);
            report(noFix);
        }
    };

    private void report(final BDLocation bdLocation) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
    }

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        // The option's coordinate type and GPS flag are never read here: coordinates pass through
        // as Android's provider gives them, while Baidu's SDK converts them to the requested
        // coordinate type.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.getScanSpan(), 0,
                mGpsListener, Looper.getMainLooper());
    }
}
