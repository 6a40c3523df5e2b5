package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for React Native's bridge: receives the results of activities a module started.
 */
public interface ActivityEventListener {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
