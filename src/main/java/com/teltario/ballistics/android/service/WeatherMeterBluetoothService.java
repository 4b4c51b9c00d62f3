/*
 * Decodes reads and notifications from a Bluetooth weather meter into wind updates for the app.
 * handleCharacteristic first gathers manufacturer, model and device name into one device-info
 * event. Then, while state is 1, it decodes wind direction and wind speed from their
 * characteristics into measurementBuffer and posts a WindUpdate to the main thread once both are
 * present. A measurement-rate characteristic is rewritten and handed back to the main thread. The
 * buffer persists across calls, so a speed and a direction from separate notifications are paired.
 */
package com.teltario.ballistics.android.service;

import common.SharedPaint;

import ballistics.service.BaseService;
import core.MeasurementBuffer;

import tasks.MainThreadTask;

import updates.WindUpdate;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teltario.ballistics.android.application.BallisticsApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class WeatherMeterBluetoothService extends GattCommunicationService {

    /**
     * Service and characteristic identifiers of the meter; incoming characteristics are matched
     * against them with compareTo.
     */
    public static final UUID weatherServiceUuid = UUID.fromString("961f0001-d2d6-43e3-a417-3bb8217e0e01");
    public static final UUID measurementServiceUuid = UUID.fromString("03290000-eab4-dea1-b24e-44ec023874db");
    public static final UUID sensorMeasurementUuid = UUID.fromString("03290310-eab4-dea1-b24e-44ec023874db");
    public static final UUID derivedMeasurementUuid = UUID.fromString("03290320-eab4-dea1-b24e-44ec023874db");
    public static final UUID measurementRateUuid = UUID.fromString("03290101-eab4-dea1-b24e-44ec023874db");

    /**
     * Measurements are decoded only while this is 1; at the initial 999, each call returns right
     * after the device-info block.
     */
    public int state = 999;
    public BluetoothGattCharacteristic measurementRateCharacteristic, sensorMeasurementCharacteristic, derivedMeasurementCharacteristic;
    /**
     * Holds the newest speed and direction, with flags for which of them is waiting to be
     * published.
     */
    public final MeasurementBuffer measurementBuffer = new MeasurementBuffer();

    @Override
    public final void handleCharacteristic(BluetoothGattCharacteristic characteristic) {

        // Runs until the device information event exists. Manufacturer, model and device name are
        // stored in manufacturerName, modelNumber and deviceName. Once all three are set, one event
        // is built and published, and setting deviceInfo stops this block.
        if (deviceInfo == null) {
            byte[] data = characteristic.getValue();
            UUID uuid = characteristic.getUuid();

            if (uuid.compareTo(MANUFACTURER_NAME_UUID) == 0) {
                manufacturerName = data != null ? new String(data).trim() : null;
                BluetoothGattCharacteristic next = modelNumberCharacteristic;
                if (bluetoothAdapter != null && bluetoothGatt != null) {
                    // After the manufacturer name, modelNumberCharacteristic is read next. Android GATT
                    // allows only one outstanding read, so the reads are chained.
                    if (next != null) bluetoothGatt.readCharacteristic(next);
                } else {
                    Log.w("BluetoothGATTCommunicationService", "BluetoothAdapter not initialized");
                }
            }  else if (uuid.compareTo(MODEL_NUMBER_UUID) == 0) {
                modelNumber = data != null ? new String(data).trim() : null;
            }  else if (uuid.compareTo(DEVICE_NAME_UUID) == 0) {
                deviceName = data != null ? new String(data).trim() : null;
            }

            if (manufacturerName != null && modelNumber != null && deviceName != null) {
                SharedPaint event = new SharedPaint(3);
                event.deviceName = deviceName;
                event.manufacturer = manufacturerName;
                event.model = modelNumber;
                deviceInfo = event;
                BallisticsApplication application = BaseService.application;
                application.weatherData = event;
                if (application.currentActivity != null) {
                    // The event is stored on the application even when no activity is current, but
                    // it is only posted when one is.
                    application.mainHandler.post(new MainThreadTask(application, 1, event));
                }
            }
        }

        Log.d("WeatherMeterBluetoothService", characteristic.getUuid().toString());
        if (state != 1)
            return;

        byte[] data = characteristic.getValue();

        MeasurementBuffer buffer = measurementBuffer;

        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            // Formats each byte as two hex digits and a space, only for the debug log.
            for (byte byteChar : data)
                stringBuilder.append(String.format("%02X ", byteChar));
            Log.d("WeatherMeterBluetoothService", "Characteristic changed:" + stringBuilder.toString());

            if (characteristic.getUuid().compareTo(derivedMeasurementUuid) == 0) {

                Log.d("WeatherMeterBluetoothService", "Derived Measurements!");
                // Only the first two bytes are read, as a little-endian signed short; e.g. bytes
                // 0x2D 0x01 give 0x012D = 301.
                ByteBuffer b = ByteBuffer.wrap(new byte[]{data[0],data[1]});
                b.order(ByteOrder.LITTLE_ENDIAN);
                short tDir = b.getShort();

                Log.d("WeatherMeterBluetoothService", "True direction is" + " [" + tDir + "]");

                // The direction is stored as received, with no scaling.
                buffer.direction = tDir;
                buffer.hasDirection = true;
            } else if (characteristic.getUuid().compareTo(sensorMeasurementUuid) == 0) {

                Log.d("WeatherMeterBluetoothService", "Sensor Measurements!");
                // Again the first two bytes as a little-endian short; e.g. bytes 0x88 0x13 give
                // 5000.
                ByteBuffer b = ByteBuffer.wrap(new byte[]{data[0],data[1]});

                b.order(ByteOrder.LITTLE_ENDIAN);
                short tSpeed = b.getShort();

                Log.d("WeatherMeterBluetoothService", "Wind speed 1 is" + " [" + tSpeed + "]");

                // The division scales the raw count, so 5000 becomes 5.0, and the step below turns
                // that into about 11.18.
                float normalizedSpeed = ((float) tSpeed) / 1000;

                Log.d("WeatherMeterBluetoothService", "Wind speed 2 is" + " [" + normalizedSpeed + "]");

                // metres per second to miles per hour
                normalizedSpeed = (float) (normalizedSpeed *  2.23693629);

                Log.d("WeatherMeterBluetoothService", "Wind speed 3 is" + " [" + normalizedSpeed + "]");


                buffer.speed = normalizedSpeed;
                buffer.hasSpeed = true;

            } else if (characteristic.getUuid().compareTo(measurementRateUuid) == 0) {

                // Byte 4 of the rate value is logged, overwritten with 0x02, and the modified
                // characteristic is handed to a MainThreadTask on the main looper with no delay.
                Log.d("WeatherMeterBluetoothService", "Measurement rate is:" + data[4]);

                data[4] = (byte) 0x02;

                characteristic.setValue(data);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MainThreadTask(this, 6, characteristic), 0);

            }

        }

        // Publishing needs one of each, and this check runs even when the current characteristic
        // carried no data. Both flags are cleared afterwards, so the next WindUpdate waits for a
        // fresh pair; a second speed before any direction simply overwrites the first.
        if (buffer.hasSpeed && buffer.hasDirection) {
            BallisticsApplication application = BaseService.application;
            float speed = buffer.speed;
            short direction = buffer.direction;
            if (application.currentActivity != null) {
                application.mainHandler.post(new WindUpdate(application, speed, direction));
            }
            buffer.hasSpeed = buffer.hasDirection = false;
        }

    }

}
