/*
 * Shows a route on a Baidu map from the device's last known location to a destination passed in by
 * the starting intent, and can start bike or car navigation to it. onCreate builds the views and
 * search clients, then initData either reads the destination coordinates from the intent or
 * geocodes the address. Both paths end in showToMap, which reads the current location from
 * LocationUtils and asks RoutePlanSearch for a route. The route callbacks draw the first returned
 * line with its time and distance. Tab clicks set mCurrentRouteTag, which picks the search type
 * and, on the guide button, the navigation SDK to start.
 */
package com.cysavik.map.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLauchParam;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cysavik.map.R;
import com.cysavik.map.util.BikingRouteOverlay;
import com.cysavik.map.util.DrivingRouteOverlay;
import com.cysavik.map.util.LocationUtils;
import com.cysavik.map.util.MyOrientationListener;
import com.cysavik.map.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the route, click and geocoder listener interfaces itself, so search results and taps
 * all arrive as methods of this activity on the shared fields below.
 */
public class CysavikMap extends FragmentActivity implements OnGetRoutePlanResultListener, View.OnClickListener, OnGetGeoCoderResultListener {
    /**
     * 地图控件
     */
    private TextureMapView mMapView = null;

    private BaiduMap mBaiduMap = null;

    private static final String APP_FOLDER_NAME = "KSDBaiduMap";
    /**
     * Last location copied from LocationUtils by showToMap; it stays null until then, and both the
     * heading updates and startGuide skip their work while it is null.
     */
    private BDLocation mBDLocation;
    private BikeNavigateHelper mBikeNaviHelper;
    /**
     * 目的地地址
     */
    private String assignAddress;
    /**
     * 目的地位置的纬度和经度
     */
    private double assignlatitude, assignlongitude;
    /**
     * Created when the field is initialised, given this activity as listener in onCreate, and
     * destroyed and nulled in onDestroy.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    /**
     * 用于显示目的地地址
     */
    private TextView tvRouteDest;
    private TextView tvTimeInfo;
    private Button btStartGuide;
    private LinearLayout ivBack;
    /**
     * 路线规划搜索模块
     */
    private RoutePlanSearch mSearch = null;
    private BikingRoutePlanOption mBikingRoutePlanOption;
    private DrivingRoutePlanOption drivingRoutePlanOption;
    //用户当前位置的大头针的图标
    private BitmapDescriptor mMarker;
    //方向传感器的X方向值
    private float mXDirection;
    private MyOrientationListener myOrientationListener;

    private RelativeLayout rlBike;
    private RelativeLayout rlDrive;
    private TextView tvBike;
    private TextView tvDrive;
    private View vBikeLine;
    private View vDriveLine;
    /**
     * Holds the view id of the selected route tab and starts on the bike tab; searchRouteLine and
     * startGuide both branch on it, so any value other than the two tab ids makes them do nothing.
     */
    private int mCurrentRouteTag = R.id.rl_bike_route;

    private static final String TAG = CysavikMap.class.getName();
    private String mSDCardPath = null;
    /**
     * Set by the navigation SDK's auth callback to a success or failure text.
     */
    String authinfo = null;


    /**
     * Flags for showToMap: RETURN_LOCATION only centres and zooms on the user, and RETURN_ROUTE
     * starts a route search.
     */
    public static final int RETURN_LOCATION = 1;
    public static final int RETURN_ROUTE = 2;
    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
    /**
     * Bundle key under which the start node is handed to DrivingGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksudimap);
        // The views must be bound first, because initData writes into tvRouteDest and may start a
        // search that draws on mBaiduMap.
        intiUI();
        mBikeNaviHelper = BikeNavigateHelper.getInstance();

        mSearch = RoutePlanSearch.newInstance();
        // The listener must be set before initData, which can trigger a search at once.
        mSearch.setOnGetRoutePlanResultListener(this);

        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // Runs last because it needs the geocoder listener, the search client and the views from
        // the steps above.
        initData();
    }

    /**
     * 初始化控件
     */
    private void intiUI() {

        tvRouteDest = (TextView) findViewById(R.id.tv_route_dest);
        tvTimeInfo = (TextView) findViewById(R.id.tv_route_time_info);
        btStartGuide = (Button) findViewById(R.id.btn_start_guide);
        btStartGuide.setOnClickListener(this);

        mMapView = (TextureMapView) findViewById(R.id.bmapView);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("地图路线");

        ivBack = (LinearLayout) findViewById(R.id.iv_left);
        ivBack.setOnClickListener(this);

        rlBike = (RelativeLayout) findViewById(R.id.rl_bike_route);
        rlDrive = (RelativeLayout) findViewById(R.id.rl_drive_route);
        tvBike = (TextView) findViewById(R.id.tv_bike_route);
        tvDrive = (TextView) findViewById(R.id.tv_drive_route);
        vBikeLine = findViewById(R.id.v_bike_line);
        vDriveLine = findViewById(R.id.v_drive_line);

        rlBike.setOnClickListener(this);
        rlDrive.setOnClickListener(this);

        mMapView.showZoomControls(false);

        // Every overlay and location update in this class goes through this map object.
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Only builds the listener; the sensor is started in onStart and stopped in onStop.
        initOritationListener();

    }

    /**
     * 初始化方向传感器
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(
                getApplicationContext());
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // The heading is stored even when there is no location yet, so it is ready
                        // for the next update.
                        mXDirection = x;
                        // Heading changes redraw the user's marker only after showToMap has loaded
                        // a location.
                        if (mBDLocation != null) {
                            // Rebuilds the location data on each sensor change so the arrow turns
                            // with the device's x heading while its position and accuracy circle
                            // stay put.
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(mBDLocation.getRadius())
                                    .latitude(mBDLocation.getLatitude())
                                    .longitude(mBDLocation.getLongitude())
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                                    .direction(  mXDirection)
                                    .build();

                            mBaiduMap.setMyLocationData(locData);
                            mMarker = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.map_location2);
                            MyLocationConfiguration configuration = new MyLocationConfiguration(
                                    MyLocationConfiguration.LocationMode.FOLLOWING, true, mMarker);
                            mBaiduMap.setMyLocationConfigeration(configuration);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the map view is destroyed; the view is then
        // nulled, which is why onResume and onPause check it.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mGeoCoder.destroy();
        mGeoCoder=null;
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the stop in onStop, so the sensor runs only while the activity is visible.
        myOrientationListener.start();
    }

    @Override
    protected void onStop() {
//        停止方向传感器
        if (myOrientationListener != null)
            try {
                myOrientationListener.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        super.onStop();
    }

    /**
     * 获取上个页面传递的数据,进行解析
     */
    public void initData() {
        Intent intent = getIntent();
        // Expects a "bundleMap" bundle holding the address, optional city and either the
        // coordinates or ASSIGN_LATLNG set to false.
        Bundle bundle = intent.getBundleExtra("bundleMap");
        String assignAddress = bundle.getString("ASSIGN_ADDR");
        String cityName = bundle.getString("CITY_NAME");
        this.assignAddress = assignAddress;
        tvRouteDest.setText("目的地：" + assignAddress);
        // When true, the caller already knows the coordinates and no geocoding is needed.
        boolean assignLatLng = bundle.getBoolean("ASSIGN_LATLNG");
        if (assignLatLng) {

            // A missing key yields -1 for each coordinate, which is then used as is as the route
            // end point.
            assignlatitude = bundle.getDouble("assignlatitude", -1);
            assignlongitude = bundle.getDouble("assignlongitude", -1);
            // Coordinates are known, so the route search starts straight away.
            showToMap(RETURN_ROUTE);
        } else {

            if (TextUtils.isEmpty(cityName)) {
                // Falls back to the city of the last location from LocationUtils when the intent
                // gives none.
                cityName = LocationUtils.getBDLocation() != null ? LocationUtils.getBDLocation().getCity() : null;

                if (TextUtils.isEmpty(cityName)) {
                    Toast.makeText(this, "没有获取到目的地城市", Toast.LENGTH_SHORT).show();
                    // Without a city the address can't be geocoded, so the screen shows only the
                    // destination text and no route.
                    return;
                }
            }

            GeoCodeOption reverseGeoCodeOption = new GeoCodeOption();
            reverseGeoCodeOption.city(cityName);
            reverseGeoCodeOption.address(this.assignAddress);
            // Asynchronous; the coordinates arrive later in onGetGeoCodeResult, which then calls
            // showToMap.
            mGeoCoder.geocode(reverseGeoCodeOption);

        }

    }

    /**
     * 根据传入参数判断地图的引用
     *
     * @param flag
     */
    public void showToMap(int flag) {

        // Refreshes the shared location on each call; if LocationUtils has none, neither branch
        // runs and mBDLocation stays null, which blocks startGuide.
        mBDLocation = LocationUtils.getBDLocation();
        if (mBDLocation != null) {
            BDLocation location = mBDLocation;
            if (flag == CysavikMap.RETURN_LOCATION) {
                // 构造初始数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                // 设置初始数据
                mBaiduMap.setMyLocationData(locData);
                // For RETURN_LOCATION the marker gets a fixed heading of 100 and the map animates
                // to zoom level 18.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
                mBaiduMap.animateMapStatus(mapStatusUpdate);

            } else if (flag == CysavikMap.RETURN_ROUTE) {
                // For RETURN_ROUTE the current position becomes the start point and the stored
                // destination the end point.
                searchRouteLine(location.getLatitude(), location.getLongitude());

            }
        }

    }

    /**
     * Called with a tab id from onClick; Java picks this int overload over the double one. It
     * stores the tab first so the search type matches the tab even when no location is loaded yet
     * and no search runs.
     */
    private void searchRouteLine(int id) {
        mCurrentRouteTag = id;
        BDLocation location = mBDLocation;
        if (location == null) return;
        searchRouteLine(location.getLatitude(), location.getLongitude());

    }

    /**
     * 判断路线类型，启动导航
     */
    private void startGuide() {
        // Both navigation paths build their start point from mBDLocation, so nothing starts
        // without it.
        if (mBDLocation == null) {
            Toast.makeText(this, "获取当前位置信息失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mCurrentRouteTag == R.id.rl_bike_route) {
            startBikeGuide();
        } else if (mCurrentRouteTag == R.id.rl_drive_route) {
            startDriveGuide();
        }
    }

    /**
     * 骑行导航
     */
    private void startBikeGuide() {
        // Engine setup is asynchronous; route planning runs only from the success callback.
        mBikeNaviHelper.initNaviEngine(CysavikMap.this, new IBEngineInitListener() {
            @Override
            public void engineInitSuccess() {
                Toast.makeText(CysavikMap.this, "初始化导航引擎成功", Toast.LENGTH_SHORT).show();
                routePlanBike();
            }

            @Override
            public void engineInitFail() {
                Toast.makeText(CysavikMap.this, "初始化导航引擎失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 规划骑行路线
     */
    private void routePlanBike() {
        BDLocation location = mBDLocation;
        LatLng startPt = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng endPt = new LatLng(assignlatitude, assignlongitude);
        // Start is the last known location and end is the stored destination, as in the map
        // search.
        BikeNaviLauchParam bikeNaviLauchParam = new BikeNaviLauchParam().stPt(startPt).endPt(endPt);

        mBikeNaviHelper.routePlanWithParams(bikeNaviLauchParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
                Toast.makeText(CysavikMap.this, "开始计算骑行路线", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRoutePlanSuccess() {
                // Navigation opens in BikingGuideActivity only after the SDK reports a planned
                // route.
                Intent intent = new Intent(CysavikMap.this, BikingGuideActivity.class);
                CysavikMap.this.startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError bikeRoutePlanError) {
                Toast.makeText(CysavikMap.this, "计算骑行路线失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 驾车导航
     */
    private void startDriveGuide() {

        // Once the drive engine is up, later taps skip setup and go straight to planning.
        if (BaiduNaviManager.isNaviInited()) {
            routeplanToNavi();
        } else {
            // Setup needs a folder on external storage; if initDirs fails no message is shown and
            // navigation does not start.
            if (initDirs()) {
                // Asynchronous; initSuccess applies the settings and then calls routeplanToNavi.
                initNavi();
            }
        }
    }

    /**
     * 更新路线信息
     * @param time 路线总时间，单位：秒
     * @param distance 总距离，单位：m
     */
    private void updateRouteInfo(int time, int distance){
        // Seconds become minutes and metres kilometres before formatting, e.g. time 750 and
        // distance 3200 pass 12.5 with "分钟" and 3.2 with "公里" to Utils.parseDouble, joined by a
        // slash.
        String strTimeInfo = Utils.parseDouble(time / (60.0), "分钟") + "/"
                + Utils.parseDouble(distance / (1000.0), "公里");
        tvTimeInfo.setText(strTimeInfo);
    }

    /**
     * 获取当前位置的经纬度，进行路线规划
     *
     * @param currentlatitude  当前纬度
     * @param currentlongitude 当前经度
     */
    private void searchRouteLine(double currentlatitude, double currentlongitude) {
        LatLng startP = new LatLng(currentlatitude, currentlongitude);
        LatLng endP = new LatLng(assignlatitude, assignlongitude);

        PlanNode stNode = PlanNode.withLocation(startP);
        PlanNode enNode = PlanNode.withLocation(endP);
        // Clears earlier overlays so a new tab's route is not drawn over the old one.
        mBaiduMap.clear();
        // Only one search type runs per call, chosen by the selected tab; its result comes back in
        // onGetBikingRouteResult or onGetDrivingRouteResult.
        if (mCurrentRouteTag == R.id.rl_bike_route) {
            mBikingRoutePlanOption = new BikingRoutePlanOption()
                    .from(stNode)
                    .to(enNode);
            mSearch.bikingSearch(mBikingRoutePlanOption);
        } else if (mCurrentRouteTag == R.id.rl_drive_route) {
            drivingRoutePlanOption = new DrivingRoutePlanOption()
                    .from(stNode)
                    .to(enNode);
            mSearch.drivingSearch(drivingRoutePlanOption);
        }


    }

    /**
     * 获取地理编码的结果，并在地图显示
     *
     * @param geoCodeResult
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null location means the address could not be resolved, so the destination stays unset
        // and no search is made.
        if (geoCodeResult.getLocation() != null) {
            assignlatitude = geoCodeResult.getLocation().latitude;
            assignlongitude = geoCodeResult.getLocation().longitude;
            //获取经纬度后地图展示，同时Map进行路线规划
            showToMap(CysavikMap.RETURN_ROUTE);
        } else {
            Toast.makeText(this, "解析目的地信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * 获取驾车路线规划的结果，显示在地图上
     *
     * @param result
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any error shows a toast, but only a null result returns here; a non-null result still
        // goes through the checks below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,路线规划失败,请稍候再试", Toast.LENGTH_SHORT).show();
            if (result == null) {
                return;
            }
        }
        // For an ambiguous address the suggestions are fetched but not shown, and nothing is
        // drawn.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            result.getSuggestAddrInfo();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first of the returned lines is shown and used for the time and distance.
            DrivingRouteLine route = result.getRouteLines().get(0);


            updateRouteInfo(route.getDuration(), route.getDistance());

            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            // The overlay handles marker taps on its own route markers.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(route);
            overlay.addToMap();
            // Zooms the map so the whole route fits on screen.
            overlay.zoomToSpan();
        }

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    /**
     * 获取骑行路线规划的结果，显示在地图上
     *
     * @param result
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Same flow as the driving callback: toast on any error, return on null or ambiguous, and
        // draw only on NO_ERROR.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,路线规划失败,请稍候再试", Toast.LENGTH_SHORT).show();
            if (result == null) {
                return;
            }
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            result.getSuggestAddrInfo();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // As for driving, only the first returned line is used.
            BikingRouteLine route = result.getRouteLines().get(0);

            updateRouteInfo(route.getDuration(), route.getDistance());

            BikingRouteOverlay overlay = new BikingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(route);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * 添加监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id between back, start guide and the two route tabs.
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            finish();
        } else if (viewId == R.id.btn_start_guide) {
            startGuide();
        } else if (viewId == R.id.rl_bike_route) {
            // The selected tab gets a visible underline, 16 size and orange text, and the other
            // tab 14 size and grey text, before the route is searched again.
            vBikeLine.setVisibility(View.VISIBLE);
            vDriveLine.setVisibility(View.INVISIBLE);
            tvBike.setTextSize(16);
            tvDrive.setTextSize(14);
            tvBike.setTextColor(Color.parseColor("#ff5e00"));
            tvDrive.setTextColor(Color.parseColor("#666666"));
            // Re-searches from the stored location with the new tab, replacing the drawn route and
            // the time text.
            searchRouteLine(R.id.rl_bike_route);
        } else if (viewId == R.id.rl_drive_route) {
            vBikeLine.setVisibility(View.INVISIBLE);
            vDriveLine.setVisibility(View.VISIBLE);
            tvBike.setTextSize(14);
            tvDrive.setTextSize(16);
            tvBike.setTextColor(Color.parseColor("#666666"));
            tvDrive.setTextColor(Color.parseColor("#ff5e00"));
            searchRouteLine(R.id.rl_drive_route);

        }
    }

    /**
     * 初始化导航目录
     *
     * @return 目录是否可用
     */
    private boolean initDirs() {
        // Returns false when external storage is not mounted, so initNavi is never called.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        // The SDK's folder sits under the storage root; initNavi passes the same root and folder
        // name to the engine.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                // Returns false only if mkdir throws.
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        return true;
    }

    /**
     * Receives play start and end messages from the navigation engine, passed in through initNavi,
     * and writes them to the log.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            // 1: 播报开始, 2: 播报结束
            switch (type) {
                case 1: {
                    showToastMsg("Handler : TTS play start");
                    break;
                }
                case 2: {
                    showToastMsg("Handler : TTS play end");
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Writes the message to the debug log under TAG.
     */
    public void showToastMsg(final String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Passed to the engine in initNavi next to ttsHandler; both report speech start and end to the
     * log.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            showToastMsg("TTSPlayStateListener : TTS play end");
        }

        @Override
        public void playStart() {
            showToastMsg("TTSPlayStateListener : TTS play start");
        }
    };

    private void initNavi() {
        // Gives the engine the storage root and folder prepared by initDirs plus both speech
        // listeners.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 is treated as a valid key; any other status stores the SDK's message
                // with a failure prefix.
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }

            }

            public void initSuccess() {
                Toast.makeText(CysavikMap.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                // Settings are applied before the first route is planned, so they are in effect
                // for it.
                initSetting();
                routeplanToNavi();
            }

            public void initStart() {
                Toast.makeText(CysavikMap.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
            }

            public void initFailed() {
                Toast.makeText(CysavikMap.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
            }
        }, null, ttsHandler, ttsPlayStateListener);

    }

    /**
     * Returns the external storage root only when its state is mounted, else null.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 算路设置起终点
     */
    private void routeplanToNavi() {

        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
        BDLocation location = mBDLocation;
        // BNRoutePlanNode takes longitude before latitude, the reverse of LatLng, and both nodes
        // use BD09LL coordinates.
        sNode = new BNRoutePlanNode(location.getLongitude(), location.getLatitude(), "当前位置", null, BNRoutePlanNode.CoordinateType.BD09LL);
        eNode = new BNRoutePlanNode(assignlongitude, assignlatitude, assignAddress, null, BNRoutePlanNode.CoordinateType.BD09LL);


        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // The list order gives the start first and the end second; the listener keeps the
            // start node for the guide screen.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
        }
    }


    /**
     * Opens DrivingGuideActivity once the engine has planned the drive, passing along the start
     * node it was built with.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;

        }

        @Override
        public void onJumpToNavigator() {
            Intent intent = new Intent(CysavikMap.this, DrivingGuideActivity.class);
            Bundle bundle = new Bundle();
            // The node travels as a Serializable under ROUTE_PLAN_NODE, the key the guide screen
            // reads it back by.
            bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(CysavikMap.this, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置一些导航选项
     */
    private void initSetting() {
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航播报模式
        BNaviSettingManager.setVoiceMode(1);
        // 是否开启路况
        BNaviSettingManager.setRealRoadCondition(1);
    }

    /**
     * A speech player callback whose methods do nothing, and whose play and state calls both
     * return 1.
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
        }

        @Override
        public void resumeTTS() {
        }

        @Override
        public void releaseTTSPlayer() {
        }

        @Override
        public int playTTSText(String speech, int bPreempt) {
            return 1;
        }

        @Override
        public void phoneHangUp() {
        }

        @Override
        public void phoneCalling() {
        }

        @Override
        public void pauseTTS() {
        }

        @Override
        public void initTTSPlayer() {
        }

        @Override
        public int getTTSState() {
            return 1;
        }
    };


}
