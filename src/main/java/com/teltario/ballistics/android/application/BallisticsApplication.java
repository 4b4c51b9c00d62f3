/*
 * Holds process-wide state that the services and activities share: the current activity, a
 * main-thread Handler, the magnetic declination, Bluetooth connection details and the latest
 * weather meter info. onCreate creates the Handler and registers the application as a process
 * lifecycle observer.
 */
package com.teltario.ballistics.android.application;

import common.SharedPaint;

import app.ballistics.ui.BaseBallisticsActivity;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The Ballistics application class that represents the scope for all services and activities.
 */
@SuppressWarnings("WeakerAccess")
public class BallisticsApplication extends Application implements DefaultLifecycleObserver {

    public final String TAG = "BallisticsApplication";
    public Intent locationIntent, orientationIntent, serviceIntent;
    public String deviceName;
    /**
     * The services check this for null before posting updates, so nothing is posted while it is
     * null.
     */
    public BaseBallisticsActivity currentActivity;

    /**
     * Starts at 0 and is replaced by LocationService with each new fix.
     */
    public float declination;
    public BluetoothDevice bluetoothDevice;
    public boolean connected;
    /**
     * Bound to the main looper in onCreate, and null before then.
     */
    public Handler mainHandler;
    /**
     * Set by WeatherMeterBluetoothService once manufacturer, model and device name are all known.
     */
    public SharedPaint weatherData;

    public BallisticsApplication() {

        declination = 0.0f;

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mainHandler = new Handler(getMainLooper());
        // None of DefaultLifecycleObserver's default no-op callbacks are overridden in this class,
        // so registering has no visible effect here.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

}
