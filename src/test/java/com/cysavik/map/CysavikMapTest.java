/*
 * Robolectric tests of the CysavikMap route screen, opened as the React side opens it. Each test
 * builds the launch bundle, starts the activity and drains the main looper so posted work has run.
 * Checks read the map status, the route time view, toasts and the next started activity. They
 * cover a route drawn by bike and car, starting guidance, a missing location fix and unresolved
 * destinations.
 */
package com.cysavik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cysavik.map.activity.BikingGuideActivity;
import com.cysavik.map.activity.CysavikMap;
import com.cysavik.map.util.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CysavikMapTest {
    /**
     * Robolectric's application, used for system services and intents.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    /** Starts the screen with the "bundleMap" bundle as RouterModule's "map" branch builds it. */
    private CysavikMap start(double lat, double lng, String cityName) {
        Bundle bundle = new Bundle();
        bundle.putDouble("assignlatitude", lat);
        bundle.putDouble("assignlongitude", lng);
        // Coordinates count only when both are positive, so start(0, 0, ...) sends a destination
        // without coordinates.
        bundle.putBoolean("ASSIGN_LATLNG", lat > 0 && lng > 0);
        bundle.putString("ASSIGN_ADDR", "北京站");
        if (cityName != null) {
            bundle.putString("CITY_NAME", cityName);
        }
        Intent intent = new Intent(mApp, CysavikMap.class).putExtra("bundleMap", bundle);
        CysavikMap activity = Robolectric.buildActivity(CysavikMap.class, intent).setup().get();
        // Runs callbacks posted during creation, so the screen has finished its setup before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertRouteShown(CysavikMap activity, LatLng start, LatLng end) {
        MapStatus status = ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap().getMapStatus();
        // Passes when the current map status bounds contain both ends of the route.
        assertTrue(status.bound.contains(start) && status.bound.contains(end));
    }

    private String timeInfo(CysavikMap activity) {
        return ((TextView) activity.findViewById(R.id.tv_route_time_info)).getText().toString();
    }

    @Test
    public void drawsRoutesByBikeAndCarAndOnlyBikeGuideStarts() {
        // Registers a shadow orientation sensor so getDefaultSensor finds one. It then feeds a GPS
        // fix at 39.90, 116.40 and idles, so the fix is delivered before the screen starts.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        ShadowSensorManager sensors = shadowOf((SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Destination 39.95, 116.45, with no city name.
        CysavikMap activity = start(39.95, 116.45, null);
        LatLng here = new LatLng(39.90, 116.40);
        LatLng dest = new LatLng(39.95, 116.45);
        assertRouteShown(activity, here, dest);
        String bike = timeInfo(activity);
        // Expected format is minutes/kilometres with two decimals. The fixed 7 fits the
        // straight-line distance between the points: 0.05° of latitude is about 5.56 km and 0.05°
        // of longitude about 4.27 km here, so about 7.01 km.
        assertTrue(bike, bike.matches("\\d+\\.\\d\\d分钟/7\\.\\d\\d公里"));

        // The orientation listener runs while the screen is started: the location point shows.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {90, 0, 0}).build());
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap();
        // The sensor value 90 must reach the map as a location direction of 90, in following mode.
        assertEquals(90, map.getLocationData().direction, 0);
        assertEquals(MyLocationConfiguration.LocationMode.FOLLOWING, map.getLocationConfigeration().locationMode);

        // In bike mode, the start button launches BikingGuideActivity.
        activity.findViewById(R.id.btn_start_guide).performClick();
        assertEquals(BikingGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Switching to car mode redraws the same two ends.
        activity.findViewById(R.id.rl_drive_route).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRouteShown(activity, here, dest);
        String drive = timeInfo(activity);
        // The distance after the slash must match the bike text while the full text differs, so
        // only the time changes.
        assertEquals(bike.split("/")[1], drive.split("/")[1]);
        assertNotEquals(bike, drive);

        // The car navigation key check refuses, so the engine never starts a guide.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.btn_start_guide).performClick();
        assertEquals("百度导航引擎初始化失败", ShadowToast.getTextOfLatestToast());
        // No activity may be queued after the failure toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutFixStartGuideAsksToRetryAndAnAddressWantsACity() throws Exception {
        // Clears LocationUtils's static cached fix by reflection, so a fix from an earlier test
        // cannot leak in.
        Field cached = LocationUtils.class.getDeclaredField("sBDLocation");
        cached.setAccessible(true);
        cached.set(null, null);
        // With neither coordinates nor a city, the screen must show the missing destination city
        // toast.
        start(0, 0, null);
        assertEquals("没有获取到目的地城市", ShadowToast.getTextOfLatestToast());

        CysavikMap activity = start(39.95, 116.45, null);
        // Without a fix, the time view stays empty, and start guide must show the retry toast and
        // launch nothing.
        assertEquals("", timeInfo(activity));
        activity.findViewById(R.id.btn_start_guide).performClick();
        assertEquals("获取当前位置信息失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addressWithoutCoordinatesThatGeocoderCannotFindShowsError() {
        // No coordinates, but a city plus the fixed address from start(): the expected toast
        // reports that the destination could not be parsed.
        start(0, 0, "北京");
        assertEquals("解析目的地信息失败", ShadowToast.getTextOfLatestToast());
    }
}
