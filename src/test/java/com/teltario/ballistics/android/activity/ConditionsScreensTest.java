/*
 * Tests the Atmosphere, Wind, Sighting and Shot angles screens the way the console opens them.
 * Each test starts MainActivity with a fresh repository, clicks a tile and starts the activity
 * from the intent that click fired. It then edits values through the screen's handlers or by
 * dragging its dials. The checks cover the static model in BaseBallisticsActivity, the saved row
 * in TrajectoryConfigurations and what the screen shows. back finishes the screen and resumes the
 * console, so a changed MainActivity.elevationMoa or windageMoa shows that the edit reached the
 * solver.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.ballistics.TableCallback;
import app.ballistics.ui.BaseBallisticsActivity;
import com.teltario.ballistics.android.R;
import app.chart.RotaryDialView;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Atmosphere, Wind, Sighting and Shot angles screens, opened from the console's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ConditionsScreensTest {
    ActivityController<MainActivity> console;
    MainActivity main;

    @Before
    public void startConsole() {
        // The model is static: a fresh one for each test's fresh database.
        BaseBallisticsActivity.repository = null;
        console = Robolectric.buildActivity(MainActivity.class).setup();
        main = console.get();
        idle();
    }

    /**
     * Several passes, so that work posted while one pass runs is also run.
     */
    static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the console's tile, then starts the screen it asked for. */
    <T extends Activity> ActivityController<T> open(Class<T> type, int tile) {
        // The click must be handled and must fire an intent for exactly the expected class;
        // getNextStartedActivity takes that intent off the recorded list.
        assertTrue(main.findViewById(tile).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The console is paused and stopped as it would be when covered, so that back can restart
        // and resume it in lifecycle order.
        console.pause().stop();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** Leaves the screen and brings the console back; it solves the table again off the main thread. */
    void back(ActivityController<?> screen) throws InterruptedException {
        screen.get().finish();
        screen.pause().stop().destroy();
        // restart and resume drive onRestart, onStart and onResume; ConsoleTest.settle is relied
        // on to let the new solve finish before results are read.
        console.restart().resume();
        ConsoleTest.settle();
    }

    /** A column of the saved current profile. */
    static double saved(String column) {
        // The column name is joined into the SQL text because SQL parameters cannot name columns;
        // only the id of the repository's current store is bound.
        Cursor c = BaseBallisticsActivity.repository.database2.rawQuery(
                "SELECT " + column + " FROM TrajectoryConfigurations WHERE Id = ?",
                new String[]{BaseBallisticsActivity.repository.store.id.toString()});
        try {
            // A missing row fails here instead of giving a default, and the cursor is closed on
            // both paths.
            assertTrue(c.moveToFirst());
            return c.getDouble(0);
        } finally {
            c.close();
        }
    }

    /** Drags a dial from one clock angle to another (degrees clockwise from 12 o'clock). */
    static void drag(RotaryDialView dial, double fromDegrees, double toDegrees) {
        // Down and move share one timestamp and no up event follows; the checks after each drag
        // show the value is taken on the move.
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(touch(dial, t, MotionEvent.ACTION_DOWN, fromDegrees));
        dial.dispatchTouchEvent(touch(dial, t, MotionEvent.ACTION_MOVE, toDegrees));
    }

    static MotionEvent touch(RotaryDialView dial, long time, int action, double degrees) {
        // Points lie on a circle of radius centerX/2 around the centre; screen y grows downward,
        // so 0° gives (centerX, centerY − r), the top of the dial.
        float r = dial.centerX / 2;
        float x = dial.centerX + (float) (r * Math.sin(Math.toRadians(degrees)));
        float y = dial.centerY - (float) (r * Math.cos(Math.toRadians(degrees)));
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    @Test
    public void atmosphereShowsEditsAndSavesTheProfile() throws Exception {
        // The console's elevation before the edit, compared after back to show the edited profile
        // was solved again.
        double drop = MainActivity.elevationMoa;
        ActivityController<AtmosphereActivity> c = open(AtmosphereActivity.class, R.id.atmosphere_view);
        AtmosphereActivity a = c.get();
        // The default profile shows 50 %, 59 °F and 29.92 inHg; the meter reads 15 for the same
        // temperature, which is 59 °F in Celsius.
        assertEquals(50, a.humiditySelector.getValue(), 0);
        assertEquals(59, a.temperatureSelector.getValue(), 0);
        assertEquals(29.92, a.pressureSelector.getValue(), 1e-9);
        assertEquals(50, a.hygroThermoMeter.getHumidity());
        assertEquals(15, a.hygroThermoMeter.getTemperature());
        assertEquals("Temperature in degrees Fahrenheit", ((TextView) a.findViewById(R.id.label_status)).getText().toString());

        // onValueChanged is called directly, as a selector would call it, and each edit reaches
        // both the model and the database at once.
        a.onValueChanged(a.temperatureSelector, 100);
        a.onValueChanged(a.pressureSelector, 25.5);
        assertEquals(100, BaseBallisticsActivity.environment.temperature, 0);
        assertEquals(25.5, BaseBallisticsActivity.environment.pressure, 0);
        assertEquals(100, saved("Temperature"), 0);
        assertEquals(25.5, saved("Pressure"), 0);
        assertEquals(100, a.temperatureSelector.getValue(), 0);
        // 45 inHg is past the model's pressure range: the model keeps its value.
        a.onValueChanged(a.pressureSelector, 45);
        assertEquals(25.5, BaseBallisticsActivity.environment.pressure, 0);
        // ASM and station pressure: the altitude is then hidden.
        a.modelSpinner.setSelection(1);
        a.referenceSpinner.setSelection(1);
        idle();
        assertFalse(BaseBallisticsActivity.projectile.icaoAtmosphere);
        assertFalse(BaseBallisticsActivity.environment.seaLevel);
        assertEquals(View.INVISIBLE, a.altitudeSelector.getVisibility());
        assertEquals(1, saved("ReferenceAtmosphereId"), 0);
        assertEquals(1, saved("BarometricLocusId"), 0);

        back(c);
        assertNotEquals(drop, MainActivity.elevationMoa, 1e-6);
    }

    @Test
    public void hygrometerDragSetsTheHumidity() {
        AtmosphereActivity a = open(AtmosphereActivity.class, R.id.atmosphere_view).get();
        // 50 % sits at 12 o'clock; 45 degrees further is 80 %.
        drag(a.hygroThermoMeter, 0, 45);
        // One drag updates the meter, the model, the selector and the saved column together.
        assertEquals(80, a.hygroThermoMeter.getHumidity());
        assertEquals(80, BaseBallisticsActivity.environment.humidity, 0);
        assertEquals(80, a.humiditySelector.getValue(), 0);
        assertEquals(80, saved("Humidity"), 0);
    }

    @Test
    public void metricAtmosphereShowsCelsiusAndTakesTheThermometerInCelsius() {
        // What the metric preference sets.
        BaseBallisticsActivity.projectile.metric = true;
        BaseBallisticsActivity.repository.store.isMetric = true;
        AtmosphereActivity a = open(AtmosphereActivity.class, R.id.atmosphere_view).get();
        assertEquals("Temperature in degrees Celsius", ((TextView) a.findViewById(R.id.label_status)).getText().toString());
        assertEquals("Temperature °C", a.temperatureLabel.getText().toString());
        assertEquals(15, a.temperatureSelector.getValue(), 0);
        // From 15 °C, 30 degrees back along the lower scale is 35 °C, kept by the model as 95 °F.
        drag(a.hygroThermoMeter, 180, 150);
        assertEquals(35, a.hygroThermoMeter.getTemperature());
        assertEquals(35, a.temperatureSelector.getValue(), 0);
        // 95 °F is 35 × 9/5 + 32: the model and the database keep Fahrenheit while the screen
        // shows Celsius.
        assertEquals(95, BaseBallisticsActivity.environment.temperature, 1e-9);
        assertEquals(95, saved("Temperature"), 1e-9);
    }

    @Test
    public void windShowsEditsAndSavesTheProfile() throws Exception {
        double drift = MainActivity.windageMoa;
        ActivityController<WindActivity> c = open(WindActivity.class, R.id.top_tile);
        WindActivity w = c.get();
        // The default profile's wind, 10 at 90°, appears on both selectors and both meters.
        assertEquals(10, w.speedSelector.getValue(), 0);
        assertEquals(90, w.directionSelector.getValue(), 0);
        assertEquals(10, w.speedMeter.getWindSpeed());
        assertEquals(90, w.directionMeter.getWindDirection());

        w.onValueChanged(w.speedSelector, 20);
        // The direction comes in through the meter's callback, not the selector, yet the selector
        // is updated to 270 as well.
        w.onWindDirectionChanged(270);
        assertEquals(20, BaseBallisticsActivity.environment.windSpeed, 0);
        assertEquals(270, BaseBallisticsActivity.environment.azimuth, 0);
        assertEquals(20, saved("WindSpeed"), 0);
        assertEquals(270, saved("WindAngle"), 0);
        assertEquals(20, w.speedMeter.getWindSpeed());
        assertEquals(270, w.directionSelector.getValue(), 0);
        // The model takes directions 0 to 359 only.
        w.onValueChanged(w.directionSelector, 400);
        assertEquals(270, BaseBallisticsActivity.environment.azimuth, 0);

        // The button only starts WeatherMeterActivity; the test does not open that screen.
        assertTrue(w.weatherMeterButton.performClick());
        assertEquals(WeatherMeterActivity.class.getName(),
                shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        back(c);
        assertNotEquals(drift, MainActivity.windageMoa, 1e-6);
    }

    @Test
    public void sightingShowsEditsAndSavesTheProfile() throws Exception {
        double drop = MainActivity.elevationMoa;
        ActivityController<SightingActivity> c = open(SightingActivity.class, R.id.bottom_tile);
        SightingActivity s = c.get();
        assertEquals(1.5, s.scopeHeightSelector.getValue(), 0);
        assertEquals(100, s.zeroRangeSelector.getValue(), 0);
        // Imperial units label the scope height in inches and the zero range in yards.
        assertEquals("in", s.unitOneLabel.getText().toString());
        assertEquals("yd", s.unitTwoLabel.getText().toString());

        s.onValueChanged(s.scopeHeightSelector, 2.5);
        s.onValueChanged(s.zeroRangeSelector, 200);
        assertEquals(2.5, BaseBallisticsActivity.projectile.scopeHeight, 0);
        assertEquals(200, BaseBallisticsActivity.projectile.zeroRange, 0);
        assertEquals(2.5, saved("ScopeHeight"), 0);
        assertEquals(200, saved("ZeroRange"), 0);
        // Zero ranges past 3000 do not reach the model.
        s.onValueChanged(s.zeroRangeSelector, 5000);
        assertEquals(200, BaseBallisticsActivity.projectile.zeroRange, 0);
        s.onValueChanged(s.zeroRangeSelector, 200);

        back(c);
        assertNotEquals(drop, MainActivity.elevationMoa, 1e-6);
    }

    /** The value the selector's wheels show, read back as the selector reads them after a turn. */
    static double wheels(LoopingNumberSelectorView selector) {
        // Wheel i is a digit weighted by 10^(digitCount − 1 − i − decimalPlaces); for example,
        // three wheels with two decimals reading 2, 0, 1 give 2 + 0 + 0.01 = 2.01.
        double shown = 0;
        for (int i = 0; i < selector.digitCount; i++) {
            shown += selector.selectors[i].getValue() * Math.pow(10, selector.digitCount - 1 - i - selector.decimalPlaces);
        }
        return shown;
    }

    /** A scope height of 2.01 in, then one 0.25 in below the bore, is on the wheels when Sighting opens again. */
    @Test
    public void reopenedSightingShowsTheScopeHeightOnItsWheels() throws Exception {
        ActivityController<SightingActivity> c = open(SightingActivity.class, R.id.bottom_tile);
        // Each value goes through a full back and reopen, so the wheels have to be set again from
        // the saved profile.
        c.get().onValueChanged(c.get().scopeHeightSelector, 2.01);
        back(c);
        c = open(SightingActivity.class, R.id.bottom_tile);
        assertEquals(2.01, wheels(c.get().scopeHeightSelector), 1e-9);
        c.get().onValueChanged(c.get().scopeHeightSelector, -0.25);
        back(c);
        assertEquals(-0.25, wheels(open(SightingActivity.class, R.id.bottom_tile).get().scopeHeightSelector), 1e-9);
    }

    @Test
    public void zeroSwitchRecordsAndShowsTheZeroConditions() {
        SightingActivity s = open(SightingActivity.class, R.id.bottom_tile).get();
        // A listener behind the screen in the hub must still be told after the screen leaves it.
        ArrayList hub = BaseBallisticsActivity.ballisticsModel.listeners;
        hub.add(s);
        // A one-element array lets the lambda store the delivered table, since a lambda cannot
        // assign to a local variable.
        double[][][] told = new double[1][][];
        hub.add((TableCallback) table -> told[0] = table);
        // Turning the lock on runs a solve; told[0] shows the callback after the screen was
        // reached, and the last check in this block shows the screen left the list.
        s.zeroSwitch.setChecked(true);
        idle();
        assertNotNull(told[0]);
        assertTrue(s.state.zeroLock);
        assertEquals(1, saved("ZeroLock"), 0);
        // The conditions at the moment of locking are saved as the zero conditions and shown in
        // the fields: the model name, 59 °F and 29.92 inHg.
        assertEquals(59, saved("ZeroTemperature"), 0);
        assertEquals("ICAO", s.fieldOneLabel.getText().toString());
        assertEquals("59", s.fieldFiveValue.getText().toString());
        assertEquals("29.92", s.fieldSixValue.getText().toString());
        assertFalse(BaseBallisticsActivity.ballisticsModel.listeners.contains(s));

        // With the lock off again, the zero condition fields are cleared.
        s.zeroSwitch.setChecked(false);
        assertFalse(s.state.zeroLock);
        assertEquals("", s.fieldFiveValue.getText().toString());
    }

    @Test
    public void shotAnglesShowEditsAndSaveTheProfile() throws Exception {
        double drop = MainActivity.elevationMoa;
        ActivityController<ShotAnglesActivity> c = open(ShotAnglesActivity.class, R.id.second_tile);
        ShotAnglesActivity s = c.get();
        // The defaults are a level line of sight, latitude 45, and Coriolis off.
        assertEquals(0, s.lineOfSightSelector.getValue(), 0);
        assertEquals(45, s.latitudeSelector.getValue(), 0);
        assertFalse(s.coriolisSwitch.isChecked());

        s.onValueChanged(s.lineOfSightSelector, 20);
        s.onValueChanged(s.latitudeSelector, 30);
        // setChecked fires the switch's change listener, which sets calculateCoriolis and saves it
        // as 1.
        s.coriolisSwitch.setChecked(true);
        assertEquals(20, BaseBallisticsActivity.environment.inclination, 0);
        assertEquals(30, BaseBallisticsActivity.projectile.latitude, 0);
        assertTrue(BaseBallisticsActivity.projectile.calculateCoriolis);
        assertEquals(20, saved("LineOfSight"), 0);
        assertEquals(30, saved("Latitude"), 0);
        assertEquals(1, saved("CalculateCoriolis"), 0);
        // The inclinometer follows the new line-of-sight angle as well.
        assertEquals(20, s.inclinometer.getLoSAngle());
        // Lines of sight past 90 degrees do not reach the model.
        s.onValueChanged(s.lineOfSightSelector, 95);
        assertEquals(20, BaseBallisticsActivity.environment.inclination, 0);

        back(c);
        assertNotEquals(drop, MainActivity.elevationMoa, 1e-6);
    }

    @Test
    public void aimDirectionDragSetsTheAzimuth() {
        ShotAnglesActivity s = open(ShotAnglesActivity.class, R.id.second_tile).get();
        // A drag from 12 o'clock to 60° clockwise sets an aim direction of 60, which reaches the
        // model's azimuth, the selector and the saved profile.
        drag(s.aimDirectionIndicator, 0, 60);
        assertEquals(60, s.aimDirectionIndicator.getAimDirection());
        assertEquals(60, BaseBallisticsActivity.projectile.azimuth, 0);
        assertEquals(60, s.azimuthSelector.getValue(), 0);
        assertEquals(60, saved("Azimuth"), 0);
    }
}
