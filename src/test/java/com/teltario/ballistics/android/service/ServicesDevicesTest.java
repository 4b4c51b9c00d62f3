/*
 * Runs the app's background services against Robolectric's location, sensor and Bluetooth shadows
 * and follows each reading until it reaches the shared static model, the stored profile and the
 * screens. Every test starts the console, which requests permissions and sets up the repository,
 * and then either answers with a simulated fix, sensor event or GATT callback or starts a service
 * directly. startedService builds the service from the intent the app itself sent to Android, so
 * the test fails if the app never asked for that service. Stopping is checked in two steps: the
 * screen is paused to record the stop request, and onDestroy is then called by hand to make sure
 * the listeners are removed.
 */
package com.teltario.ballistics.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;
import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.AtmosphereActivity;
import com.teltario.ballistics.android.activity.ConsoleTest;
import com.teltario.ballistics.android.activity.MainActivity;
import com.teltario.ballistics.android.activity.ShotAnglesActivity;
import com.teltario.ballistics.android.activity.WeatherMeterActivity;
import com.teltario.ballistics.android.activity.WindActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSensor;

import app.ballistics.ui.BaseBallisticsActivity;
import ballistics.service.RetryTask;
import core.CallbackAdapter;

/** Jobs 22-25: location, orientation and ambient sensors, and the Bluetooth weather meter. */
@RunWith(RobolectricTestRunner.class)
public class ServicesDevicesTest {
    /**
     * The application, which records the services started and stopped and the permissions granted.
     */
    Application app;
    /**
     * Kept so that the ambient sensor test can pause the console and resume it later.
     */
    org.robolectric.android.controller.ActivityController<MainActivity> console;
    MainActivity main;

    @Before
    public void start() {
        // Only the repository is cleared here, so the console set up next creates a new one.
        BaseBallisticsActivity.repository = null;
        app = RuntimeEnvironment.getApplication();
        console = Robolectric.buildActivity(MainActivity.class).setup();
        main = console.get();
        // Lets the console's posted start-up work, such as its permission request, finish before
        // any test begins.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service the app asked Android to start, started the way Android would. */
    <T extends Service> T startedService(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Create, then one start command with flags 0 and start id 1, the order in which Android
        // brings a started service up.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void aFixAfterThePermissionReachesLatitudeAndDeclination() {
        // The console asks for location permission on start with request code 101, and the answer
        // below uses the same code.
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Fifteen seconds of looper time let the delayed work after the permission grant run; that
        // work starts the location service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        LocationService service = startedService(LocationService.class);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.25);
        fix.setLongitude(-122.5);
        fix.setAltitude(120);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        idle();

        assertEquals(47.25, BaseBallisticsActivity.projectile.latitude, 1e-4);
        assertEquals(47.25, BaseBallisticsActivity.repository.store.latitude, 1e-4);
        // The declination is computed independently from the same position, altitude and time, so
        // it should match what the app derived from the fix.
        float declination = new GeomagneticField(47.25f, -122.5f, 120f, fix.getTime()).getDeclination();
        assertEquals(declination, BaseBallisticsActivity.application.declination, 1e-4);
        // A declination near zero would let the check pass even if nothing were applied; this
        // place and time give more than one degree.
        assertTrue(Math.abs(declination) > 1);

        // An empty result publishes nothing; a second start, then stopping the service, stops the updates.
        new CallbackAdapter(0, service).onLocationResult(LocationResult.create(new ArrayList<>()));
        idle();
        assertEquals(47.25, BaseBallisticsActivity.projectile.latitude, 1e-4);
        // A second start command followed by destruction must still leave no location listener
        // registered, so a repeated start cannot leave one behind.
        service.onStartCommand(new Intent(), 0, 2);
        service.onDestroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void rotationReachesShotAnglesAzimuthAndLineOfSight() {
        // The rotation vector sensor has to be added before the service starts, or the service
        // finds no sensor to listen to.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(rotation);
        // The settings that turn the sensors on for Shot angles (no screen writes them).
        main.setBooleanSetting("CAMERA_MODE", true);
        main.setBooleanSetting("SENSORS", true);
        org.robolectric.android.controller.ActivityController<ShotAnglesActivity> screen =
                Robolectric.buildActivity(ShotAnglesActivity.class).setup();
        ShotAnglesActivity angles = screen.get();
        OrientationSensorService service = startedService(OrientationSensorService.class);

        // Device turned to azimuth 60 and tilted 20 degrees up: rotation about z by -60, then x by 20.
        double z = Math.toRadians(-60) / 2, x = Math.toRadians(20) / 2;
        // The values are x, y, z and then the scalar part, cos(z)·cos(x), in the order Android's
        // rotation vector gives them.
        float[] q = {(float) (Math.cos(z) * Math.sin(x)), (float) (Math.sin(z) * Math.sin(x)),
                (float) (Math.cos(x) * Math.sin(z)), (float) (Math.cos(z) * Math.cos(x))};
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation).setValues(q).build());
        idle();

        assertEquals(60, BaseBallisticsActivity.projectile.azimuth, 0.01);
        // The tolerance is zero, so the inclination is expected to be a whole 20 despite float
        // rounding in q.
        assertEquals(20, BaseBallisticsActivity.environment.inclination, 0);
        assertEquals(60, (int) angles.aimDirectionIndicator.getAimDirection());
        assertEquals(20, Math.round(angles.inclinometer.getLoSAngle()));

        // Leaving the screen stops the service's listening.
        screen.pause();
        assertEquals(OrientationSensorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        assertFalse(shadowOf(sm).hasListener(service));
    }

    /** Job 24: under the sensor settings, Atmosphere starts the service; its readings reach the screen, profile and console. */
    @Test
    public void ambientSensorsFeedAtmosphereTheProfileAndTheConsole() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        Sensor humidity = ShadowSensor.newInstance(Sensor.TYPE_RELATIVE_HUMIDITY);
        Sensor temperature = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sm).addSensor(pressure);
        shadowOf(sm).addSensor(humidity);
        shadowOf(sm).addSensor(temperature);
        // The console's elevation hold before the readings; new air data should change it.
        String holdBefore = ConsoleTest.text(main.elevationView, R.id.adjustment_value);

        // Without the settings, no service starts.
        main.atmosphereView.performClick();
        // Pausing the console and the Atmosphere screen it opened lets any service start that
        // either makes be recorded.
        console.pause();
        // Atmosphere is started from the intent the console sent.
        Robolectric.buildActivity(AtmosphereActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause();
        assertNull(shadowOf(app).getNextStartedService());

        main.setBooleanSetting("CAMERA_MODE", true);
        main.setBooleanSetting("SENSORS", true);
        main.atmosphereView.performClick();
        org.robolectric.android.controller.ActivityController<AtmosphereActivity> screen =
                Robolectric.buildActivity(AtmosphereActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AtmosphereActivity atmosphere = screen.get();
        EnvironmentSensorService service = startedService(EnvironmentSensorService.class);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setValues(new float[] {1000f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(temperature).setValues(new float[] {25f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(humidity).setValues(new float[] {30f}).build());
        idle();

        // Shown in the screen's imperial units: 1000 hPa = 29.53 inHg, 25 C = 77 F.
        assertEquals(29.53, atmosphere.pressureSelector.getValue(), 0.005);
        assertEquals(77, atmosphere.temperatureSelector.getValue(), 0);
        assertEquals(30, atmosphere.humiditySelector.getValue(), 0);
        // The saved profile row holds the same imperial values, so the readings were written to
        // storage as well as shown.
        try (Cursor c = BaseBallisticsActivity.repository.database2.rawQuery(
                "SELECT Pressure, Temperature, Humidity FROM TrajectoryConfigurations WHERE Id = ?",
                new String[] {BaseBallisticsActivity.repository.store.id.toString()})) {
            assertTrue(c.moveToNext());
            assertEquals(1000 / 33.863886, c.getDouble(0), 1e-6);
            assertEquals(77, c.getDouble(1), 0);
            assertEquals(30, c.getDouble(2), 0);
        }

        screen.pause();
        assertEquals(EnvironmentSensorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        assertFalse(shadowOf(sm).hasListener(service));
        // Resuming the console after its settle recomputes the hold from the new atmosphere.
        console.resume();
        ConsoleTest.settle();
        assertNotEquals(holdBefore, ConsoleTest.text(main.elevationView, R.id.adjustment_value));
    }

    /**
     * Builds a characteristic that can be both read and written and adds it to service; it gets
     * the client configuration descriptor only when it can notify, because enabling notifications
     * writes that descriptor.
     */
    static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(value);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(GattCommunicationService.CLIENT_CONFIG_DESCRIPTOR_UUID,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        return c;
    }

    /**
     * Expands a 16-bit id into the full 128-bit UUID using the Bluetooth base UUID, the form in
     * which the standard characteristics are looked up.
     */
    static String base(String id) {
        return "0000" + id + "-0000-1000-8000-00805f9b34fb";
    }

    @Test
    public void weatherMeterIsScannedConnectedAndItsWindReachesWindScreenAndModel() {
        // Both the scan permission and the connect permission are granted, together with location,
        // and the adapter reports LE support and is switched on, so nothing stops the scan or the
        // connection.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice meter = adapter.getRemoteDevice("C0:FF:EE:00:11:22");
        shadowOf(meter).setName("WindMeter 5");

        WindActivity wind = Robolectric.buildActivity(WindActivity.class).setup().get();
        wind.weatherMeterButton.performClick();
        assertEquals(WeatherMeterActivity.class.getName(), shadowOf(wind).getNextStartedActivity().getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WeatherMeterActivity> screen =
                Robolectric.buildActivity(WeatherMeterActivity.class).setup();
        WeatherMeterActivity activity = screen.get();
        // Here connectButton starts the scan and scanButton starts the connection; scanButton
        // stays disabled until a device is chosen.
        assertFalse(activity.scanButton.isEnabled());

        // Scan: the device is listed; choosing it enables Connect. The scan ends after 10 s.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(meter, null, -60, 0));
        activity.connectButton.performClick();
        assertEquals(1, activity.scanResultAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        // The list is measured and laid out by hand so that its row views exist and can be read
        // and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        // A row shows the device name, a line break and then the device address.
        assertEquals("WindMeter 5\nC0:FF:EE:00:11:22", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertSame(meter, BaseBallisticsActivity.application.bluetoothDevice);
        assertTrue(activity.scanButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten seconds the scan stops by itself and unregisters its callback.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // Connect: the meter offers device information, its name and the wind measurement service.
        activity.scanButton.performClick();
        WeatherMeterBluetoothService service = startedService(WeatherMeterBluetoothService.class);
        BluetoothGatt gatt = service.bluetoothGatt;
        // The services and characteristics the fake meter offers must be in place before the
        // connection is reported, because discovery runs after it.
        BluetoothGattService info = new BluetoothGattService(GattCommunicationService.DEVICE_INFORMATION_SERVICE_UUID, 0);
        characteristic(info, base("2a29"), BluetoothGattCharacteristic.PROPERTY_READ, "Acme Wind".getBytes());
        characteristic(info, base("2a24"), BluetoothGattCharacteristic.PROPERTY_READ, "AW-5".getBytes());
        BluetoothGattService access = new BluetoothGattService(GattCommunicationService.GENERIC_ACCESS_SERVICE_UUID, 0);
        characteristic(access, base("2a00"), BluetoothGattCharacteristic.PROPERTY_READ, "WindMeter 5".getBytes());
        BluetoothGattService measure = new BluetoothGattService(WeatherMeterBluetoothService.measurementServiceUuid, 0);
        BluetoothGattCharacteristic rate = characteristic(measure, WeatherMeterBluetoothService.measurementRateUuid.toString(),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, new byte[] {0, 0, 0, 0, 1});
        BluetoothGattCharacteristic speed = characteristic(measure, WeatherMeterBluetoothService.sensorMeasurementUuid.toString(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[2]);
        BluetoothGattCharacteristic direction = characteristic(measure, WeatherMeterBluetoothService.derivedMeasurementUuid.toString(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[2]);
        for (BluetoothGattService s : new BluetoothGattService[] {info, access, measure}) {
            shadowOf(gatt).addDiscoverableService(s);
        }
        shadowOf(gatt).allowCharacteristicNotification(speed);
        shadowOf(gatt).allowCharacteristicNotification(direction);
        shadowOf(gatt).notifyConnection(meter.getAddress());
        // Three seconds of looper time let service discovery, the reads, the rate write and the
        // notification setup finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(BaseBallisticsActivity.application.connected);
        assertEquals("WindMeter 5", ((TextView) activity.findViewById(R.id.text_device_name)).getText().toString());
        assertEquals("Acme Wind", ((TextView) activity.findViewById(R.id.text_firmware)).getText().toString());
        assertEquals("AW-5", ((TextView) activity.findViewById(R.id.text_status)).getText().toString());
        // The application shares the very same object as the service's device information, not a
        // copy.
        assertSame(BaseBallisticsActivity.application.weatherData, service.deviceInfo);
        assertEquals(2, rate.getValue()[4]);
        assertTrue(activity.scanButton.isEnabled());
        assertFalse(activity.connectButton.isEnabled());

        // Back on the Wind screen: 10 m/s from 90 degrees.
        screen.pause();
        // A new Wind screen becomes the application's current activity, and the meter's readings
        // go to that screen.
        Robolectric.buildActivity(WindActivity.class).setup();
        wind = (WindActivity) BaseBallisticsActivity.application.currentActivity;
        speed.setValue(new byte[] {0x10, 0x27});
        direction.setValue(new byte[] {90, 0});
        // Setting a characteristic's value does not notify on its own, so the callback is invoked
        // directly, as the stack would call it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, speed);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, direction);
        idle();

        // 1 m/s = 2.23693629 mph, and the model keeps wind speed in mph.
        double mph = 10 * 2.23693629;
        assertEquals(mph, BaseBallisticsActivity.environment.windSpeed, 1e-4);
        // Wind direction is turned relative to the shot's azimuth and kept within 0 to 360; for
        // example, an azimuth of 120 gives 90 − 120 + 360 = 330.
        assertEquals(90 - BaseBallisticsActivity.projectile.azimuth + (BaseBallisticsActivity.projectile.azimuth > 90 ? 360 : 0),
                BaseBallisticsActivity.environment.azimuth, 1e-6);
        assertEquals(Math.round(mph), Math.round(wind.speedMeter.getWindSpeed()));

        // Losing the meter clears its information.
        shadowOf(gatt).notifyDisconnection(meter.getAddress());
        idle();
        assertFalse(BaseBallisticsActivity.application.connected);
        assertNull(BaseBallisticsActivity.application.weatherData);
    }

    /** Connect with a second meter while the service runs: the first meter's client is closed. */
    @Test
    public void aSecondMeterClosesTheFirstMetersClient() {
        WeatherMeterBluetoothService service = Robolectric.buildService(WeatherMeterBluetoothService.class).create().get();
        // Each start command carries the device address to connect to as an extra.
        service.onStartCommand(new Intent().putExtra("BluetoothDeviceAddress", "C0:FF:EE:00:11:22"), 0, 1);
        BluetoothGatt first = service.bluetoothGatt;
        service.onStartCommand(new Intent().putExtra("BluetoothDeviceAddress", "C0:FF:EE:00:11:33"), 0, 2);
        assertNotSame(first, service.bluetoothGatt);
        // Replacing the client closes the earlier one, so only one connection stays open.
        assertTrue(shadowOf(first).isClosed());
    }

    /** The meter screen opens on a device without a Bluetooth manager or adapter; with Bluetooth off and Connect not yet granted, Scan scans. */
    @Test
    public void weatherMeterOpensWithoutBluetoothAndScansWhileItIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // With Bluetooth unsupported the screen gets no adapter, and Connect must still not crash.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Robolectric.buildActivity(WeatherMeterActivity.class).setup().get().connectButton.performClick();

        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is off and BLUETOOTH_CONNECT is not granted, yet one scan callback is still
        // registered.
        shadowOf(adapter).setEnabled(false);
        Robolectric.buildActivity(WeatherMeterActivity.class).setup().get().connectButton.performClick();
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        org.robolectric.android.controller.ActivityController<WeatherMeterActivity> screen = Robolectric.buildActivity(WeatherMeterActivity.class);
        ((ShadowContextImpl) Shadow.extract(screen.get().getBaseContext())).removeSystemService(Context.BLUETOOTH_SERVICE);
        screen.setup().get().connectButton.performClick();
    }

    @Test
    public void aStickyRestartAndARefusedReadDoNotStopTheMeterService() {
        // Android restarts a sticky service with no intent: no address, no connection, no crash.
        WeatherMeterBluetoothService service = Robolectric.buildService(WeatherMeterBluetoothService.class).create().get();
        // The null intent matches a sticky restart; with no address there is nothing to connect
        // to.
        service.onStartCommand(null, 0, 1);
        assertFalse(service.connected);

        // A read the stack refuses is tried again 1 s later instead of spinning on the main thread.
        BluetoothDevice meter = service.bluetoothAdapter.getRemoteDevice("C0:FF:EE:00:11:22");
        // A client made by hand, with the service's own callback, lets the retry below reach a
        // real GATT object.
        service.bluetoothGatt = meter.connectGatt(service, false, service.gattCallback);
        BluetoothGattCharacteristic notReadable = new BluetoothGattCharacteristic(
                WeatherMeterBluetoothService.measurementRateUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        new BluetoothGattService(WeatherMeterBluetoothService.measurementServiceUuid, 0).addCharacteristic(notReadable);
        // Posted work is cleared first, so the next scheduled task found below is the retry
        // itself.
        idle();
        long before = android.os.SystemClock.uptimeMillis();
        new RetryTask(service, notReadable, 0, 1).run();
        // The retry is scheduled 1000 ms after the refused read.
        assertEquals(before + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
