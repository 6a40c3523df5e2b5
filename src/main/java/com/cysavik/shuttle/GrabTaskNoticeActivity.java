/*
 * Shows a full-screen notice over the lock screen for one offered delivery task, either a single
 * order or a batch, and gives the courier sixty seconds to grab it before closing. onCreate reads
 * the task from the launching Intent and, if a detail object is present, runs initView,
 * initBaiduMap, initLocationListener, initExpressLocationMarker and startCountDown in that order.
 * The map step fills mQuLocation, mToAddresses and mToLocations, which the marker step reads, and
 * the location listener draws on the map it creates. The grab button opens a confirmation dialog
 * whose confirm posts the grab request; success, failure and taps on the task card all go through
 * gotoRobActivity, which closes this screen. The countdown, map and listener are released in
 * onDestroy, and a wake lock taken in onNewIntent is released in onPause.
 */
package com.cysavik.shuttle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonObject;
import com.cysavik.map.util.LocationUtils;
import com.cysavik.map.util.OverlayManager;
import com.cysavik.map.util.Utils;
import com.cysavik.network.HttpManager;
import com.cysavik.network.IBaseApiService;
import com.cysavik.network.exception.ApiException;
import com.cysavik.network.interceptor.JsonResultFunction;
import com.cysavik.network.interceptor.RxTransformer;
import com.cysavik.network.observer.LoadingObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also the click listener for the task cards, the grab button and the two map toggle controls;
 * onClick picks the action by view id.
 */
public class GrabTaskNoticeActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "PartTimeGrabTaskNotice";
    /**
     * Intent extra keys. A launcher must put EXPRESS_TASK_ID as a long and EXPRESS_TASK_TYPE as an
     * int, because onCreate reads them with getLongExtra and getIntExtra, and an extra of another
     * type yields the default value.
     */
    public static final String BATCH_DETAIL = "batchDetail";
    public static final String SINGLE_DETAIL = "singleDetail";
    public static final String SINGLE_INFO = "singleInfo";
    public static final String EXPRESS_TASK_ID = "expressTaskID";
    public static final String EXPRESS_TASK_TYPE = "expressTaskType";


    private ImageView mIvRTagView;
    private ImageView mIvTagView;
    /**
     * Holds whichever of the single or batch card initView made visible; the map toggles in
     * onClick hide and restore this one.
     */
    private View mCurrentTaskView;
    private View mSingleTaskView;
    private View mMultTaskView;
    private View mExpand;
    private Button mBtnGrab;
    private View mContainer;
    private com.baidu.mapapi.map.MapView mMapView;
    private BatchGrabTip mBatchDetail;
    private PartTimeExpressDetail mSingleDetail;
    private CountDownTimer mCountDownTimer;
    private PowerManager pm;
    /**
     * Held only between onNewIntent, which acquires it when the screen is off, and onPause, which
     * releases it and clears the field.
     */
    private PowerManager.WakeLock wl;
    private long mExpressTaskID;
    private long mExpressTaskType;
    private BaiduMap mBaiduMap;
    private ArrayList<String> mInfos;
    private View mMapViewContainer;
    private BDLocationListener mBDLocationListener;
    private BitmapDescriptor mMarker;
    private OverlayManager mOverLayManager;
    /**
     * True when the task type is 1; it chooses the single-order layout, the detail object and
     * whether the tag is shown.
     */
    private boolean isSingle;
    private String mQuAddress;
    /**
     * Map position of the pickup point, set in initBaiduMap; it is the camera fallback when there
     * is no fix and the pickup marker position.
     */
    private LatLng mQuLocation;
    /**
     * Delivery titles and positions kept index-aligned: initBaiduMap fills both in one loop, and
     * the marker loop reads the title at the same index as each position. They start empty, so a
     * batch task, which never fills them, gets no delivery markers.
     */
    private ArrayList<String> mToAddresses = new ArrayList<>();
    private ArrayList<LatLng> mToLocations = new ArrayList<>();
    private static final String QU_ADDRESS = "quAddress";
    private static final String TO_ADDRESSES = "toAddresses";
    private static final String QU_LOCATION = "quLocation";
    private static final String TO_LOCATIONS = "toLocations";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set before setContentView so the window can appear over the keyguard,
        // light the screen and fill it when the notice arrives.
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grab_task_notice);

        Intent intent = getIntent();
        mExpressTaskID = intent.getLongExtra(EXPRESS_TASK_ID, 0);
        // The type defaults to 1, so an Intent without a type is treated as a single order.
        mExpressTaskType = intent.getIntExtra(EXPRESS_TASK_TYPE, 1);
        isSingle = 1 == mExpressTaskType;
        if (isSingle) {
            mSingleDetail = (PartTimeExpressDetail) intent.getSerializableExtra(SINGLE_DETAIL);
        } else {
            mBatchDetail = (BatchGrabTip) intent.getSerializableExtra(BATCH_DETAIL);
        }
        // Optional award lines; when there are any, they are shown in the info list and the
        // right-hand tag is made visible.
        mInfos = intent.getStringArrayListExtra(SINGLE_INFO);

        // Only the detail that matches the type is read, so a missing or wrongly typed extra
        // leaves both null and the screen closes before any view, map or timer is set up.
        // onDestroy then finds the timer and the map still null.
        if (mSingleDetail == null && mBatchDetail == null) {
            finish();
        } else {
            initView(isSingle);
            initBaiduMap();
            initLocationListener();
            initExpressLocationMarker();
            startCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the running timer would still call onTick on the button and onFinish on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // mBaiduMap is set only by initBaiduMap, so it also serves as the check that the map view
        // was set up.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
        // Detaches the shared listener so later location fixes no longer drive this screen's map.
        LocationUtils.unregisterLocationListener(mBDLocationListener);
    }

    /**
     * Builds the visible card in two stages: first the shared tags and controls, then either the
     * single-order details or the batch summary, chosen by showSingleTask.
     */
    private void initView(boolean showSingleTask) {
        mContainer = findViewById(R.id.ll_lockscreen_container);

        // Award lines go into the info list of whichever card is visible; when there are none,
        // that list's existing children are left untouched.
        boolean haveInfo = mInfos != null && mInfos.size() > 0;
        mIvRTagView = (ImageView) findViewById(R.id.iv_lockscreen_right_tag);
        if (haveInfo) {
            mIvRTagView.setVisibility(View.VISIBLE);
        } else {
            mIvRTagView.setVisibility(View.GONE);
        }

        mIvTagView = (ImageView) findViewById(R.id.iv_lockscreen_tag);
        // Hidden by default; the single-order branch below shows it again with an image chosen by
        // freight type.
        mIvTagView.setVisibility(View.GONE);

        mSingleTaskView = findViewById(R.id.lockscreen_single_task_view);
        mMultTaskView = findViewById(R.id.lockscreen_mult_task_view);
        mSingleTaskView.setOnClickListener(this);
        mMultTaskView.setOnClickListener(this);
        LinearLayout llInfo;
        if (showSingleTask) {
            mSingleTaskView.setVisibility(View.VISIBLE);
            mMultTaskView.setVisibility(View.GONE);
            mCurrentTaskView = mSingleTaskView;
            llInfo = (LinearLayout) findViewById(R.id.ll_lock_screen_single_info);
        } else {
            mSingleTaskView.setVisibility(View.GONE);
            mMultTaskView.setVisibility(View.VISIBLE);
            mCurrentTaskView = mMultTaskView;
            llInfo = (LinearLayout) findViewById(R.id.ll_lock_screen_info);
        }
        // The list is cleared before inflating, so each award string appears once, as one item
        // view per string.
        if (haveInfo && llInfo != null) {
            llInfo.removeAllViews();
            for (String info : mInfos) {
                View infoView = LayoutInflater.from(this).inflate(R.layout.item_award_info, null);
                TextView tvAwardInfo = (TextView) infoView.findViewById(R.id.tv_award_info);
                tvAwardInfo.setText(info);
                llInfo.addView(infoView);
            }
        }
        mMapViewContainer = findViewById(R.id.lockscreen_map_view);
        mExpand = findViewById(R.id.v_expand);
        mBtnGrab = (Button) findViewById(R.id.btn_lock_screen_grab);
        mBtnGrab.setOnClickListener(this);
        findViewById(R.id.ll_go_map).setOnClickListener(this);
        findViewById(R.id.iv_go_express).setOnClickListener(this);

        if (showSingleTask) {
            mIvTagView.setVisibility(View.VISIBLE);
            // Freight types 0, 1 and 2 each pick their own tag image; any other value keeps the
            // image set in the layout.
            int type = mSingleDetail.getFreighttype();
            if (type == 0) {
                mIvTagView.setImageResource(R.mipmap.yizhifu_tag);
            } else if (1 == type) {
                mIvTagView.setImageResource(R.mipmap.xianfu);
            } else if (2 == type) {
                mIvTagView.setImageResource(R.mipmap.daofu);
            }

            TextView tvTitle = (TextView) findViewById(R.id.tv_lock_screen_title);
            TextView tvDistance = (TextView) findViewById(R.id.tv_lock_screen_distance);
            TextView tvDesc = (TextView) findViewById(R.id.tv_lock_screen_desc);
            TextView tvTime = (TextView) findViewById(R.id.tv_lock_screen_time);

            LinearLayout llMemo = (LinearLayout) findViewById(R.id.ll_lock_screen_memo);
            TextView tvMemo = (TextView) findViewById(R.id.tv_lock_screen_memo);
            LinearLayout llAddress = (LinearLayout) findViewById(R.id.ll_lock_screen_address);

            StringBuffer sb = new StringBuffer();
            // The revenue part is added only when the balance type is 0, so the title reads
            // revenue/distance/weight or just distance/weight.
            if (mSingleDetail.getFulltimebalancetype() == 0) {
                sb = sb.append(mSingleDetail.getRevenueDesc() + "/");
            }
            sb = sb.append(mSingleDetail.getDistanceDesc() + "/" + mSingleDetail.getWeightDesc());
            tvTitle.setText(sb);

            // no location fix yet: leave the distance empty
            if (LocationUtils.getBDLocation() != null) {
                LatLng latLng = new LatLng(LocationUtils.getBDLocation().getLatitude(),
                        LocationUtils.getBDLocation().getLongitude());
                LatLng toLatLng = new LatLng(mSingleDetail.getReceivelatitude(),
                        mSingleDetail.getReceivelongitude());

                // DistanceUtil returns metres and the next line converts to kilometres, so 2350 m
                // becomes 2.35 before it is formatted with the unit suffix. The target point is
                // the detail's receive coordinates.
                double distance = DistanceUtil.getDistance(latLng, toLatLng);
                distance /= 1000.0;
                tvDistance.setText("距你: " + Utils.parseDouble(distance, "公里"));
            }

            if (mSingleDetail.getBonus() > 0) {
                String lastTimeDesc;
                // The remaining bonus time is the reward deadline minus now, in milliseconds.
                // Integer division drops the leftover milliseconds before the minute conversion,
                // so 150,500 ms gives 150 s and then 2.5 minutes. A deadline that has passed shows
                // as zero minutes rather than a negative value.
                long lastTime = mSingleDetail.getRewardtime() - System.currentTimeMillis();
                if (lastTime > 0) {
                    lastTimeDesc = Utils.parseDouble(lastTime / 1000 / 60.0, 0, "分钟");
                } else {
                    lastTimeDesc = "0分钟";
                }
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText("奖: " + lastTimeDesc + "内完成，额外奖励" + mSingleDetail.getBonusDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            // The allowed duration goes through the same conversion, so 1,800,000 ms is shown as
            // 30 minutes.
            tvTime.setText(Utils.parseDouble(mSingleDetail.getAgingDuration() / 1000 / 60.0, 0, "分钟"));

            // The memo row is hidden only when both the goods name and the remark are empty. When
            // both are present they go on two lines, goods name first.
            if (TextUtils.isEmpty(mSingleDetail.getRemark()) &&
                    TextUtils.isEmpty(mSingleDetail.getGoodsName())) {
                llMemo.setVisibility(View.GONE);
            } else {
                String memo = "";
                if (!TextUtils.isEmpty(mSingleDetail.getGoodsName())) {
                    memo = memo + "物品名称:" + mSingleDetail.getGoodsName();
                }
                if (!TextUtils.isEmpty(mSingleDetail.getRemark())) {
                    if (!TextUtils.isEmpty(mSingleDetail.getGoodsName())) {
                        memo = memo + "\n";
                    }
                    memo = memo + "备注:" + mSingleDetail.getRemark();
                }
                llMemo.setVisibility(View.VISIBLE);
                tvMemo.setText(memo);
            }

            // The address list is rebuilt from scratch: the pickup row always comes first,
            // followed by one row per delivery stop in list order.
            llAddress.removeAllViews();
            View pickView = LayoutInflater.from(this).inflate(R.layout.item_more_addr, null);
            ImageView ivPickTag = (ImageView) pickView.findViewById(R.id.iv_num);
            TextView tvPickAddr = (TextView) pickView.findViewById(R.id.tv_more_add);
            ivPickTag.setImageResource(R.mipmap.qu);
            tvPickAddr.setText(mSingleDetail.getPickAddrName());
            llAddress.addView(pickView);
            if (mSingleDetail.getDeliverAddr() != null) {
                // There are numbered icons for the first five stops. A single stop, and any stop
                // past the fifth, uses the plain delivery icon instead of a number.
                int[] imgList = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five};
                int size = mSingleDetail.getDeliverAddr().size();
                for (int i = 0; i < size; i++) {
                    PartTimeExpressDetail.AddrInfo addr = mSingleDetail.getDeliverAddr().get(i);
                    View toView = LayoutInflater.from(this).inflate(R.layout.item_more_addr, null);
                    ImageView ivTag = (ImageView) toView.findViewById(R.id.iv_num);
                    TextView tvAddr = (TextView) toView.findViewById(R.id.tv_more_add);
                    if (size == 1 || i >= imgList.length) {
                        ivTag.setImageResource(R.mipmap.song);
                    } else {
                        ivTag.setImageResource(imgList[i]);
                    }
                    tvAddr.setText(addr.getDeliverAddr());
                    llAddress.addView(toView);
                }
            }
        } else {
            TextView tvDesc = (TextView) findViewById(R.id.tv_lock_screen_mult_desc);
            TextView tvFee = (TextView) findViewById(R.id.tv_lock_screen_more_fee);
            TextView tvTime = (TextView) findViewById(R.id.tv_lock_screen_start_time);
            TextView tvQu = (TextView) findViewById(R.id.tv_lock_screen_quAddr);
            TextView tvSong = (TextView) findViewById(R.id.tv_lock_screen_songAddr);
            TextView tvFrom = (TextView) findViewById(R.id.tv_lock_screen_from);

            // Batch amounts are divided by 100.0 for display, so 1250 shows as 12.5 with the unit
            // suffix; the order count is appended unchanged.
            String desc = Utils.parseDouble(mBatchDetail.getEstimateAggregateAmount() / 100.0, "元") + " / " + mBatchDetail.getEstimateAggregateNum() + "单";
            tvDesc.setText(desc);

            tvFee.setText("首重费: " + Utils.parseDouble(mBatchDetail.getStartWeightFee() / 100.0, "元") +
                    "\n续重费: " + Utils.parseDouble(mBatchDetail.getForwardingWeightFee() / 100.0, "元"));

            // The single space in the formatted start time becomes a newline, which puts the date
            // and the time on separate lines.
            String timeDesc = conversionTimeDate(mBatchDetail.getTaskStartTime());
            timeDesc = timeDesc.replace(" ", "\n");
            tvTime.setText(timeDesc);
            tvQu.setText(mBatchDetail.getPickAddrName());
            tvSong.setText(mBatchDetail.getDeliverAddrName());
            tvFrom.setText("任务来源：" + mBatchDetail.getSourceSiteName());
        }
    }

    /**
     * Formats epoch milliseconds as year-month-day hour:minute, using the device's default locale
     * and time zone.
     */
    private String conversionTimeDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(date));
    }

    /**
     * Sets up the map and fills mQuAddress, mQuLocation and, for single orders, the delivery lists
     * that initExpressLocationMarker later draws.
     */
    private void initBaiduMap() {
        mMapView = (MapView) findViewById(R.id.mv_lock_screen_bd_map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // This overlay manager adds no overlays and no click handling of its own; the markers are
        // put straight onto the map in initExpressLocationMarker.
        mOverLayManager =
                new OverlayManager(mBaiduMap) {
                    @Override
                    public List<OverlayOptions> getOverlayOptions() {
                        return null;
                    }

                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return false;
                    }

                    @Override
                    public boolean onPolylineClick(Polyline polyline) {
                        return false;
                    }
                };
        mOverLayManager.removeFromMap();

        if (isSingle) {
            mQuAddress = mSingleDetail.getPickAddrName();
            mQuLocation = new LatLng(mSingleDetail.getReceivelatitude(), mSingleDetail.getReceivelongitude());
            // New lists replace the initial empty ones. Each stop's coor string goes through
            // string2LatLng, so a stop without coordinates still keeps its index in both lists.
            if (mSingleDetail.getDeliverAddr() != null) {
                mToAddresses = new ArrayList<String>();
                mToLocations = new ArrayList<LatLng>();
                for (PartTimeExpressDetail.AddrInfo info : mSingleDetail.getDeliverAddr()) {
                    mToAddresses.add(info.getDeliverAddr());
                    mToLocations.add(string2LatLng(info.getCoor()));
                }
            }
        } else {
            mQuAddress = mBatchDetail.getPickAddrName();
            mQuLocation = new LatLng(mBatchDetail.getReceivelatitude(), mBatchDetail.getReceivelongitude());
        }

        // Without a location fix, the camera and the my-location data fall back to the pickup
        // point, so the map opens centred there.
        if (LocationUtils.getBDLocation() != null) {
            LatLng ll = new LatLng(LocationUtils.getBDLocation().getLatitude(),
                    LocationUtils.getBDLocation().getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(ll.latitude)
                    .longitude(ll.longitude)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        } else {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mQuLocation);
            mBaiduMap.animateMapStatus(u);
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(mQuLocation.latitude)
                    .longitude(mQuLocation.longitude)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }

        mMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.kuaidi_map);
        // Uses following mode with direction enabled, and the courier icon in mMarker as the
        // my-location symbol.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING
                , true, mMarker);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    private void startCountDown() {
        // A sixty-second window that ticks every second. Each tick writes the seconds left into
        // the grab button label, so 42,300 ms shows 42. When time runs out the notice closes
        // without grabbing.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGrab.setText("抢单" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Asks for confirmation before grabbing; cancelling only closes the dialog and leaves the
     * countdown running.
     */
    public void grabTask() {
        boolean showGrabTip = true;
        if (showGrabTip) {
            (new AlertDialog.Builder(this))
                    .setTitle("提示")
                    .setMessage("是否确认抢单!")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            acceptGrabOrder(true);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            acceptGrabOrder(true);
        }
    }

    /**
     * Posts the grab request for mExpressTaskID to the grabOrder path and passes the reply through
     * JsonResultFunction. The first flag marks the initial attempt, so a second error with code
     * 209 is handled like any other error.
     */
    private void acceptGrabOrder(final boolean first) {
        SharedPreferences sp = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        // The host prefix comes from the HOST preference in a preferences file named after the
        // package. The request path is appended directly, so the stored value must end with a
        // slash.
        String host = sp.getString("HOST", "http://");
        IBaseApiService iBaseApiService = HttpManager.getInstance().create(IBaseApiService.class);
        JsonObject params = new JsonObject();
        params.addProperty("expressTaskId", mExpressTaskID);
        iBaseApiService.post(host + "android/grab/grabOrder/" + 1, params)
                .map(new JsonResultFunction())
                .compose(RxTransformer.<JsonObject>compose())
                .subscribe(new LoadingObserver<JsonObject>(GrabTaskNoticeActivity.this) {
                    @Override
                    protected void onError(ApiException e) {
                        // retry once on code 209
                        if (first && e.getCode() == 209) {
                            acceptGrabOrder(false);
                        } else {
                            // Both the error path and the success path end in gotoRobActivity, so
                            // this screen closes whatever the outcome.
                            Toast.makeText(GrabTaskNoticeActivity.this, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            gotoRobActivity();
                        }
                    }

                    @Override
                    protected void onSuccess(JsonObject value) {
                        Toast.makeText(GrabTaskNoticeActivity.this, "抢单成功", Toast.LENGTH_SHORT).show();
                        gotoRobActivity();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping either card opens the main screen, the button asks to grab, and the last two ids
        // switch between the card and the full map.
        switch (v.getId()) {
            case R.id.lockscreen_single_task_view:
            case R.id.lockscreen_mult_task_view:
                gotoRobActivity();
                break;
            case R.id.btn_lock_screen_grab:
                grabTask();
                break;
            case R.id.ll_go_map:
                // Opening the map sizes its container to the outer container's size at click time,
                // then hides the card, the expand control and the tag.
                ViewGroup.LayoutParams lp = mMapViewContainer.getLayoutParams();
                lp.width = mContainer.getWidth();
                lp.height = mContainer.getHeight();
                mMapViewContainer.setLayoutParams(lp);
                Log.d(TAG, "mapview: " + lp);

                mExpand.setVisibility(View.GONE);
                mCurrentTaskView.setVisibility(View.GONE);
                mMapViewContainer.setVisibility(View.VISIBLE);
                mIvTagView.setVisibility(View.GONE);
                break;
            case R.id.iv_go_express:
                // Returning to the card reverses the map view; the tag comes back only for single
                // orders, as in initView.
                mCurrentTaskView.setVisibility(View.VISIBLE);
                mExpand.setVisibility(View.VISIBLE);
                mMapViewContainer.setVisibility(View.GONE);
                if (isSingle) {
                    mIvTagView.setVisibility(View.VISIBLE);
                } else {
                    mIvTagView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Disables the keyguard so the main screen can show without unlocking, then opens MainActivity
     * and closes this notice.
     */
    private void gotoRobActivity() {
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unlock");
        kl.disableKeyguard();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the listener once and registers it with LocationUtils. Each fix re-centres the map
     * on the new position and updates the my-location data with its accuracy and heading. It must
     * run after initBaiduMap, because the callback uses mBaiduMap.
     */
    private void initLocationListener() {
        if (mBDLocationListener == null) {
            mBDLocationListener = new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(bdLocation.getRadius())
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude())
                            .direction(bdLocation.getDirection()).build();

                    LatLng ll = new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                    mBaiduMap.setMyLocationData(locData);
                }

                @Override
                public void onConnectHotSpotMessage(String s, int i) {

                }
            };
        }
        LocationUtils.registerLocationListener(mBDLocationListener);
    }

    /**
     * Draws the pickup marker and one marker per delivery stop, then has the overlay manager add
     * its overlays and zoom to their span.
     */
    private void initExpressLocationMarker() {
        boolean needShowIndex = true;
        // The pickup marker is drawn only when both coordinates are positive, so a position of
        // (-1, -1) or zero is left off the map.
        if (mQuLocation.latitude > 0 && mQuLocation.longitude > 0) {
            BitmapDescriptor quBitMap =
                    BitmapDescriptorFactory.fromResource(R.mipmap.qu_map);
            OverlayOptions quOption = new MarkerOptions()
                    .position(mQuLocation)
                    .title(mQuAddress)
                    .icon(quBitMap);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(quOption);
        }

        if (mToLocations != null) {
            int index = 0;
            // Numbered icons are used only when there is more than one stop. With three stops,
            // indices 0 to 2 get the first three numbered icons; a lone stop, and any stop from
            // the sixth on, gets the plain icon.
            needShowIndex = mToLocations.size() > 1;
            for (LatLng toPoint : mToLocations) {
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
                    BitmapDescriptor toBitMap = BitmapDescriptorFactory
                            .fromResource(resource);
                    OverlayOptions quOption = new MarkerOptions()
                            .position(toPoint)
                            .title(mToAddresses.get(index))
                            .icon(toBitMap);
                    // 在地图上添加Marker，并显示
                    mBaiduMap.addOverlay(quOption);
                } else {
                    BitmapDescriptor toBitMap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.song_map);
                    OverlayOptions quOption = new MarkerOptions()
                            .position(toPoint)
                            .title(mToAddresses.get(index))
                            .icon(toBitMap);
                    // 在地图上添加Marker，并显示
                    mBaiduMap.addOverlay(quOption);
                }
                // index also selects the title from mToAddresses, which stays aligned with
                // mToLocations because both lists were filled together.
                index += 1;
            }
        }
        mOverLayManager.addToMap();
        mOverLayManager.zoomToSpan();
    }

    // coordinates come as "longitude,latitude"; a missing one becomes (-1, -1)
    private LatLng string2LatLng(String strLatLng) {
        // For example, 116.40,39.90 splits into two parts and becomes latitude 39.90, longitude
        // 116.40.
        String[] quLocation = latLng(strLatLng);
        if (quLocation == null) {
            return new LatLng(-1, -1);
        }
        return new LatLng(
                Double.parseDouble(quLocation[1]),
                Double.parseDouble(quLocation[0]));
    }

    /**
     * Returns null for a null or empty string, and otherwise the parts separated by commas.
     */
    private String[] latLng(String latlng) {
        return !TextUtils.isEmpty(latlng) ? latlng.split(",") : null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the field after release lets the next onNewIntent acquire a new lock.
        if (wl != null && wl.isHeld()) {
            wl.release();
            wl = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeated notice while this screen is open wakes the display. The lock is taken only
        // when the screen is off and no lock is already held. ACQUIRE_CAUSES_WAKEUP turns the
        // screen on, and ON_AFTER_RELEASE keeps it lit a little longer after release.
        pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm.isScreenOn() || wl != null) {
            return;
        }
        wl = this.pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE
                        | PowerManager.FULL_WAKE_LOCK,
                "bright");
        wl.acquire();
    }
}
