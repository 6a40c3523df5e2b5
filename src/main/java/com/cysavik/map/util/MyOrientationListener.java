/*
 * Registers itself with the system SensorManager for the orientation sensor and forwards the first
 * value of each event to one callback. Events flow only between start and stop, and the callback
 * can be swapped at any time.
 */
package com.cysavik.map.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the orientation sensor's heading (its x value, degrees clockwise from north) to an
 * OnOrientationListener between start() and stop().
 */
public class MyOrientationListener implements SensorEventListener {
    private SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    public void start() {
        // SENSOR_DELAY_UI asks for an event rate suited to updating the screen.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        // Unregisters this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive before a callback is set, or after it is set to null, are dropped.
        if (mOnOrientationListener != null) {
            mOnOrientationListener.onOrientationChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
