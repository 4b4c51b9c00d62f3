/*
 * Scans for Bluetooth LE devices, connects to application.bluetoothDevice through
 * WeatherMeterBluetoothService and shows the name, manufacturer and model from received data.
 * Connection state lives on the shared BallisticsApplication (connected, serviceIntent,
 * weatherData, deviceName), so it outlives this activity and is checked again in onResume.
 * onScanClicked starts or stops a scan and posts a DelayedAction ten seconds out, while
 * onConnectClicked starts or stops the service. Base-class callbacks update dialogs, the two
 * buttons and the progress bar.
 */
package com.teltario.ballistics.android.activity;

import common.SharedPaint;

import app.tasks.DelayedAction;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.ScanResultAdapter;
import ui.StatusUpdater;

import dialogs.ActivityResult;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.application.BallisticsApplication;
import com.teltario.ballistics.android.service.WeatherMeterBluetoothService;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * This activity scans for Bluetooth LE weather meters and starts a background service that
 * connects to the selected device.
 */
public class WeatherMeterActivity extends BaseBluetoothLowEnergyActivity {

    public static final int REQUEST_CODE = 0;
    /**
     * Used as the fragment tag for every dialog shown here.
     */
    public final String tag = "WeatherMeterActivity";
    public TextView deviceNameView;
    public TextView firmwareView;
    public TextView statusView;

    /**
     * The device name is read only when BLUETOOTH_CONNECT is granted or the platform is below
     * Android 12 (API S), where that runtime permission does not exist; otherwise an empty name is
     * formatted in. The 4 passed to the dialog matches the resultCode for which onDialogResult
     * finishes the activity.
     */
    @Override
    public final void onFrameReceived(SharedPaint frame) {
        showDeviceInfo(frame);
        String deviceName = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            deviceName = BaseBallisticsActivity.application.bluetoothDevice.getName();
        }
        BaseBallisticsActivity.createDialogConfig(
                String.format(resources.getString(2131689504), deviceName),
                resources.getString(2131689503),
                false,
                4,
                null
        ).show(getSupportFragmentManager(), tag);
    }

    /**
     * Shows a dialog naming the device, then ends the connection the same way onConnectClicked
     * does when connected: weatherData cleared, the service stopped, its intent dropped and
     * connected set to false.
     */
    @Override
    public final void onSensorsStarted() {
        String deviceName = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            deviceName = BaseBallisticsActivity.application.bluetoothDevice.getName();
        }
        BaseBallisticsActivity.createDialogConfig(
                String.format(resources.getString(2131689499), deviceName),
                resources.getString(2131689500),
                false,
                0,
                null
        ).show(getSupportFragmentManager(), tag);
        final BallisticsApplication application = BaseBallisticsActivity.application;
        application.weatherData = null;
        // Nulling serviceIntent marks that no service is running, which this method,
        // onConnectClicked and onResume all check before stopping it.
        if (application.serviceIntent != null) {
            application.stopService(application.serviceIntent);
            application.serviceIntent = null;
        }
        application.connected = false;
        updateConnectButton(BaseBallisticsActivity.application.connected);
    }

    @Override
    public final void onSensorsStopped() {
        updateConnectButton(BaseBallisticsActivity.application.connected);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the device info and shows the disconnected buttons without changing
     * application.connected.
     */
    @Override
    public final void onReadyForAim() {
        showDeviceInfo(null);
        updateConnectButton(false);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The base class handles the result first; code 4 then finishes the activity.
     */
    @Override
    public final void onDialogResult(ActivityResult result) {
        super.onDialogResult(result);
        if (result.resultCode == 4) { finish(); }
    }

    @Override
    public final String getScreenTitle() {
        return "WeatherMeter";
    }

    @Override
    public final void stopScanning() {
        super.stopScanning();
        // runOnUiThread runs the updater at once on the UI thread or queues it otherwise, so
        // stopScanning can be called from any thread.
        runOnUiThread(new StatusUpdater(0, this));
    }

    /**
     * Nothing happens without a scanner; a click with no scan requested clears old results and
     * starts one, and a click while one is requested stops it.
     */
    public void onScanClicked(View view) {
        if (bleScanner != null) {
            if (!scanRequested) {
                // The action is posted before the permission check, so it is scheduled even when
                // the scan waits for a permission request.
                handler.postDelayed(new DelayedAction(5, this), 10000L);
                devices.clear();
                scanResultAdapter.items.clear();
                scanResultAdapter.notifyDataChanged();
                // Set before the permission check, so a further click while the permission dialog
                // is open goes to stopScanning.
                scanRequested = true;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                        || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                    // Null filters mean every advertising device is reported to scanCallback.
                    bleScanner.startScan(null, scanSettings, scanCallback);
                } else {
                    // Request code 2 identifies this request in the permission result callback.
                    ActivityCompat.requestPermissions(this, scanPermissions, 2);
                }
                progressBar.setVisibility(View.VISIBLE);
            } else {
                stopScanning();
            }
        }
    }

    /**
     * When connected, it stops the service and clears the display; otherwise, only if a device is
     * set, it stops scanning and starts the service for that device.
     */
    public void onConnectClicked(View view) {
        final BallisticsApplication application = BaseBallisticsActivity.application;
        if (application.connected) {
            application.weatherData = null;
            if (application.serviceIntent != null) {
                application.stopService(application.serviceIntent);
                application.serviceIntent = null;
            }
            application.connected = false;
            showDeviceInfo(null);
            updateConnectButton(false);
        } else if (application.bluetoothDevice != null) {
            stopScanning();
            // deviceName is assigned the device's address, which the service receives under the
            // extra key "BluetoothDeviceAddress".
            application.deviceName = application.bluetoothDevice.getAddress();
            application.serviceIntent = new Intent(application.getApplicationContext(), WeatherMeterBluetoothService.class);
            application.serviceIntent.putExtra("BluetoothDeviceAddress", application.deviceName);
            application.startService(application.serviceIntent);
            application.connected = application.serviceIntent.getBooleanExtra("BluetoothDeviceConnectionState", false);
            // The progress bar stays visible until onSensorsStopped or onReadyForAim hides it.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the buttons, progress bar and three info views, may disable the controls, and sets up
     * the device list with a vertical LinearLayoutManager and a ScanResultAdapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427378);
        setTitleText(2131689766);
        setIcon(2131165491);
        connectButton = (Button) findViewById(2131230925);
        scanButton = (Button) findViewById(2131230915);
        progressBar = (ProgressBar) findViewById(2131231370);
        deviceNameView = (TextView) findViewById(2131231626);
        firmwareView = (TextView) findViewById(2131231641);
        statusView = (TextView) findViewById(2131231646);

        // Without a configured camera the controls stay disabled in this app variant.
        if (BaseBallisticsActivity.application.getPackageName().equals("com.teltario.digiscopeballistics")) {
            // controlsEnabled is cleared only when CAMERA_ID reads as its default
            // "CAMERA_ID_NOT_SET" and CAMERA_FRAMES_PER_SECOND as its default -999;
            // ensurePreferences runs before each read.
            ensurePreferences();
            if (BaseBallisticsActivity.preferences.getString("CAMERA_ID", "CAMERA_ID_NOT_SET").equals("CAMERA_ID_NOT_SET")) {
                ensurePreferences();
                if (BaseBallisticsActivity.preferences.getInt("CAMERA_FRAMES_PER_SECOND", -999) == -999) {
                    controlsEnabled = false;
                }
            }
        }
        deviceList = (RecyclerView) findViewById(2131231420);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it need not
        // relayout itself on each change.
        deviceList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceList.setLayoutManager(layoutManager);
        scanResultAdapter = new ScanResultAdapter(this);
        deviceList.setAdapter(scanResultAdapter);
    }

    /**
     * A connection flagged as connected but with no weatherData is torn down as in
     * onConnectClicked; otherwise the last data is shown. The buttons then follow the resulting
     * connected flag.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final BallisticsApplication application = BaseBallisticsActivity.application;
        if (application.connected) {
            final SharedPaint weatherData = application.weatherData;
            if (weatherData == null) {
                application.weatherData = null;
                if (application.serviceIntent != null) {
                    application.stopService(application.serviceIntent);
                    application.serviceIntent = null;
                }
                application.connected = false;
            } else {
                showDeviceInfo(weatherData);
            }
        }
        updateConnectButton(BaseBallisticsActivity.application.connected);
    }

    /**
     * A null argument clears all three views; each field is cast to String, so a value of another
     * type throws ClassCastException.
     */
    public final void showDeviceInfo(SharedPaint data) {
        if (data != null) {
            deviceNameView.setText((String) data.deviceName);
            firmwareView.setText((String) data.manufacturer);
            statusView.setText((String) data.model);
        } else {
            deviceNameView.setText(null);
            firmwareView.setText(null);
            statusView.setText(null);
        }
    }

    /**
     * Exactly one of the two buttons is enabled at a time. Connected enables scanButton and
     * disables connectButton, and disconnected does the reverse. scanButton's icon and text
     * follow the state.
     */
    public final void updateConnectButton(boolean isConnected) {
        if (isConnected) {
            Drawable icon = resources.getDrawable(2131165288, null);
            scanButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            scanButton.setText(2131689506);
            connectButton.setEnabled(false);
            scanButton.setEnabled(true);
        } else {
            Drawable icon = resources.getDrawable(2131165287, null);
            scanButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            scanButton.setText(2131689501);
            connectButton.setEnabled(true);
            scanButton.setEnabled(false);
        }
    }
}
