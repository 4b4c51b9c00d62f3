/*
 * Each constructor pairs a kind with the target and payload types that its branch casts to. If a
 * kind is passed with the other constructor's arguments, run() fails with ClassCastException;
 * other kinds do nothing.
 */
package tasks;

import android.bluetooth.BluetoothGattCharacteristic;

import com.teltario.ballistics.android.application.BallisticsApplication;
import com.teltario.ballistics.android.service.WeatherMeterBluetoothService;

import common.SharedPaint;

/**
 * Work a weather meter posts to the main thread. Kind 1 hands the device information to the screen
 * in front; kind 6 writes a characteristic back to the meter.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MainThreadTask(BallisticsApplication application, int kind, SharedPaint frame) {
        this.kind = kind;
        this.target = application;
        this.payload = frame;
    }

    public MainThreadTask(WeatherMeterBluetoothService service, int kind, BluetoothGattCharacteristic characteristic) {
        this.kind = kind;
        this.target = service;
        this.payload = characteristic;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                BallisticsApplication application = (BallisticsApplication) target;
                // When no screen is in front, the device information is dropped and is not kept
                // for the next screen.
                if (application.currentActivity != null) {
                    application.currentActivity.onFrameReceived((SharedPaint) payload);
                }
                break;
            }
            case 6:
                ((WeatherMeterBluetoothService) target).writeCharacteristic((BluetoothGattCharacteristic) payload, 0);
                break;
            default:
                break;
        }
    }
}
