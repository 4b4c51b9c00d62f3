/*
 * Starts the console (MainActivity) against a fresh shared repository and checks it against the
 * solver's own table. The tests check that the elevation and windage holds shown equal angles
 * worked from the solver's rows, and that turning the range or magnification wheel updates both
 * the store and its TrajectoryConfigurations row. They also check that the units switch gives
 * metre holds, and that each tile and reticle button starts its own screen. Every test goes
 * through start, and reads only after settle, because the solver posts its result back from
 * another thread.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.TableRow;
import app.selector.LoopingNumberPicker;
import ballistics.solver.DataColumn;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.ElevationOrWindageView;
import com.teltario.ballistics.android.widget.virtualreticle.ReticleViewingSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The console: app start, the holds for the stored range, the range selector and navigation. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
    /**
     * Kept beside the activity so a test can pause and resume the console around another screen.
     */
    ActivityController<MainActivity> console;
    MainActivity main;

    @Before
    public void start() throws Exception {
        // The model is static: a fresh one for each test's fresh database.
        BaseBallisticsActivity.repository = null;
        // setup runs the whole start of the activity's life, which builds the repository, model
        // and solver again because start cleared the repository.
        console = Robolectric.buildActivity(MainActivity.class).setup();
        main = console.get();
        settle();
    }

    /** Runs posted work, including the solver's hand-back that a background thread posts. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idling with a 50 ms sleep give the solver's thread about a second to
        // post its hand-back; the last idle runs anything posted during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // parent has no such view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The hold in mils (the bundled turrets' unit) from the solver's row at the given range (yd, or m in metric). */
    static double expectedMils(int row, boolean elevation) {
        // The row is taken by index, so the range doubles as the row number; the range table test
        // below relies on the same thing.
        double[] r = BaseBallisticsActivity.ballisticsModel.solver.table.table[row];
        // Elevation and windage are multiplied by 12 and the Eotvos and Coriolis columns are added
        // as they are, so the sum is in inches; each term is rounded to hundredths before it is
        // summed. Spin drift counts only when stability is from 0.5 to 10.
        double inches = elevation
                ? round(r[DataColumn.Elevation.index] * 12) + round(r[DataColumn.Eotvos.index])
                : round(r[DataColumn.Windage.index] * 12) + round(r[DataColumn.Coriolis.index])
                        + (BaseBallisticsActivity.projectile.getStability() < 0.5 || BaseBallisticsActivity.projectile.getStability() > 10
                                ? 0 : round(r[DataColumn.SpinDrift.index]));
        // 36 in to the yard, or 39.37 in to the metre; for example 10 in at 100 yd gives atan(10 /
        // 3600) × 1000 = 2.778 mil.
        double inchesPerUnit = BaseBallisticsActivity.projectile.metric ? 39.37007874 : 36;
        // The absolute value is taken because the over or under direction is shown in its own
        // label.
        return Math.abs(Math.atan(inches / (r[DataColumn.Range.index] * inchesPerUnit)) * 1000);
    }

    static double round(double v) {
        // Rounds to hundredths: 2.678 becomes 267.8, then 268, then 2.68.
        return Math.round(v * 100) / 100.0;
    }

    static double shown(ElevationOrWindageView view) {
        // Throws NumberFormatException if the panel shows anything but a number.
        return Double.parseDouble(text(view, R.id.adjustment_value));
    }

    @Test
    public void showsTheHoldsOfTheStoredRange() {
        int range = BaseBallisticsActivity.repository.store.plotTerminate;
        assertEquals("Mil", text(main.elevationView, R.id.adjustment_value_units));
        // A tolerance of 0.011 allows one hundredth of difference from rounding the display.
        assertEquals(expectedMils(range, true), shown(main.elevationView), 0.011);
        assertEquals(expectedMils(range, false), shown(main.windageView), 0.011);
        // Guards against a zero hold, which would match a zero expected value.
        assertTrue(shown(main.elevationView) > 1);
        assertEquals("(Hold Over)", text(main.elevationView, R.id.adjustment_direction));
        // Every panel is filled from the profile.
        assertNotEquals("", text(main.atmosphereView, R.id.atmosphere_temp_value));
        assertNotEquals("", text(main.projectileView, R.id.projectile_name));
        assertNotEquals("", text(main.topTile, R.id.tileViewTopText));
        assertNotEquals("", text(main.secondTile, R.id.tileViewBottomText));
        assertNotEquals("", text(main.bottomTile, R.id.tileViewTopText));
        assertEquals(String.valueOf(range), text(main.rangeView, R.id.rangeViewRangeText));
    }

    @Test
    public void rangeSelectorRecalculatesAndSavesTheRange() throws Exception {
        int before = BaseBallisticsActivity.repository.store.plotTerminate;
        double holdBefore = shown(main.elevationView);
        // The user turns the hundreds wheel on by one digit and lets it settle.
        LoopingNumberPicker hundreds = main.rangeView.selector.selectors[1];
        // One item height moves the wheel by exactly one digit; the call with state 0 ends the
        // scroll, and only then does the wheel commit its value.
        hundreds.scrollBy(0, hundreds.adapter.itemHeight);
        hundreds.onScrollStateChanged(0);
        settle();

        // Wheel 1 is the hundreds digit, so one step adds 100; this holds while that digit does
        // not wrap past 9.
        int after = before + 100;
        assertEquals(after, BaseBallisticsActivity.repository.store.plotTerminate);
        assertEquals(expectedMils(after, true), shown(main.elevationView), 0.011);
        assertTrue(shown(main.elevationView) > holdBefore);
        // Reads the row back by the store's id to prove the new range was written to the database
        // and not only to memory.
        try (Cursor c = BaseBallisticsActivity.repository.database2.rawQuery(
                "SELECT PlotTerminate FROM TrajectoryConfigurations WHERE Id = ?",
                new String[]{BaseBallisticsActivity.repository.store.id.toString()})) {
            assertTrue(c.moveToNext());
            assertEquals(after, c.getInt(0));
        }
    }

    @Test
    public void metricHoldsAreTheAngleOfTheDropOverTheRangeInMetres() throws Exception {
        // The console is paused while the units are switched, and resumed after, so that it
        // reloads in the new units.
        console.pause();
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // A single toggle gives metric only if the profile starts in imperial units.
        prefs.unitsPreference.toggle.performClick();
        console.resume();
        settle();
        int range = BaseBallisticsActivity.repository.store.plotTerminate;
        assertEquals("m", text(main.rangeView, R.id.rangeViewUnitsLabel));
        assertEquals(expectedMils(range, true), shown(main.elevationView), 0.011);

        // The range table's Mil column: the drop in cm over the range in m.
        main.reticleView.buttonOne.performClick();
        ToolsActivity tools = ToolsRangeTableTest.next(main, ToolsActivity.class);
        tools.findViewById(R.id.tools_range_table).performClick();
        TableRow row = ToolsRangeTableTest.next(tools, RangeTableActivity.class).rows.get(range);
        assertEquals(range, row.range);
        // The elevation in cm over the range in m × 100 is a ratio of like units; for example 50
        // cm at 500 m gives atan(50 / 50000) × 1000 = 1.000 mil.
        assertEquals(Math.atan(row.elevation / (row.range * 100.0)) * 1000, row.elevationAngle, 0.011);
    }

    @Test
    public void magnificationWheelSavesTheDecimalValue() throws Exception {
        // The leading wheel holds the whole part (10), the last one the tenths.
        LoopingNumberPicker tenths = main.reticleView.magnificationSelector.selectors[1];
        // The magnification starts at 10.0, so one step of the tenths wheel makes 10.1.
        tenths.scrollBy(0, tenths.adapter.itemHeight);
        tenths.onScrollStateChanged(0);
        settle();

        assertEquals(10.1, BaseBallisticsActivity.repository.store.scopeMagnification, 1e-9);
        try (Cursor c = BaseBallisticsActivity.repository.database2.rawQuery(
                "SELECT ScopeMagnification FROM TrajectoryConfigurations WHERE Id = ?",
                new String[]{BaseBallisticsActivity.repository.store.id.toString()})) {
            assertTrue(c.moveToNext());
            assertEquals(10.1, c.getDouble(0), 1e-9);
        }
    }

    /** The reticle's disc holds one reticle under one aiming view, the two it updates. */
    @Test
    public void reticleDiscHoldsItsReticleAndAimingViewOnce() {
        ReticleViewingSurface disc = main.reticleView.viewingSurface;
        // Exactly two children: building the disc a second time would add a duplicate child.
        assertEquals(2, disc.getChildCount());
        assertSame(disc.reticle, disc.getChildAt(0));
        assertSame(disc.aimingView, disc.getChildAt(1));
    }

    @Test
    public void tilesAndReticleButtonsOpenTheirScreens() {
        assertOpens(main.topTile, WindActivity.class);
        assertOpens(main.secondTile, ShotAnglesActivity.class);
        assertOpens(main.bottomTile, SightingActivity.class);
        assertOpens(main.atmosphereView, AtmosphereActivity.class);
        assertOpens(main.projectileView, ProjectileActivity.class);
        // The same screen serves both turrets; the ElevationOrWindage extra tells it which turret
        // to edit.
        assertEquals("Elevation", assertOpens(main.elevationView, ElevationOrWindageActivity.class)
                .getStringExtra("ElevationOrWindage"));
        assertEquals("Windage", assertOpens(main.windageView, ElevationOrWindageActivity.class)
                .getStringExtra("ElevationOrWindage"));
        assertOpens(main.reticleView.buttonOne, ToolsActivity.class);
        assertEquals("Console", assertOpens(main.reticleView.buttonTwo, HelpActivity.class)
                .getStringExtra("HelpFileName"));
        assertOpens(main.reticleView.buttonThree, SettingsActivity.class);
    }

    Intent assertOpens(View view, Class<?> screen) {
        // performClick returns true only when the view has a click listener, so a panel with no
        // handler fails here.
        assertTrue(view.performClick());
        // getNextStartedActivity removes the intent it returns, so each call sees only its own
        // click; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
