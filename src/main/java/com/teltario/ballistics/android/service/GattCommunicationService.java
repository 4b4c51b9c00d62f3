/*
 * Abstract Android service that keeps one Bluetooth LE GATT client open to a device whose address
 * arrives in the start intent, and gives subclasses helpers to read, write and subscribe to
 * characteristics. Each start command finds the system Bluetooth manager and adapter, then either
 * reconnects the current client for the same address or closes it and opens a new one wired to
 * gattCallback. The client, the address and the connected flag are shared fields that the helpers
 * check before touching the device. The helpers return 0 on success, -999 when no adapter or
 * client exists, and a value of 1000 or more when the platform rejects the request. Unbind or
 * destroy close the client and clear it, so the helpers return -999 until a later start command
 * connects again.
 */
package com.teltario.ballistics.android.service;

import common.SharedPaint;

import ballistics.service.BaseService;
import ballistics.service.GattCallback;
import ballistics.service.LocalBinder;
import ballistics.service.RetryTask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class GattCommunicationService extends BaseService {

    private static final String TAG = "BluetoothGATTCommunicationService";
    /**
     * Intent extra key for the device address that a start command connects to.
     */
    private static final String DEVICE_ADDRESS_DATA = "BluetoothDeviceAddress";
    /**
     * Extra key under which onStartCommand writes the connected flag back into the delivered
     * intent.
     */
    private static final String DEVICE_CONNECTION_STATE = "BluetoothDeviceConnectionState";

    /**
     * Each UUID is a short id padded to eight hex digits and joined to the fixed Bluetooth base
     * suffix; for example "2A24" becomes 00002A24-0000-1000-8000-00805F9B34FB.
     */
    public static final UUID MODEL_NUMBER_UUID = UUID.fromString(padUuidPrefix("2A24") + "-0000-1000-8000-00805F9B34FB");
    public static final UUID MANUFACTURER_NAME_UUID = UUID.fromString(padUuidPrefix("2A29") + "-0000-1000-8000-00805F9B34FB");
    public static final UUID DEVICE_NAME_UUID = UUID.fromString(padUuidPrefix("2A00") + "-0000-1000-8000-00805F9B34FB");
    public static final UUID DEVICE_INFORMATION_SERVICE_UUID = UUID.fromString(padUuidPrefix("180a") + "-0000-1000-8000-00805F9B34FB");
    public static final UUID GENERIC_ACCESS_SERVICE_UUID = UUID.fromString(padUuidPrefix("1800") + "-0000-1000-8000-00805F9B34FB");
    /**
     * The client configuration descriptor that enableNotification writes to switch notifications
     * on at the device.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString(padUuidPrefix("2902") + "-0000-1000-8000-00805F9B34FB");

    public String deviceName;
    public String modelNumber;
    public SharedPaint deviceInfo;
    /**
     * Set by onStartCommand: true once a connection or reconnect is requested, false for a missing
     * address or an unknown device; it keeps its previous value when no manager or adapter is
     * available.
     */
    public boolean connected;
    /**
     * The single GATT client; it is replaced when the address changes and set to null on unbind or
     * destroy, after which the helpers return -999.
     */
    public BluetoothGatt bluetoothGatt;
    public String deviceAddress;
    public String manufacturerName;
    public boolean pendingConnection;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Passed to connectGatt, so connection and characteristic events from every client created
     * here arrive at this one callback object, which holds this service.
     */
    public final GattCallback gattCallback = new GattCallback(this);

    public BluetoothGattCharacteristic modelNumberCharacteristic;
    private final Map<UUID, String> stringRegistry = new HashMap<>();
    private final LocalBinder binder = new LocalBinder();

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    public abstract void handleCharacteristic(BluetoothGattCharacteristic characteristic);

    /**
     * Posts a RetryTask built from this service, the characteristic, the delay and the value 1 so
     * that it runs on the main thread after delay milliseconds; each call makes a new Handler, and
     * nothing here cancels an earlier post.
     */
    public final void scheduleCharacteristic(BluetoothGattCharacteristic characteristic, int delay){
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable task = new RetryTask(this, characteristic, delay, 1);
        handler.postDelayed(task, delay);
    }

    /**
     * Returns 0 when the read is queued, -999 when there is no adapter or client, and errorCode +
     * 1000 when the platform rejects it; for example, input 2 gives 1002 on rejection. A null
     * characteristic issues no read and returns 0, and the read value arrives later through
     * gattCallback.
     */
    public final int readCharacteristic(BluetoothGattCharacteristic characteristic, int errorCode) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            errorCode = -999;
        }
        else if (characteristic != null && !bluetoothGatt.readCharacteristic(characteristic)) {
            Log.d(TAG, "Characteristic read failed");
            errorCode += 1000;
        }
        else { errorCode = 0; }
        return errorCode;
    }

    /**
     * Turns notifications on locally, then writes ENABLE_NOTIFICATION_VALUE to the client
     * configuration descriptor so the device starts sending them. Once a client exists the
     * incoming code is dropped: success or a missing descriptor gives 0, a rejected descriptor
     * write gives 1000, and no adapter or client gives -999.
     */
    public final int enableNotification(BluetoothGattCharacteristic characteristic, int errorCode){
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            errorCode = -999;
        }
        else {
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
            errorCode = 0;
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!bluetoothGatt.writeDescriptor(descriptor)) {
                    Log.d(TAG, "Descriptor write failed");
                    errorCode = 1000 + errorCode;
                }
            }
        }
        return errorCode;
    }

    /**
     * Follows the same rules as readCharacteristic: 0 when the write is queued or the
     * characteristic is null, -999 without an adapter or client, and errorCode + 1000 on
     * rejection. It sends the value already stored in the characteristic.
     */
    public final int writeCharacteristic(BluetoothGattCharacteristic characteristic, int errorCode) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            errorCode = -999;
        }
        else if (characteristic != null && !bluetoothGatt.writeCharacteristic(characteristic)) {
            Log.d(TAG, "Characteristic write failed");
            errorCode += 1000;
        }
        else { errorCode = 0; }
        return errorCode;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId){
        super.onStartCommand(intent, flags, startId);

        // This local shadows the field. The two are compared below, and the field is updated only
        // when a new client is created.
        // A sticky restart delivers no intent, and so no address.
        String deviceAddress = intent != null ? intent.getStringExtra(DEVICE_ADDRESS_DATA) : null;

        // The manager is looked up once and reused by later start commands.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        }

        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            Log.e(TAG, "Unable to initialize Bluetooth");
        } else {
            // The adapter is fetched again on every start command.
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                if (deviceAddress == null) {
                    Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
                    connected = false;
                } else {
                    // An existing client is reused only for the same address. A different address
                    // gets a new client, which replaces the field once the old one is closed.
                    if (this.deviceAddress != null && deviceAddress.equals(this.deviceAddress) && bluetoothGatt != null) {
                        Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
                        // connect() reconnects the existing client; its result only says whether
                        // the request was accepted.
                        connected = bluetoothGatt.connect();
                    } else {
                        final BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
                        if (bluetoothDevice == null) {
                            Log.w(TAG, "Device not found.  Unable to connect.");
                            connected = false;
                        } else {
                            // The old client is disconnected and closed before it is replaced,
                            // which releases its connection and resources.
                            if (bluetoothGatt != null) { bluetoothGatt.disconnect(); bluetoothGatt.close(); }
                            // autoConnect false asks for a direct connection attempt; the call
                            // returns at once, and the link state comes later through
                            // gattCallback.
                            bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
                            Log.d(TAG, "Trying to create a new connection.");
                            this.deviceAddress = deviceAddress;
                            // Here, true means a connection was requested, not that it is already
                            // established.
                            connected = true;
                        }
                    }
                }
            } else {
                Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
                Log.e(TAG, "Unable to initialize Bluetooth");
            }
        }

        // Stores the result as an extra on the delivered intent; a sticky restart has no intent,
        // so nothing is written then.
        if (intent != null) intent.putExtra(DEVICE_CONNECTION_STATE, connected);
        Log.d(TAG, "Weather meter bluetooth connection success =" + connected);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disconnects only when both the adapter and the client exist, but closes the client
        // whenever it exists; clearing it afterwards makes any later helper call return -999.
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Close the GATT client so its resources are released.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            // A null client also makes the next start command build a new one, since reuse needs a
            // non-null client.
            bluetoothGatt = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * Puts eight zeros in front and keeps the last eight characters, e.g. "180a" gives
     * "00000000180a".substring(4) = "0000180a"; input longer than eight characters loses its
     * leading characters.
     */
    public static String padUuidPrefix(String uuid) {
        return "00000000".concat(uuid).substring(uuid.length());
    }

}
