/*
 * Receives Bluetooth GATT events for one GattCommunicationService and turns them into service
 * calls, shared application state and posted UI updates. Characteristic values from notifications
 * and successful reads go to the service's handleCharacteristic. A connection sets the
 * application's connected flag and starts service discovery. Discovery stores the wanted
 * characteristics on the service, queues reads and sets its state. A write queues RetryTask
 * descriptor writes for the two measurement characteristics. The connect, disconnect and discovery
 * paths read BaseService.application, so a BaseService must have handled a start command before
 * these events arrive.
 */
package ballistics.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teltario.ballistics.android.application.BallisticsApplication;
import com.teltario.ballistics.android.service.GattCommunicationService;
import com.teltario.ballistics.android.service.WeatherMeterBluetoothService;
import ballistics.ui.UiUpdateTask;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class GattCallback extends BluetoothGattCallback
{
    /**
     * The service every callback reports to; the write, disconnect and discovery paths cast it to
     * WeatherMeterBluetoothService, so any other type throws ClassCastException there.
     */
    public final GattCommunicationService service;
    
    public GattCallback(final GattCommunicationService service) {
        this.service = service;
    }
    
    /**
     * Notifications carry no status, so every changed value is handed to the service
     * unconditionally.
     */
    public final void onCharacteristicChanged(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.service.handleCharacteristic(bluetoothGattCharacteristic);
    }
    
    public final void onCharacteristicRead(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final int n) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS; only a successful read reaches
        // handleCharacteristic, and a failure is only logged, with no retry queued here.
        if (n == 0) {
            this.service.handleCharacteristic(bluetoothGattCharacteristic);
            return;
        }
        Log.d("BluetoothGATTCommunicationService", "Characteristic read failure");
    }
    
    public final void onCharacteristicWrite(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final int n) {
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, n);
        // Any completed write, whatever its status, starts setup of the two measurement
        // characteristics stored during onServicesDiscovered.
        final WeatherMeterBluetoothService weatherMeterBluetoothService = (WeatherMeterBluetoothService)this.service;
        // The sensor characteristic is tried at once with value 0 and the derived one 1000 ms
        // later with value 1000, one second apart; each RetryTask reposts itself while
        // enableNotification returns a delay.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable)new RetryTask(weatherMeterBluetoothService, weatherMeterBluetoothService.sensorMeasurementCharacteristic, 0, 0), 0L);
        new Handler(Looper.getMainLooper()).postDelayed((Runnable)new RetryTask(weatherMeterBluetoothService, weatherMeterBluetoothService.derivedMeasurementCharacteristic, 1000, 0), 1000L);
    }
    
    public final void onConnectionStateChange(final BluetoothGatt bluetoothGatt, final int n, final int n2) {
        final GattCommunicationService gattCommunicationService = this.service;
        // New state 2 is BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED; the
        // connecting and disconnecting states match neither branch and change nothing.
        if (n2 == 2) {
            final BallisticsApplication application = BaseService.application;
            application.connected = true;
            // A UI update is posted to the main handler only while some activity is current; code
            // 1 is used on connect, 2 on disconnect and 0 after discovery.
            if (application.currentActivity != null) {
                application.mainHandler.post((Runnable)new UiUpdateTask(application, 1));
            }
            Log.i("BluetoothGATTCommunicationService", "Connected to GATT server.");
            // discoverServices is called inside the log message, so removing this log line would
            // also stop service discovery; the logged boolean only says whether the request was
            // started.
            Log.i("BluetoothGATTCommunicationService", "Attempting to start service discovery:" + gattCommunicationService.bluetoothGatt.discoverServices());
            return;
        }
        if (n2 == 0) {
            ((WeatherMeterBluetoothService)gattCommunicationService).deviceInfo = null;
            final BallisticsApplication application2 = BaseService.application;
            application2.connected = false;
            application2.weatherData = null;
            if (application2.currentActivity != null) {
                application2.mainHandler.post((Runnable)new UiUpdateTask(application2, 2));
            }
            Log.i("BluetoothGATTCommunicationService", "Disconnected from GATT server.");
        }
    }
    
    /**
     * Runs two passes over the discovered services: the first handles device information and
     * generic access, the second finds the measurement or weather service and sets state. A
     * non-success status only logs a warning.
     */
    public final void onServicesDiscovered(final BluetoothGatt bluetoothGatt, final int n) {
        if (n == 0) {
            final GattCommunicationService gattCommunicationService = this.service;
            final BluetoothGatt bluetoothGatt2 = gattCommunicationService.bluetoothGatt;
            List<BluetoothGattService> services;
            // A null bluetoothGatt gives a null list, which skips both passes and goes straight to
            // the final check.
            if (bluetoothGatt2 == null) {
                services = null;
            }
            else {
                services = bluetoothGatt2.getServices();
            }
            final WeatherMeterBluetoothService bluetoothService = (WeatherMeterBluetoothService)gattCommunicationService;
            if (services != null) {
                for (final BluetoothGattService bluetoothGattService : services) {
                    final UUID uuid = bluetoothGattService.getUuid();
                    // UUID.compareTo returns 0 exactly when the two UUIDs are equal, so each
                    // compareTo test here is an equality check.
                    if (uuid.compareTo(GattCommunicationService.DEVICE_INFORMATION_SERVICE_UUID) == 0) {
                        final Iterator<BluetoothGattCharacteristic> iterator2 = bluetoothGattService.getCharacteristics().iterator();
                        while (iterator2.hasNext()) {
                            final BluetoothGattCharacteristic bluetoothGattCharacteristic = iterator2.next();
                            if (bluetoothGattCharacteristic.getUuid().compareTo(GattCommunicationService.MANUFACTURER_NAME_UUID) == 0) {
                                // The manufacturer name is scheduled for reading right away, while
                                // the model number characteristic is only stored for a later read.
                                bluetoothService.scheduleCharacteristic(bluetoothGattCharacteristic, 0);
                            }
                            else {
                                if (bluetoothGattCharacteristic.getUuid().compareTo(GattCommunicationService.MODEL_NUMBER_UUID) != 0) {
                                    continue;
                                }
                                bluetoothService.modelNumberCharacteristic = bluetoothGattCharacteristic;
                            }
                        }
                        // Finding the device information service marks a pending connection;
                        // nothing in this method clears the flag, so a value set earlier stays.
                        bluetoothService.pendingConnection = true;
                    }
                    else {
                        if (uuid.compareTo(GattCommunicationService.GENERIC_ACCESS_SERVICE_UUID) != 0) {
                            continue;
                        }
                        for (final BluetoothGattCharacteristic bluetoothGattCharacteristic2 : bluetoothGattService.getCharacteristics()) {
                            if (bluetoothGattCharacteristic2.getUuid().compareTo(GattCommunicationService.DEVICE_NAME_UUID) != 0) {
                                continue;
                            }
                            // Each device name characteristic in generic access is scheduled for
                            // reading with no delay.
                            bluetoothService.scheduleCharacteristic(bluetoothGattCharacteristic2, 0);
                        }
                    }
                }
            }
            if (services != null) {
                for (final BluetoothGattService bluetoothGattService2 : services) {
                    final UUID uuid2 = bluetoothGattService2.getUuid();
                    Log.d("WeatherMeterBluetoothService", uuid2.toString());
                    // The measurement service sets state 1 and keeps its sensor, derived and rate
                    // characteristics; the weather service sets state 2. If both appear, the one
                    // later in the list decides the state.
                    if (uuid2.compareTo(WeatherMeterBluetoothService.measurementServiceUuid) == 0) {
                        bluetoothService.state = 1;
                        for (final BluetoothGattCharacteristic bluetoothGattCharacteristic3 : bluetoothGattService2.getCharacteristics()) {
                            final UUID uuid3 = bluetoothGattCharacteristic3.getUuid();
                            if (uuid3.compareTo(WeatherMeterBluetoothService.sensorMeasurementUuid) == 0) {
                                bluetoothService.sensorMeasurementCharacteristic = bluetoothGattCharacteristic3;
                            }
                            else if (uuid3.compareTo(WeatherMeterBluetoothService.derivedMeasurementUuid) == 0) {
                                bluetoothService.derivedMeasurementCharacteristic = bluetoothGattCharacteristic3;
                            }
                            else {
                                if (uuid3.compareTo(WeatherMeterBluetoothService.measurementRateUuid) != 0) {
                                    continue;
                                }
                                bluetoothService.measurementRateCharacteristic = bluetoothGattCharacteristic3;
                            }
                        }
                    }
                    else {
                        if (uuid2.compareTo(WeatherMeterBluetoothService.weatherServiceUuid) != 0) {
                            continue;
                        }
                        bluetoothService.state = 2;
                    }
                }
            }
            // With device information present and state not 999, the UI update is skipped; only
            // state 1 schedules a read of measurementRateCharacteristic, after 1000.
            if (bluetoothService.pendingConnection && bluetoothService.state != 999) {
                if (bluetoothService.state == 1) {
                    bluetoothService.scheduleCharacteristic(bluetoothService.measurementRateCharacteristic, 1000);
                }
                return;
            }
            // Reached when no pending connection is marked, or when state is 999. For example, a
            // device showing only the weather service, on a service whose pendingConnection is
            // still false, ends here with state 2 and posts UI update 0.
            final BallisticsApplication application = BaseService.application;
            if (application.currentActivity != null) {
                application.mainHandler.post((Runnable)new UiUpdateTask(application, 0));
            }
        }
        else {
            // A failed discovery is only logged; no retry and no UI update follow.
            Log.w("BluetoothGATTCommunicationService", "onServicesDiscovered received: " + n);
        }
    }
}
