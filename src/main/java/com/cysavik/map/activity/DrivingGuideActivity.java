/*
 * Hosts Baidu's car navigation: the activity's whole content is the view that the
 * BNRouteGuideManager singleton creates for this activity, with no layout of its own.
 */
package com.cysavik.map.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * Shows the car navigation view for the route CysavikMap planned.
 */
public class DrivingGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BNRouteGuideManager.getInstance().onCreate(this));
    }
}
