/*
 * Checks that a GPS reading simulated through the Android location manager reaches LocationUtils
 * listeners as a BDLocation and is cached as the current location. A listener registered twice
 * gets one delivery, not two. Turning GPS off leaves both the listener and the cache untouched.
 * The listener is unregistered in a finally block so it cannot carry into later tests.
 */
package com.cysavik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cysavik.map.util.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void goodFixIsCachedAndReachesEachListenerOnceAndFailedTypesAreDropped() {
        // Collects every delivery so the test can count them; anything above one means a duplicate
        // or an extra report got through.
        final List<BDLocation> received = new ArrayList<>();
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                received.add(bdLocation);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        };
        LocationUtils.registerLocationListener(listener);
        // Registering the same listener a second time is deliberate: the single entry asserted
        // below shows a repeated registration does not double delivery.
        LocationUtils.registerLocationListener(listener);
        try {
            // A GPS fix as the LocationClient that MainApplication started hands it on.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.23);
            fix.setLongitude(121.47);
            LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).simulateLocation(fix);
            // Simulated location updates are handed over on the main looper, so it is idled before
            // anything is asserted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, received.size());
            BDLocation good = received.get(0);
            assertEquals(31.23, good.getLatitude(), 0);
            // Same instance, not just equal values: the cached location is the object that was
            // passed to the listener.
            assertSame(good, LocationUtils.getBDLocation());

            // With GPS disabled the client reports a failed fix (type 62), which is dropped.
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            // Idling delivers the provider-disabled change before the counts are checked again.
            shadowOf(Looper.getMainLooper()).idle();
            // Still one entry and the same cached object, so the failed report neither reached the
            // listener nor replaced the good location.
            assertEquals(1, received.size());
            assertSame(good, LocationUtils.getBDLocation());
        } finally {
            // Registration goes through static calls, so it is undone even when an assertion
            // fails, keeping later tests from receiving this listener's callbacks.
            LocationUtils.unregisterLocationListener(listener);
        }
    }
}
