/*
 * Robolectric tests of ExpressLocationActivity, started with one pickup point and a numbered list
 * of delivery points, each location a "longitude,latitude" string. They check the markers drawn
 * and the back button. They check that recreation keeps a single map fragment whose view can be
 * rebuilt without adding markers or location listeners. They also check the parse-error toast.
 */
package com.cysavik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cysavik.map.activity.ExpressLocationActivity;
import com.cysavik.map.util.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressLocationActivityTest {

    /** Builds the screen with the extras as RouterModule's "location" branch puts them. */
    private ActivityController<ExpressLocationActivity> setup(String... toLocations) {
        // Builds the intent and runs the activity through setup, returning the controller so a
        // test can recreate it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressLocationActivity.class);
        intent.putExtra("quAddress", "取件点");
        // Pickup at longitude 116.40, latitude 39.91; longitude comes first in every location
        // string.
        intent.putExtra("quLocation", "116.40,39.91");
        ArrayList<Object> toAddresses = new ArrayList<>();
        // Delivery titles are numbered from 1, one per location given.
        for (int i = 1; i <= toLocations.length; i++) {
            toAddresses.add("送" + i);
        }
        intent.putExtra("toAddresses", toAddresses);
        intent.putExtra("toLocations", new ArrayList<>(Arrays.asList(toLocations)));
        ActivityController<ExpressLocationActivity> controller =
                Robolectric.buildActivity(ExpressLocationActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private ExpressLocationActivity start(String... toLocations) {
        return setup(toLocations).get();
    }

    private static List<Marker> markers(ExpressLocationActivity activity) {
        MapView mapView = activity.findViewById(R.id.mv_bd_map);
        // A bounds box spanning the whole globe, so every marker on the map is returned.
        return mapView.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build());
    }

    @Test
    public void showsPickupAndNumberedDeliveryMarkersAndGoesBack() {
        ExpressLocationActivity activity = start("116.41,39.92", "116.42,39.93", "116.43,39.94");
        List<Marker> markers = markers(activity);
        // One pickup marker plus three delivery markers.
        assertEquals(4, markers.size());
        int[] colours = {0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFF00ACC1}; // qu_map, song1_map .. song3_map
        for (int i = 0; i < 4; i++) {
            Marker marker = markers.get(i);
            assertEquals(i == 0 ? "取件点" : "送" + i, marker.getTitle());
            // Each marker is 0.01° further on per step from the pickup. For i = 2 this gives
            // latitude 39.93 and longitude 116.42, matching "116.42,39.93".
            assertEquals(39.91 + i / 100.0, marker.getPosition().latitude, 1e-9);
            assertEquals(116.40 + i / 100.0, marker.getPosition().longitude, 1e-9);
            // The centre pixel of each icon identifies which drawable was used, in
            // pickup-then-delivery order.
            assertEquals(colours[i], marker.getIcon().getBitmap().getPixel(16, 16));
        }

        activity.findViewById(R.id.iv_left).performClick();
        // Clicking iv_left finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneMapAndARecreatedMapViewItsMarkersAndListenerOnce() throws Exception {
        ActivityController<ExpressLocationActivity> controller = setup("116.41,39.92", "116.42,39.93");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Recreation must not add a second map fragment next to the restored one.
        assertEquals(1, fragments.getFragments().size());

        Field field = LocationUtils.class.getDeclaredField("sLocationListeners");
        field.setAccessible(true);
        // Size of LocationUtils's static listener list before the fragment's view is rebuilt.
        int registered = ((List<?>) field.get(null)).size();
        Fragment fragment = fragments.getFragments().get(0);
        // Detach then attach destroys and recreates the fragment's view while keeping the fragment
        // itself.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Pickup plus two deliveries, so the rebuilt view draws its markers exactly once.
        assertEquals(3, markers(controller.get()).size());
        // The rebuilt view must not register another location listener.
        assertEquals(registered, ((List<?>) field.get(null)).size());
    }

    @Test
    public void emptyDeliveryLocationShowsParseError() {
        // A single empty delivery location must produce the address-parse error toast.
        start("");
        assertEquals("地址解析错误", ShadowToast.getTextOfLatestToast());
    }
}
