/*
 * Feeds BLE scan results to the owning activity. Each device is taken once: its first ScanResult
 * becomes a row of the adapter and the list is redrawn. A failed scan is only logged.
 */
package app.ballistics.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.teltario.ballistics.android.activity.BaseBluetoothLowEnergyActivity;

/**
 * Puts each newly seen device of a BLE scan into the screen's device list and its scan-result rows.
 */
public final class BleScanCallback extends ScanCallback {
    public final BaseBluetoothLowEnergyActivity activity;

    public BleScanCallback(BaseBluetoothLowEnergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        // Devices advertise repeatedly, so a device already in the list is skipped.
        // BluetoothDevice equality is by hardware address.
        if (device == null || activity.devices.contains(device)) {
            return;
        }
        // devices and the adapter's items grow together, one entry per device in the order of
        // first sighting.
        activity.devices.add(device);
        activity.scanResultAdapter.items.add(result);
        activity.scanResultAdapter.notifyDataChanged();
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.w("BleScanCallback", "Scan failed: " + errorCode);
    }
}
