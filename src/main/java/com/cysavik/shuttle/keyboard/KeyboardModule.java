/*
 * Lets JavaScript run a quick show-and-dismiss of a throwaway Dialog over the current activity,
 * done on the main thread through a Handler.
 */
package com.cysavik.shuttle.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class KeyboardModule extends ReactContextBaseJavaModule {
    private Handler handler = null;
    private Dialog mDialog = null;
    private ReactApplicationContext mContext;


    @Override
    public String getName() {
        return "Keyboard";
    }

    public KeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // Bound to the main looper because dialogs must be created and shown on the UI thread,
        // while bridge methods run on another thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @ReactMethod
    public void resetKeyboard(){
        handler.post(showUIRunnable);
    }

    Runnable showUIRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = mContext.getCurrentActivity();
            if(activity != null){
                if (mDialog == null){
                    mDialog = new Dialog(activity);
                }
                mDialog.show();
                // The dialog is dismissed at once and dropped, so each call builds a new one for
                // whichever activity is current at that moment.
                mDialog.dismiss();
                mDialog = null;
            }
        }
    };
}
