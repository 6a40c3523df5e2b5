/*
 * Reads an ExpressDetail from its launch intent, fills three text views from it and waits for a
 * tap anywhere on the notice layout. Window flags are set before setContentView, so the notice
 * appears even while the device is locked.
 */
package com.cysavik.shuttle;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Notice shown over the lock screen for a new order: its number and its sender's and receiver's
 * addresses. A tap goes on to MainActivity.
 */
public class NewOrderActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key under which the launcher puts a Serializable ExpressDetail; onCreate reads
     * it without a null check.
     */
    public static final String EXPRESS_DETAIL = "expressdetail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // Like GrabTaskNoticeActivity: shown over the keyguard, switching the screen on.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Hides the status bar so the notice fills the screen.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_order);

        // The order number gets a fixed label prefix; the two addresses are shown as received.
        ExpressDetail detail = (ExpressDetail) getIntent().getSerializableExtra(EXPRESS_DETAIL);
        ((TextView) findViewById(R.id.tv_new_order_number)).setText("单号: " + detail.getExpressnumber());
        ((TextView) findViewById(R.id.tv_new_order_send_addr)).setText(detail.getSendaddress());
        ((TextView) findViewById(R.id.tv_new_order_receive_addr)).setText(detail.getAddress());
        findViewById(R.id.ll_new_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // MainActivity is not shown over the lock screen, so the keyguard is dismissed first.
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        km.newKeyguardLock("unlock").disableKeyguard();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the notice, so Back from MainActivity does not return to it.
        finish();
    }
}
