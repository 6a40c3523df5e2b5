/*
 * Shows a map with a pickup marker, destination markers and the device's tracked position.
 * newInstance stores the addresses and the unparsed "longitude,latitude" strings as arguments.
 * Only once the map reports it has loaded are they parsed into LatLng fields. The camera is then
 * centered on the last fix cached by LocationUtils, or else on the pickup point, a location
 * listener is registered and the markers are drawn. Later fixes come through the listener list
 * shared with LocationUtils, and onDestroy turns the location layer off and unregisters the
 * listener.
 */
package com.cysavik.map.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.cysavik.map.R;
import com.cysavik.map.util.LocationUtils;
import com.cysavik.map.util.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends Fragment {

    private static final String TAG = "LocationFragment";

    private static final String QU_ADDRESS = "quAddress";
    private static final String QU_LOCATION = "quLocation";
    private static final String TO_ADDRESSES = "toAddresses";
    private static final String TO_LOCATIONS = "toLocations";

    /**
     * Filled from the arguments in onMapLoaded. mToAddresses and mToLocations are read by the same
     * index, so entry i of each describes one destination, and mQuLocation is (-1, -1) when its
     * string cannot be read.
     */
    private String mQuAddress;
    private ArrayList<String> mToAddresses = new ArrayList<>();
    private LatLng mQuLocation;
    private ArrayList<LatLng> mToLocations = new ArrayList<>();

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Last fix applied by the listener, kept so repeats with unchanged coordinates can be skipped.
     */
    private BDLocation mBDLocation;
    private BDLocationListener mBDLocationListener;
    private OverlayManager mOverLayManager;
    private BitmapDescriptor mMarker;

    /**
     * Each location string must be "longitude,latitude", and containerShortName needs a name for
     * every entry of containerLatLngs at the same index, because markers take their titles by that
     * index.
     */
    public static LocationFragment newInstance(String quAddress, String quAddressLatLng, ArrayList<String>
            containerShortName, ArrayList<String> containerLatLngs) {
        Log.d(TAG, "args = " + quAddress);
        Log.d(TAG, "args = " + quAddressLatLng);
        Log.d(TAG, "args = " + containerShortName);
        Log.d(TAG, "args = " + containerLatLngs);
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putString(QU_ADDRESS, quAddress);
        args.putString(QU_LOCATION, quAddressLatLng);
        args.putStringArrayList(TO_ADDRESSES, containerShortName);
        args.putStringArrayList(TO_LOCATIONS, containerLatLngs);
        fragment.setArguments(args);
        return fragment;
    }

    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        mMapView = (MapView) view.findViewById(R.id.mv_bd_map);
        mBaiduMap = mMapView.getMap();
        // Turns on the my-location layer that the setMyLocationData calls below feed.
        mBaiduMap.setMyLocationEnabled(true);
        // All centering, parsing and marker drawing waits for this callback, so none of it runs
        // before the map has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The anonymous subclass supplies no overlay options and returns false from both
                // click handlers. It is kept for removeFromMap, addToMap and zoomToSpan.
                mOverLayManager = new OverlayManager(mBaiduMap) {
                    @Override
                    public List<OverlayOptions> getOverlayOptions() {
                        return null;
                    }

                    @Override
                    public boolean onPolylineClick(Polyline polyline) {
                        return false;
                    }

                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return false;
                    }
                };
                mOverLayManager.removeFromMap();
                if (getArguments() != null) {
                    mQuAddress = getArguments().getString(QU_ADDRESS);
                    mToAddresses = getArguments().getStringArrayList(TO_ADDRESSES);
                    mQuLocation = string2LatLng(getArguments().getString(QU_LOCATION));
                    List<String> temp = getArguments().getStringArrayList(TO_LOCATIONS);
                    // Each entry goes through string2LatLng, so a null or empty one becomes (-1,
                    // -1) and shows a toast instead of throwing. A recreated view loads the map
                    // again, so the list starts empty each time.
                    mToLocations.clear();
                    for (String location : temp) {
                        mToLocations.add(string2LatLng(location));
                    }

                    // Prefers the last fix cached by LocationUtils. Before any fix has been
                    // accepted this is null, and the pickup point is used instead, which is (-1,
                    // -1) if its string could not be parsed.
                    BDLocation bdLocation = LocationUtils.getBDLocation();
                    if (bdLocation != null) {
                        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                        mBaiduMap.animateMapStatus(u);
                        MyLocationData.Builder builder = new MyLocationData.Builder();
                        MyLocationData locData = builder.latitude(ll.latitude).longitude(ll.longitude).build();
                        mBaiduMap.setMyLocationData(locData);
                    } else {
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mQuLocation);
                        mBaiduMap.animateMapStatus(u);
                        MyLocationData.Builder builder = new MyLocationData.Builder();
                        MyLocationData locData = builder.latitude(mQuLocation.latitude).longitude(mQuLocation.longitude).build();
                        mBaiduMap.setMyLocationData(locData);
                    }

                    Log.d(TAG, "取件地址：" + mQuAddress);
                    Log.d(TAG, "取件地址：" + mQuLocation.toString());
                    Log.d(TAG, "寄件地址：" + mToAddresses.toString());
                    Log.d(TAG, "寄件地址：" + mToLocations.toString());
                }
                // The listener is registered after the initial centering so that later fixes take
                // over the camera. Markers are drawn only after the fields above are set, because
                // initExpressLocationMarker reads them.
                initLocationListener();
                initExpressLocationMarker();
            }
        });
        return view;
    }

    private void initLocationListener() {
        // The previous view's listener, if any, is replaced rather than left registered.
        LocationUtils.unregisterLocationListener(mBDLocationListener);
        mBDLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Applies a fix only when it is the first one or its latitude or longitude
                // changed; a repeat at 39.9, 116.4 with a new radius or direction is ignored.
                if (mBDLocation == null || bdLocation.getLatitude() != mBDLocation.getLatitude() ||
                        bdLocation.getLongitude() != mBDLocation.getLongitude()) {
                    mBDLocation = bdLocation;
                    MyLocationData.Builder builder = new MyLocationData.Builder();
                    MyLocationData locData = builder.accuracy(mBDLocation.getRadius())
                            .latitude(mBDLocation.getLatitude())
                            .longitude(mBDLocation.getLongitude())
                            .direction(mBDLocation.getDirection())
                            .build();
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mBDLocation.getLatitude(),
                            mBDLocation.getLongitude()));
                    mBaiduMap.animateMapStatus(u);
                    mBaiduMap.setMyLocationData(locData);

                    // 设置自定义图标
                    mMarker = BitmapDescriptorFactory.
                            fromResource(R.mipmap.kuaidi_map);
                    // FOLLOWING mode, with the boolean enabling direction display and mMarker as
                    // the position icon.
                    MyLocationConfiguration config = new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.FOLLOWING
                            , true, mMarker);
                    mBaiduMap.setMyLocationConfigeration(config);
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
        LocationUtils.registerLocationListener(mBDLocationListener);
    }

    /**
     * Adds the pickup marker, then one marker per destination, then has the overlay manager add
     * its overlays and zoom to span.
     */
    private void initExpressLocationMarker() {
        boolean needShowIndex;
        // Both coordinates must be above zero, which skips the (-1, -1) placeholder left by a
        // failed parse.
        if (mQuLocation.latitude > 0 && mQuLocation.longitude > 0) {
            BitmapDescriptor quBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.qu_map);
            OverlayOptions quOption = new MarkerOptions().position(mQuLocation).title(mQuAddress).icon(quBitMap);
            mBaiduMap.addOverlay(quOption);
        }

        int index = 0;
        // Numbered icons are used only with two or more destinations. Indices 0 to 4 get song1 to
        // song5 and later ones the plain icon, so with seven destinations the last two are
        // unnumbered, and a single destination gets the plain icon.
        needShowIndex = mToLocations.size() > 1;
        for (LatLng item : mToLocations) {
            if (needShowIndex) {
                int resource;
                switch (index) {
                    case 0:
                        resource = R.mipmap.song1_map;
                        break;
                    case 1:
                        resource = R.mipmap.song2_map;
                        break;
                    case 2:
                        resource = R.mipmap.song3_map;
                        break;
                    case 3:
                        resource = R.mipmap.song4_map;
                        break;
                    case 4:
                        resource = R.mipmap.song5_map;
                        break;
                    default:
                        resource = R.mipmap.song_map;
                        break;
                }
                BitmapDescriptor toBitMap = BitmapDescriptorFactory.fromResource(resource);
                // The title comes from the address at the same index, so mToAddresses must be at
                // least as long as mToLocations.
                OverlayOptions quOption = new MarkerOptions().position(item).title(mToAddresses.get(index)).icon
                        (toBitMap);
                mBaiduMap.addOverlay(quOption);
            } else {
                BitmapDescriptor toBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.song_map);
                OverlayOptions quOption = new MarkerOptions().position(item).title(mToAddresses.get(index)).icon
                        (toBitMap);
                mBaiduMap.addOverlay(quOption);
            }
            index++;
        }

        mOverLayManager.addToMap();
        mOverLayManager.zoomToSpan();
    }

    // Parses "longitude,latitude"
    private LatLng string2LatLng(String strLatLng) {
        // split yields [longitude, latitude], so index 1 becomes the latitude: "116.40,39.90"
        // gives LatLng(39.90, 116.40). A string without a comma has only index 0 and throws, and a
        // non-numeric part throws NumberFormatException.
        String[] quLocation = latLng(strLatLng);
        LatLng result;
        if (quLocation != null) {
            result = new LatLng(Double.parseDouble(quLocation[1]), Double.parseDouble(quLocation[0]));
        } else {
            // Null or empty input shows a toast and returns (-1, -1), which the pickup-marker
            // check excludes.
            Toast.makeText(getContext(), "地址解析错误", Toast.LENGTH_SHORT).show();
            result = new LatLng(-1, -1);
        }
        return result;
    }

    private String[] latLng(String latlng) {
        // Null or empty input gives null instead of an array, and string2LatLng treats that as
        // unparsable.
        return !TextUtils.isEmpty(latlng) ? latlng.split(",") : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops showing and receiving fixes before the map view is destroyed, after which mMapView
        // is cleared.
        mBaiduMap.setMyLocationEnabled(false);
        LocationUtils.unregisterLocationListener(mBDLocationListener);
        mMapView.onDestroy();
        mMapView = null;
    }
}
