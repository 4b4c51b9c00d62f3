/*
 * Keeps a fused location client running while the service is started: it fetches the last known
 * location once and then requests periodic high-accuracy updates. publishLocation turns each fix
 * into a magnetic declination stored on the application and a PositionUpdate posted to the main
 * thread. onStartCommand creates the client and listener if they are absent and issues both
 * requests. onDestroy unregisters using the same listener object, so onStartCommand must have run
 * first for the client and listener to exist.
 */
package com.teltario.ballistics.android.service;

import api.ApiClient;
import api.ApiOptionDefaults;
import api.ApiSettings;

import calls.ApiCall;
import calls.ListenerKey;

import checks.Checks;

import continuation.RemovalContinuation;

import ballistics.service.BaseService;
import core.CallbackAdapter;

import executor.RemovalExecutor;

import handlers.SessionEventHandler;

import location.LocationClient;

import remote.LastLocationCall;

import updates.PositionUpdate;

import android.content.Intent;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.teltario.ballistics.android.application.BallisticsApplication;

@SuppressWarnings({"ResourceType", "WeakerAccess"})
public class LocationService extends BaseService {

    public static final int STATE_IDLE = 0;
    // Receives the location updates; the same instance is the key used to remove them in
    // onDestroy.
    public CallbackAdapter locationListener;
    public LocationRequest locationRequest;
    public LocationClient fusedClient;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // Static, so it can publish a fix without a service instance. A null location (none known
    // yet, or an empty result) is skipped; otherwise declination is always updated and the
    // position is posted only while settings is non-null.
    public static void publishLocation(Location location) {

        Log.i("LocationService", "New location: " + location);
        if (location == null) {
            return;
        }

        float lat = (float) location.getLatitude();
        float lon = (float) location.getLongitude();
        float alt = (float) location.getAltitude();

        // GeomagneticField takes the fix time in milliseconds since the epoch and gives
        // declination in degrees, positive east.
        GeomagneticField geomagneticField = new GeomagneticField(lat, lon, alt, location.getTime());

        BallisticsApplication application = BaseService.application;
        application.declination = geomagneticField.getDeclination();
        if (application.currentActivity != null) {
            // Latitude, longitude and altitude go out as floats, so they keep only about seven
            // significant digits.
            application.mainHandler.post(new PositionUpdate(application, lat, lon, alt, 1));
        }

    }

    @Override
    public final void onDestroy() {
        Log.i("LocationService", "Removing location updates");
        try {
            ApiClient client = fusedClient;
            CallbackAdapter listener = locationListener;
            // The removal key pairs the listener with its class's simple name.
            String listenerType = CallbackAdapter.class.getSimpleName();
            Checks.requireNonNull(listener, "Listener must not be null");
            Checks.requireNonEmpty(listenerType, "Listener type must not be empty");
            // Removal runs asynchronously and its result goes to RemovalContinuation on
            // RemovalExecutor; only a SecurityException thrown while starting it is caught here.
            client.unregisterListener(new ListenerKey(listener, listenerType), 2418).continueWith(RemovalExecutor.INSTANCE, RemovalContinuation.INSTANCE);
        } catch (SecurityException securityException) {
            Log.e("LocationService", "Lost location permission. Could not remove updates. " + securityException);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // A second start while running keeps the client and listener that onDestroy removes.
        if (fusedClient == null) fusedClient = new LocationClient(this, LocationClient.API, ApiOptionDefaults.NONE, ApiSettings.DEFAULT);

        if (locationListener == null) locationListener = new CallbackAdapter(0, this);

        // Every 30 s, 15 s at the fastest, and high accuracy.
        locationRequest = LocationRequest.create().setInterval(30000L).setFastestInterval(15000L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        try {
            ApiClient client = fusedClient;
            // The builder's fields are copied into a second ApiCall, and that second one is what
            // doRead receives.
            ApiCall builder = new ApiCall();
            builder.autoResolve = true;
            builder.remoteCall = LastLocationCall.INSTANCE;
            builder.methodKey = 2414;
            // The last-known-location result goes to a SessionEventHandler on success; no failure
            // listener is attached.
            client.doRead(0, new ApiCall(builder, builder.features, builder.autoResolve, builder.methodKey)).addOnSuccessListener(new SessionEventHandler(1, this));
        } catch (SecurityException securityException) {
            Log.e("LocationService", "Lost location permission." + securityException);
        }

        Log.i("LocationService", "Requesting location updates");
        try {
            // Looper.myLooper() is the looper of the thread running onStartCommand, which for a
            // service is the main thread, so updates are delivered there.
            fusedClient.requestLocationUpdates(locationRequest, locationListener, Looper.myLooper());
        } catch (SecurityException securityException) {
            Log.e("LocationService", "Lost location permission. Could not request updates. " + securityException);
        }

        // START_STICKY has the system recreate the service after it is killed, which runs this
        // method again.
        return START_STICKY;

    }

}
