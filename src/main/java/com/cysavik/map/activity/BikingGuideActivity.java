/*
 * Hosts Baidu's bike navigation: the activity's whole content is the view that the
 * BikeNavigateHelper singleton creates for this activity, with no layout of its own.
 */
package com.cysavik.map.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;

/**
 * Shows the bike navigation view for the route CysavikMap planned.
 */
public class BikingGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BikeNavigateHelper.getInstance().onCreate(this));
    }
}
