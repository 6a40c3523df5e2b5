/*
 * Shows a map screen for a pickup point and its destinations: it sets the title, makes the back
 * icon close the screen, and on first creation reads the pickup address and coordinates plus
 * destination lists from the launching intent, handing them to a LocationFragment placed in the
 * map container.
 */
package com.cysavik.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cysavik.map.R;

import java.util.ArrayList;

public class ExpressLocationActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "ExpressLocationActivity";

    /**
     * Callers pass these keys as intent extras: the pickup values as single strings, the
     * destination values as string lists.
     */
    public static final String QU_ADDRESS    = "quAddress";//取件地址
    public static final String QU_LOCATION   = "quLocation";//取件经纬度
    public static final String TO_ADDRESSES  = "toAddresses";//地址集合
    public static final String TO_LOCATIONS  = "toLocations";//经纬度

    /**
     * Assigned only in initFragment, so it stays null after recreation from saved state.
     */
    private LocationFragment mLocationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_location);

        ((TextView) findViewById(R.id.tv_title)).setText("地图位置");
        findViewById(R.id.iv_left).setOnClickListener(this);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        Intent intent = getIntent();
        String quAddress = intent.getStringExtra(QU_ADDRESS);//取件地址
        String quLocation = intent.getStringExtra(QU_LOCATION);//取件经纬度
        // A missing extra reads as null and reaches the fragment unchanged.
        ArrayList<String> toAddresses = intent.getStringArrayListExtra(TO_ADDRESSES);
        ArrayList<String> toLocations = intent.getStringArrayListExtra(TO_LOCATIONS);

        mLocationFragment = LocationFragment.newInstance(quAddress,quLocation,toAddresses,toLocations);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_map_container, mLocationFragment);
        // The commit is scheduled, so the fragment is not attached when this method returns.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon registers this listener.
        if (id == R.id.iv_left) {
            this.finish();
        }
    }
}
