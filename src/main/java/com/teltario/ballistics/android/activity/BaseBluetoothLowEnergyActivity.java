/*
 * A shared base for screens that scan for Bluetooth Low Energy devices. onCreate opens the
 * location settings when location is off, finishes when BLE is unsupported, asks to turn Bluetooth
 * on (or for the connect permission on Android 12 and later), then takes the adapter's LE scanner.
 * onResume asks once for fine location and, on Android 12 and later, for scan and connect
 * permissions, using request codes 1 to 4. onRequestPermissionsResult handles only code 1, showing
 * or hiding the two buttons, which subclasses must assign. stopScanning stops the scanner using
 * the shared scanCallback.
 */
package com.teltario.ballistics.android.activity;


import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BleScanCallback;
import app.ballistics.ui.ScanResultAdapter;

import androidx.core.content.PermissionChecker;

import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationManagerCompat;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;

import java.util.ArrayList;

public abstract class BaseBluetoothLowEnergyActivity extends BallisticActivity {

    /**
     * These are static and so shared by every instance; all three start at -999, and nothing in
     * this class changes them.
     */
    public static int scanRssiMin = -999;
    public static int scanRssiMax = -999;
    public static int scanRssiAverage = -999;

     /**
      * Each array is passed to requestPermissions with its own request code: location 1, scan 2,
      * connect 3, and both 4.
      */
     public final String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public final String[] scanPermissions = new String[] {
            Manifest.permission.BLUETOOTH_SCAN,
    };

    public final String[] connectPermissions = new String[] {
            Manifest.permission.BLUETOOTH_CONNECT,
    };

    public final String[] bluetoothPermissions = new String[] {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };

    /**
     * Set true in onCreate, and it gates every change to the buttons' visibility.
     */
    public boolean controlsEnabled;
    /**
     * Each flag makes its request happen once per instance, even though onResume runs on every
     * return to the screen.
     */
    public boolean locationPermissionRequested;
    public boolean bluetoothPermissionRequested;
    /**
     * stopScanning acts only while this is true.
     */
    public boolean scanRequested;

    public Button connectButton;
    public Button scanButton;
    public ProgressBar progressBar;

    public BluetoothLeScanner bleScanner;

    public ScanResultAdapter scanResultAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView deviceList;

    /**
     * Low latency, every match, aggressive matching, one advertisement and no report delay, so
     * each result reaches scanCallback as soon as it is seen.
     */
    public final ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            .setReportDelay(0L)
            .build();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     */
    public final Handler handler = new Handler();

    public final ArrayList devices = new ArrayList<>();

    public final BleScanCallback scanCallback = new BleScanCallback(this);

    /**
     * Clears scanRequested first, so a second call does nothing. On Android 12 and later without
     * BLUETOOTH_SCAN it requests that permission with code 2 instead of stopping the scan.
     */
    public void stopScanning() {
        if (scanRequested) {
            scanRequested = false;
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(this, scanPermissions, 2);
            }
            else
            {
                bleScanner.stopScan(scanCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true on Android P and later unless the location check says otherwise; below P it
        // turns false only when both the network and GPS providers are off.
        boolean isEnabled = true;
        controlsEnabled = true;
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
        }
        else if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isEnabled = false;
        }

        // Opens the settings screen but continues setting up, without waiting for the result.
        if (!isEnabled) {
            Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(enableGpsIntent);
        }

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            // finish() only schedules closing, so onCreate returns here.
            finish();
            return;
        }

        // Initializes a Bluetooth adapter through BluetoothManager.
        final BluetoothManager bluetoothManager = getSystemService(BluetoothManager.class);
        // Returns without finishing, so bleScanner stays null.
        if (bluetoothManager == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        // Ensures Bluetooth is enabled on the device. If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            // On Android 12 and later without BLUETOOTH_CONNECT, that permission is asked for
            // instead of the dialog, and bleScanner is still assigned below.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(this, connectPermissions, 3);
            }
            else
            {
                // Request code 220 is not handled in this class.
                startActivityForResult(intent, 220);
            }
        }

        // bleScanner is null when the device has no Bluetooth adapter.
        bleScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
    }

    /**
     * A grant shows both buttons; a denial hides connectButton but keeps scanButton visible. A
     * grant counts only when exactly one result came back.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 2, 3 and 4 fall through with only the base handling.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // connectButton (scan) and scanButton (connect) are never assigned in this class,
                // so subclasses must set them before onResume.
                if (controlsEnabled) {
                    connectButton.setVisibility(View.VISIBLE);
                    scanButton.setVisibility(View.VISIBLE);
                }
            } else if (controlsEnabled) {
                connectButton.setVisibility(View.INVISIBLE);
                scanButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If location is already granted, the buttons are shown directly, without a request round
        // trip.
        if (!locationPermissionRequested) {
            locationPermissionRequested = true;
            if (getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (controlsEnabled) {
                    connectButton.setVisibility(View.VISIBLE);
                    scanButton.setVisibility(View.VISIBLE);
                }
            } else {
                ActivityCompat.requestPermissions(this, locationPermissions, 1);
            }
        }

        if (!bluetoothPermissionRequested) {
            bluetoothPermissionRequested = true;
            if (getApplicationContext().checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN)
                    != PackageManager.PERMISSION_GRANTED
                    || getApplicationContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                // Below Android 12 nothing is requested even though the check failed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(this, bluetoothPermissions, 4);
                }
            }
        }
    }
}
