/*
 * Starts RingService with a raw sound resource chosen by a type number from JavaScript; nothing is
 * started when no activity is current.
 */
package com.cysavik.shuttle.playSound;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.cysavik.shuttle.R;
import com.cysavik.shuttle.RingService;

public class PlaySoundModule extends ReactContextBaseJavaModule {
    public PlaySoundModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PlaySound";
    }

    @ReactMethod
    public void playRing(int type){
        if (getCurrentActivity() == null)
            return;
        Intent intent = new Intent(getCurrentActivity(), RingService.class);
        // Type 2 maps to ring_def2, 1 to ring_def, and every other value, including 0 or
        // negatives, to scan_finish, sent as the resId extra.
        if (type == 2){
            intent.putExtra("resId", R.raw.ring_def2);
        }else if (type == 1){
            intent.putExtra("resId", R.raw.ring_def);
        }else{
            intent.putExtra("resId", R.raw.scan_finish);
        }
        getCurrentActivity().startService(intent);
    }

}
