/*
 * Opens native screens named by a scene string from JavaScript, copying fields of the passed map
 * into intent extras. The map and location scenes need a current activity and are started from it.
 * The lockscreen scene starts from the application context and acts only while the device counts
 * as locked. JSON strings in the map are turned into objects with Gson before being sent as
 * extras. Any other scene, or a named scene whose condition fails, does nothing.
 */
package com.cysavik.shuttle.router;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysavik.map.activity.ExpressLocationActivity;
import com.cysavik.map.activity.CysavikMap;
import com.cysavik.shuttle.BatchGrabTip;
import com.cysavik.shuttle.ExpressDetail;
import com.cysavik.shuttle.GrabTaskNoticeActivity;
import com.cysavik.shuttle.NewOrderActivity;
import com.cysavik.shuttle.PartTimeExpressDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RouterModule extends ReactContextBaseJavaModule {

    private Context mContext;
    private Context mApplication;

    @Override
    public String getName() {
        return "Router";
    }

    public RouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        mApplication = reactContext.getApplicationContext();
    }


    @ReactMethod
    public void push(String scene, ReadableMap obj) {
        // The map screens open over the current activity; without one they are not opened.
        Activity activity = getCurrentActivity();
        // With no current activity both this branch and the location branch are skipped, and the
        // scene then fails the lockscreen test, so nothing opens.
        if (activity != null && "map".equals(scene)) {
            Intent intent = new Intent(activity, CysavikMap.class);

            Bundle bundle = new Bundle();

            double assignlatitude = obj.getDouble("lat");
            double assignlongitude = obj.getDouble("lng");

            bundle.putDouble("assignlatitude", assignlatitude);
            bundle.putDouble("assignlongitude", assignlongitude);
            // A point counts as given only when both coordinates are above zero; lat 39.9 with lng
            // 0 gives false.
            bundle.putBoolean("ASSIGN_LATLNG", assignlatitude > 0 && assignlongitude > 0);

            bundle.putString("ASSIGN_ADDR", obj.getString("address"));

            if (obj.hasKey("cityname")) {
                bundle.putString("CITY_NAME", obj.getString("cityname"));
            }
            // All map values travel inside one Bundle under bundleMap rather than as separate
            // extras.
            intent.putExtra("bundleMap", bundle);

            activity.startActivity(intent);
        } else if(activity != null && "location".equals(scene)){
            Intent intent = new Intent(activity, ExpressLocationActivity.class);
            intent.putExtra("quAddress", obj.getString("quAddress"));
            // The pickup location is sent as a "lng,lat" string, while the destination addresses
            // go through unchanged as a plain list.
            intent.putExtra("quLocation", converLocationMap2String(obj.getMap("quLocation")));
            ArrayList<String> toLocations = new ArrayList<>();
            ReadableArray songAddressReadArray = obj.getArray("songAddress");
            ArrayList<Object> toAddresses = songAddressReadArray.toArrayList();
            ReadableArray songLocationReadArray = obj.getArray("songLocation");
            // Each destination location is converted in array order, so toLocations keeps the
            // order of songLocation.
            for (int i = 0;i < songLocationReadArray.size();i++){
                ReadableMap map = songLocationReadArray.getMap(i);
                toLocations.add(converLocationMap2String(map));
            }
            intent.putExtra("toAddresses", toAddresses);
            intent.putExtra("toLocations", toLocations);
            activity.startActivity(intent);
        }else if("lockscreen".equals(scene)){
            KeyguardManager keyguardManager = (KeyguardManager) mApplication.getSystemService(Context.KEYGUARD_SERVICE);
            PowerManager pm = (PowerManager) mApplication.getSystemService(Context.POWER_SERVICE);

            // The device counts as locked when the keyguard restricts input or, failing that, when
            // the screen is off, so an unlocked but dark screen is treated as locked.
            boolean isLock  = keyguardManager.inKeyguardRestrictedInputMode();
            if(!isLock && !pm.isScreenOn()){
                isLock = true;
            }
            if(isLock){
                Gson gson = new Gson();
                int taskType = obj.getInt("taskType");
                String jsonData = obj.getString("data");
                String infoData = null;
                if (obj.hasKey("info")){
                    infoData = obj.getString("info");
                }
                ArrayList<String> info = null;
                // info is an optional JSON array of strings; when it is absent or empty the
                // singleInfo extra is sent as null.
                if (!TextUtils.isEmpty(infoData)){
                    Type listType = new TypeToken<ArrayList<String>>() {}.getType();
                    info = gson.fromJson(infoData, listType);
                }

                if (1 == taskType) {
                    // taskId arrives as a string and is parsed to long, so a non-numeric value
                    // throws NumberFormatException.
                    long taskID = Long.parseLong(obj.getString("taskId"));
                    PartTimeExpressDetail tip = gson.fromJson(jsonData, PartTimeExpressDetail.class);
                    /**
                     *当系统锁屏时，只能跳转到界面
                     */
                    Intent it = new Intent(mApplication, GrabTaskNoticeActivity.class);
                    // Needed because the activity is started from the application context, not
                    // from an activity.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("expressTaskID", taskID);
                    it.putExtra("expressTaskType", taskType);
                    it.putExtra("singleDetail", tip);
                    it.putExtra("singleInfo", info);
                    mApplication.startActivity(it);
                } else if (2 == taskType) {
                    long taskID = Long.parseLong(obj.getString("taskId"));
                    BatchGrabTip tip = gson.fromJson(jsonData, BatchGrabTip.class);
                    /**
                     *当系统锁屏时，只能跳转到界面
                     */
                    Intent it = new Intent(mApplication, GrabTaskNoticeActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("expressTaskID", taskID);
                    it.putExtra("expressTaskType", taskType);  //任务类型
                    it.putExtra("batchDetail", tip);
                    it.putExtra("singleInfo", info);
                    mApplication.startActivity(it);
                } else if (3 == taskType) {
                    String courierId = obj.getString("courierId");
                    String expressId = obj.getString("expressId");
                    ExpressDetail detail = gson.fromJson(jsonData, ExpressDetail.class);
                    Intent it_short = new Intent(mApplication, NewOrderActivity.class);
                    /**
                     *当系统锁屏时，只能跳转到界面
                     */
                    it_short.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it_short.putExtra("expressdetail", detail);
                    it_short.putExtra("courierid", courierId);
                    it_short.putExtra("expressid", expressId);
                    mApplication.startActivity(it_short);
                }

            }
        }

    }

    private String converLocationMap2String(ReadableMap map) {
        // Both values are read as strings and joined with longitude first, so lng "116.4" and lat
        // "39.9" give "116.4,39.9".
        return map.getString("lng") + "," + map.getString("lat");
    }
}
