package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK (a device and a map server, not served): hands on to Android's
 * LocationManager (GPS provider, updates at the option's scan span) and reports each fix as a
 * BDLocation of type GPS to its listeners.
 */
public class LocationClient {
    private final LocationManager mLocationManager;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            bdLocation.setRadius(location.getAccuracy());
            bdLocation.setDirection(location.getBearing());
            bdLocation.setLocType(BDLocation.TypeGpsLocation);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.getScanSpan(), 0,
                mGpsListener, Looper.getMainLooper());
    }
}
