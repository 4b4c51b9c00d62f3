/*
 * Turns motion and magnetic sensor readings into azimuth, pitch and roll in degrees and posts them
 * to the main thread as a PositionUpdate while an activity is current. onStartCommand picks the
 * best available source and records it in sensorMode: the rotation vector first, otherwise the
 * magnetometer with the gravity sensor, otherwise the magnetometer with the accelerometer. It also
 * allocates the working arrays. Each usable event builds a rotation matrix, remapForDisplay
 * rotates its axes to suit the display rotation and camera mode, and updateOrientation derives the
 * angles. remapForDisplay must run before updateOrientation, because it fills remappedMatrix,
 * displayRotation and cameraMode.
 */
package com.teltario.ballistics.android.service;

import ballistics.service.BaseService;
import ballistics.service.SensorService;

import app.ballistics.ui.BaseBallisticsActivity;

import updates.PositionUpdate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.teltario.ballistics.android.application.BallisticsApplication;

@SuppressWarnings("WeakerAccess")
public class OrientationSensorService extends SensorService {

    public WindowManager windowManager;
    /**
     * Reused across events rather than reallocated; gravity, geomagnetic and inclinationMatrix are
     * allocated only in modes 2 and 3.
     */
    public float[] rotationMatrix, radians, degrees, gravity, geomagnetic, inclinationMatrix, remappedMatrix;
    public float azimuth, pitch, roll;
    // sensorMode: 1 rotation vector, 2 gravity + magnetometer, 3 accelerometer + magnetometer, -1 none
    public int sensorMode = -1, displayRotation, axisX, axisY, cameraMode;
    /**
     * Each flag marks a fresh reading of one kind since the last matrix was built.
     */
    public boolean hasGravity, hasGeomagnetic;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        sensor.getType();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        // With sensorMode at -1, onSensorChanged copies no further readings.
        sensorMode = -1;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();

        if (sensorMode == 1 && type == Sensor.TYPE_ROTATION_VECTOR) {
            // In mode 1 a single event is enough, because the rotation vector converts straight
            // into the 3x3 matrix.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            if (remapForDisplay()) {
                updateOrientation();
            }
        } else {
            //We've got the raw sensor data.
            if (sensorMode == 2) {
                switch (type) {
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        System.arraycopy(event.values, 0, geomagnetic, 0, geomagnetic.length);
                        hasGeomagnetic = true;
                        break;
                    case Sensor.TYPE_GRAVITY:
                        System.arraycopy(event.values, 0, gravity, 0, gravity.length);
                        hasGravity = true;
                        break;
                }
            } else if (sensorMode == 3) {
                switch (type) {
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        System.arraycopy(event.values, 0, geomagnetic, 0, geomagnetic.length);
                        hasGeomagnetic = true;
                        break;
                    case Sensor.TYPE_ACCELEROMETER:
                        System.arraycopy(event.values, 0, gravity, 0, gravity.length);
                        hasGravity = true;
                        break;
                }
            }
            //If we have raw data and magnetic data we can process the orientation
            if (hasGravity && hasGeomagnetic) {
                //Be sure to clear the flags
                hasGeomagnetic = hasGravity = false;
                //Build the rotation matrix
                boolean gotRotate = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);
                // getRotationMatrix returns false when the inputs are unusable, for example in
                // free fall where gravity is near zero; the angles then stay as they were.
                if (gotRotate) {
                    gotRotate = remapForDisplay();
                } else {
                    Log.d("OrientationSensorService", "GET ROTATION MATRIX FAILED!!!");
                }
                if (gotRotate) {
                    updateOrientation();
                }
            }
        }
     }

    /**
     * Chooses the axis pair for remapCoordinateSystem from the camera mode and display rotation
     * and returns that call's result. For example, in portrait mode at ROTATION_90 device Y
     * becomes X and minus X becomes Y, so the angles follow the screen as it is held.
     */
    public final boolean remapForDisplay() {
        displayRotation = windowManager.getDefaultDisplay().getRotation();
        String packageName = BaseService.application.getPackageName();

        // Camera mode is looked up only for the two listed digiscope package names; every other
        // package uses portrait.
        if (!"com.teltario.ballisticspro".equals(packageName) && ("com.teltario.digiscopeballistics".equals(packageName) || "com.teltario.digiscopeballisticspro".equals(packageName))) {
            BaseBallisticsActivity settings = BaseService.application.currentActivity;
            // With no current activity, or with the CAMERA_MODE setting at its false default, the
            // mode is portrait.
            boolean cameraEnabled = settings != null ? settings.getBooleanSetting("CAMERA_MODE", false): false;
            cameraMode = cameraEnabled ? Configuration.ORIENTATION_LANDSCAPE: Configuration.ORIENTATION_PORTRAIT;
        } else {
            cameraMode = Configuration.ORIENTATION_PORTRAIT;
        }

        axisX = SensorManager.AXIS_X;
        axisY = SensorManager.AXIS_Y;
        switch (cameraMode) {
            case Configuration.ORIENTATION_PORTRAIT:
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                        axisX = SensorManager.AXIS_X;
                        axisY = SensorManager.AXIS_Y;
                        break;
                    case Surface.ROTATION_90:
                        axisX = SensorManager.AXIS_Y;
                        axisY = SensorManager.AXIS_MINUS_X;
                        break;
                    case Surface.ROTATION_180:
                        axisX = SensorManager.AXIS_MINUS_X;
                        axisY = SensorManager.AXIS_MINUS_Y;
                        break;
                    case Surface.ROTATION_270:
                        axisX = SensorManager.AXIS_MINUS_Y;
                        axisY = SensorManager.AXIS_X;
                        break;
                }
                break;

            // In landscape camera mode the axes are fixed at X and Z whatever the display
            // rotation; updateOrientation applies the rotation to roll instead.
            case Configuration.ORIENTATION_LANDSCAPE:
                axisX = SensorManager.AXIS_X;
                axisY = SensorManager.AXIS_Z;

                break;
        }
        // remappedMatrix is valid only when this returns true, and both callers skip
        // updateOrientation otherwise.
        return  SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
    }

    public final void updateOrientation() {
        //Use the rotation matrix to get the orientation
        SensorManager.getOrientation(remappedMatrix, radians);

        // getOrientation yields azimuth, pitch and roll in radians, in that order.
        for (int i =0; i < 3; i++) {
            degrees[i] = (float) Math.toDegrees(radians[i]);
        }

        // Roll is shifted by the display rotation only in landscape camera mode. ROTATION_0 adds
        // nothing, and the sum is not wrapped, so roll can pass 180, e.g. 30 + 270 = 300.
        switch (cameraMode) {
            case Configuration.ORIENTATION_LANDSCAPE:
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        degrees[2] += 90;

                        break;
                    case Surface.ROTATION_270:
                        degrees[2] += 270;

                        break;
                    case Surface.ROTATION_180:
                        degrees[2] += 180;
                }
        }

        // getOrientation gives azimuth in -180 to 180; adding 360 and taking the remainder maps it
        // into 0 to 360, e.g. -30 becomes 330 and 45 stays 45.
        azimuth = (degrees[0] + 360) % 360;
        pitch = degrees[1];
        roll = degrees[2];

        BallisticsApplication application = BaseService.application;
        Log.d(application.TAG, "Declination is: " + application.declination);

        if (application.currentActivity != null) {
            // The last argument is 0 here and 1 in LocationService's PositionUpdate.
            application.mainHandler.post(new PositionUpdate(application, azimuth, pitch, roll, 0));
        }

        Log.d("OrientationSensorService", "***********************" + (sensorMode == 1 ? "Rotation Vector (Best)" : sensorMode == 2 ? "Gravity (Second Option)" : sensorMode == 3 ? "Accelerometer (Final Option)" : "NONE") + "************************");
        Log.d("OrientationSensorService", "Azimuth degrees is:" + azimuth);
        Log.d("OrientationSensorService", "Pitch degrees is:" + pitch);
        Log.d("OrientationSensorService", "Roll degrees is:" + roll);
        Log.d("OrientationSensorService", "***********************" + (sensorMode == 1 ? "Rotation Vector (Best)" : sensorMode == 2 ? "Gravity (Second Option)" : sensorMode == 3 ? "Accelerometer (Final Option)" : "NONE") + "************************");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // SENSOR_DELAY_NORMAL is used for every orientation sensor.
        int delay = SensorManager.SENSOR_DELAY_NORMAL;

        Sensor rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // The rotation vector is tried first because it is already fused and needs no second
        // sensor.
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, delay);
            sensorMode = 1;
        }

        // The fallbacks are tried only when no rotation vector sensor exists.
        if (sensorMode != 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, delay);
                // Magnetometer registered; a gravity or acceleration sensor is still needed
                sensorMode = 0;
            }

             if (sensorMode == 0) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, delay);
                    sensorMode = 2;

					} else {
					 // ACCELEROMETER
					 sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
					 if (sensor != null) {
						 sensorManager.registerListener(this, sensor, delay);
						 sensorMode = 3;
					 } else {
						 sensorMode = -1;
					 }
				 }
            } else {
                // Without a magnetometer neither fallback can work, so the mode is -1.
                sensorMode = -1;
            }
        }

        // After a failed setup the arrays stay null and nothing is posted.
        if (sensorMode == -1) {
            Log.d("OrientationSensorService", "FAILED TO REGISTER ANY ORIENTATION SENSORS!!!");
        } else {
            //Allocate memory for our orientation variables
            radians = new float[3];
            degrees = new float[3];
            rotationMatrix = new float[9];
            remappedMatrix = new float[9];
            // remapForDisplay needs windowManager to read the display rotation.
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            // The extra vectors and the inclination matrix are needed only to build the matrix
            // from raw readings.
            if (sensorMode == 2 || sensorMode == 3) {
                inclinationMatrix = new float[9];
                geomagnetic = new float[3];
                gravity = new float[3];
            }
        }

        return START_STICKY;
    }

}
