/*
 * Reads the ambient temperature, pressure and relative humidity sensors and forwards each reading
 * to the main thread as an EnvironmentUpdate while an activity is current. onStartCommand looks up
 * the three sensors and registers for those the device has. onSensorChanged sorts events by sensor
 * type, and onDestroy unregisters the listener.
 */
package com.teltario.ballistics.android.service;

import ballistics.service.BaseService;
import ballistics.service.SensorService;

import updates.EnvironmentUpdate;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.IBinder;
import android.util.Log;

import com.teltario.ballistics.android.application.BallisticsApplication;

@SuppressWarnings("WeakerAccess")
public class EnvironmentSensorService extends SensorService {

    /**
     * Null when the device lacks that sensor; a missing sensor is never registered and so never
     * produces events.
     */
    public Sensor temperatureSensor;
    public Sensor pressureSensor;
    public Sensor humiditySensor;

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Each case reads only values[0]; Android reports pressure in hPa, humidity in percent and
        // temperature in degrees Celsius.
        int type = event.sensor.getType();

        switch (type) {
            case Sensor.TYPE_PRESSURE: {
                float pressure = event.values[0];
                BallisticsApplication application = BaseService.application;
                if (application.currentActivity != null) {
                    // Posting to mainHandler moves the update onto the main thread. The last
                    // argument differs by sensor type: 2 here, 0 for humidity and 1 for
                    // temperature.
                    application.mainHandler.post(new EnvironmentUpdate(application, pressure, 2));
                }
                // The reading is logged even when no activity is current and the post was skipped.
                Log.i("EnvironmentSensorService", "Pressure is: " + pressure);
                break;
            }
            case Sensor.TYPE_RELATIVE_HUMIDITY: {
                float humidity = event.values[0];
                BallisticsApplication application = BaseService.application;
                if (application.currentActivity != null) {
                    application.mainHandler.post(new EnvironmentUpdate(application, humidity, 0));
                }
                Log.i("EnvironmentSensorService", "Humidity is: " + humidity);
                break;
            }
            case Sensor.TYPE_AMBIENT_TEMPERATURE: {
                float temperature = event.values[0];
                BallisticsApplication application = BaseService.application;
                if (application.currentActivity != null) {
                    application.mainHandler.post(new EnvironmentUpdate(application, temperature, 1));
                }
                Log.i("EnvironmentSensorService", "Temperature is: " + temperature);
                break;
            }
            default:
        }

    }

    /** Stopping the service (Atmosphere's onPause) ends the readings, as OrientationSensorService does. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);

        // registerListener takes this as a delay in microseconds: 10 * 10000 = 100000 µs, about
        // ten readings a second requested; the system may deliver faster or slower.
        int sensorDelay = 10 * 10000;

        if (temperatureSensor != null) {
            sensorManager.registerListener(this, temperatureSensor, sensorDelay);
        }

        if (pressureSensor != null) {
            sensorManager.registerListener(this, pressureSensor, sensorDelay);
        }

        if (humiditySensor != null) {
            sensorManager.registerListener(this, humiditySensor, sensorDelay);
        }

        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

}
