/*
 * Drives the projectile, spin drift, turret and calculation method screens through the handlers
 * and buttons the app itself uses. Each test checks three places: the shared static projectile and
 * model, the screen's widgets, and the saved row read back with raw SQL from
 * TrajectoryConfigurations or Turrets. startApp clears the static repository, preferences and drag
 * tables, so each start (and a second start within a test) rebuilds everything from the database,
 * as a new process would. Screens are built by next from the intent their opener started. The
 * lifecycle helpers pause and stop the console while a screen is in front and restart it
 * afterwards, so the console reloads what the screen saved. Holds are read only after
 * ConsoleTest.settle, because the solver posts them back from its own thread.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ballistics.BallisticsDatabase;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.ui.BaseBallisticsActivity;
import app.selector.LoopingNumberPicker;
import ballistics.Projectile;
import ballistics.ProjectileType;
import ballistics.TrajectoryModel;
import ballistics.TwistDirection;
import ballistics.solver.BaseSolver;
import ballistics.solver.DelegatingSolver;
import ballistics.solver.TrajectorySolver;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

/**
 * Projectile, Spin drift, Elevation/Windage turret and Calculation method screens, each opened the
 * way the app opens it (console tiles, Projectile -> Spin drift, Settings -> Calculation method).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectileAndTurretScreensTest {
    private ActivityController<MainActivity> console;
    private MainActivity main;

    /** The console starts (it builds the database, model and solver); its handlers open the screens. */
    @Before
    public void startApp() {
        // A fresh process: MainActivity builds the model again only when there is no repository.
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        // The drag tables and model names are held in static fields, so they would outlast a test
        // unless cleared here.
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
        console = Robolectric.buildActivity(MainActivity.class).setup();
        main = console.get();
        // A single idle runs only work already posted; it does not wait for the solver's thread,
        // which is why settledHold uses ConsoleTest.settle.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails if the last started activity is of another type. The target is set up from the real
     * intent, so its extras reach it the way they would on a device.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** One column of the saved profile, read back from the database. */
    private static String saved(TrajectoryConfiguration state, String column) {
        // The column name is pasted into the SQL and only the id is bound, so column must be a
        // fixed name from the test. getString returns numbers as text, which callers parse, and
        // booleans as "0" or "1".
        try (Cursor c = state.database.rawQuery("SELECT " + column
                + " FROM TrajectoryConfigurations WHERE Id = ?", new String[]{state.id.toString()})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /**
     * Type picks the turret within a profile; the elevation turret edited below is read with type
     * 0.
     */
    private static String savedTurret(TrajectoryConfiguration state, int type, String column) {
        try (Cursor c = state.database.rawQuery("SELECT " + column
                + " FROM Turrets WHERE TrajectoryConfigurationId = ? AND Type = ?",
                new String[]{state.id.toString(), String.valueOf(type)})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    private ProjectileActivity openProjectile() {
        // Calls the console's handler directly instead of clicking the panel, then builds the
        // screen from the intent that the handler started.
        main.onProjectileClicked(null);
        return next(main, ProjectileActivity.class);
    }

    @Test
    public void projectileShowsAndSavesValuesAndEnergy() {
        ProjectileActivity p = openProjectile();
        TrajectoryConfiguration state = p.state;
        Projectile model = BaseBallisticsActivity.projectile;
        assertEquals(state.projectileName, p.nameField.getText().toString());
        assertEquals(state.projectileBc, p.bcSelector.getValue(), 1e-4);

        // Calls the listener directly with each value instead of turning the wheels, so the whole
        // value arrives in one change.
        p.onValueChanged(p.bcSelector, 0.475);
        p.onValueChanged(p.weightSelector, 168);
        p.onValueChanged(p.velocitySelector, 2650);
        ShadowLooper.idleMainLooper();
        assertEquals(0.475, model.ballisticCoefficient, 1e-9);
        assertEquals(168, model.weight, 1e-9);
        assertEquals(2650, model.velocity, 1e-9);
        assertEquals(0.475, Double.parseDouble(saved(state, "ProjectileBC")), 1e-9);
        assertEquals(168, Double.parseDouble(saved(state, "ProjectileWeight")), 1e-9);
        assertEquals(2650, Double.parseDouble(saved(state, "MuzzleVelocity")), 1e-9);
        // E = w/7000/32.1739 * v^2 / 2 = 168/7000/32.1739 * 2650^2 / 2 = 2619.20 ft.lbf
        assertEquals("2619.20", p.energyText.getText().toString());

        // 50 fps is below the model's 100 fps: the model keeps 2650, the profile takes the entry.
        p.onValueChanged(p.velocitySelector, 50);
        assertEquals(2650, model.velocity, 1e-9);

        // The profile's method is Siacci: its drag functions are G1 G2 G5 G6 G7 G8 SSA.
        p.projectileSpinner.setSelection(1);
        // The spinner's selection reaches its listener through posted work, so the looper is idled
        // before the model is read.
        ShadowLooper.idleMainLooper();
        assertEquals("G2", model.dragModelName);
        assertEquals("1", saved(state, "DragModelId"));

        p.nameField.setText("Match 168");
        // No idle is needed: the name is saved as soon as the text changes.
        assertEquals("Match 168", saved(state, "ProjectileName"));
        // Renaming the projectile leaves the profile's own name as it was.
        assertEquals(state.name, saved(state, "Name"));
    }

    /** Turns each wheel of the selector to its digit of value, as a user does, letting each settle. */
    private static void turn(LoopingNumberSelectorView selector, double value) {
        // Scales the value to a whole number of the last digit: 10.9 with one decimal place gives
        // 109, which is then split into one digit per wheel.
        long digits = Math.round(value * Math.pow(10, selector.decimalPlaces));
        for (int i = 0; i < selector.digitCount; i++) {
            LoopingNumberPicker wheel = selector.selectors[i];
            long place = (long) Math.pow(10, selector.digitCount - 1 - i);
            // With 810, no decimal places and four wheels, the places are 1000, 100, 10 and 1,
            // giving the digits 0, 8, 1 and 0. The leading wheel takes the whole quotient without
            // % 10, so a value too large for the wheels lands entirely on it.
            int digit = (int) (i == 0 ? digits / place : digits / place % 10);
            // A scroll of the digit difference times the item height moves the wheel straight to
            // its digit; a negative difference scrolls back.
            wheel.scrollBy(0, (digit - wheel.getValue()) * wheel.adapter.itemHeight);
            wheel.onScrollStateChanged(0);
            // Idling after each wheel lets each digit commit before the next wheel moves.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks the console's Projectile panel; the console stops while the screen is in front. */
    private ActivityController<ProjectileActivity> projectileScreen() {
        assertTrue(main.projectileView.performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Pausing and stopping the console as the new screen covers it matters because the console
        // reloads the profile when it is restarted.
        console.pause().stop();
        ActivityController<ProjectileActivity> screen = Robolectric.buildActivity(ProjectileActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Settings (the reticle view's third button), then its Calculation method button. */
    private CalculationMethodActivity calculationMethodScreen() {
        main.reticleView.buttonThree.performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.button_ballistics_method).performClick();
        return next(settings, CalculationMethodActivity.class);
    }

    /** Sets Preferences' switches (Settings, then Preferences), then back to the console. */
    private void preferences(boolean metric, boolean airgun) throws Exception {
        main.reticleView.buttonThree.performClick();
        console.pause().stop();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.button_preferences).performClick();
        PreferencesActivity prefs = next(settings, PreferencesActivity.class);
        // Toggle flips the switch, so it is clicked only when the switch differs from the wanted
        // state.
        if (prefs.unitsPreference.getChecked() != metric) prefs.unitsPreference.toggle.performClick();
        if (prefs.displayPreference.getChecked() != airgun) prefs.displayPreference.toggle.performClick();
        // Restart and resume bring the console back as Back would; settle then waits for the solve
        // in the new units.
        console.restart().resume();
        ConsoleTest.settle();
    }

    /** Metric: the weight and velocity wheels keep grams and m/s after Spin drift and Back; the profile holds gr and fps. */
    @Test
    public void metricWheelsKeepTheirUnitsAfterSpinDrift() throws Exception {
        preferences(true, false);
        ActivityController<ProjectileActivity> screen = projectileScreen();
        ProjectileActivity p = screen.get();
        turn(p.weightSelector, 10.9);
        turn(p.velocitySelector, 810);
        assertTrue(p.findViewById(R.id.projectile_spin_drift_button).performClick());
        // The spin drift screen is built first and set up only after the projectile screen has
        // stopped, the order a device follows.
        ActivityController<SpinDriftActivity> spin = Robolectric.buildActivity(SpinDriftActivity.class,
                shadowOf(p).getNextStartedActivity());
        screen.pause().stop();
        spin.setup().get().finish();
        // Finishing and destroying the spin drift screen stands for Back; the projectile screen is
        // then restarted, and it must still show metric units.
        spin.pause().stop().destroy();
        screen.restart().resume();
        ShadowLooper.idleMainLooper();

        assertEquals(10.9, p.weightSelector.getValue(), 1e-9);
        assertEquals(810, p.velocitySelector.getValue(), 1e-9);
        // 10.9 g × 15.4324 gives 168.21 gr, and 810 m/s × 3.28084 gives 2657.5 fps, saved as 2657;
        // the exact tolerances show that weight is kept to hundredths of a grain and velocity to
        // whole fps.
        assertEquals(168.21, Double.parseDouble(saved(p.state, "ProjectileWeight")), 1e-9);
        assertEquals(2657, Double.parseDouble(saved(p.state, "MuzzleVelocity")), 1e-9);
    }

    /** Metric airgun: on a fresh screen 25 J with the shown 1.17 g (18.06 gr) gives about 678 fps. */
    @Test
    public void metricAirgunEnergyGivesTheVelocityOfTheWeightInGrains() throws Exception {
        preferences(true, true);
        ActivityController<ProjectileActivity> screen = projectileScreen();
        // The weight is set on a first screen, which is then closed, so that the second screen
        // must read 1.17 g from the saved profile.
        turn(screen.get().weightSelector, 1.17);
        screen.get().finish();
        screen.pause().stop().destroy();
        // projectileScreen pauses and stops the console itself, so the console is brought back
        // before the screen is opened again.
        console.restart().resume();

        ProjectileActivity p = projectileScreen().get();
        assertEquals(1.17, p.weightSelector.getValue(), 1e-9);
        turn(p.energySelector, 25);
        assertEquals(18.06, BaseBallisticsActivity.projectile.weight, 1e-9);
        // 1.17 g is 0.00117 kg, and √(2 × 25 / 0.00117) gives 206.7 m/s, which is about 678 fps.
        // The tolerance of 2 fps covers rounding of the weight to 18.06 gr.
        assertEquals(678, BaseBallisticsActivity.projectile.velocity, 2);
        assertEquals(678, Double.parseDouble(saved(p.state, "MuzzleVelocity")), 2);
    }

    @Test
    public void spinDriftShowsStabilityAndSavesValues() {
        ProjectileActivity p = openProjectile();
        // Sets the weight and velocity that the Miller stability figure below is worked from.
        p.onValueChanged(p.weightSelector, 168);
        p.onValueChanged(p.velocitySelector, 2650);
        p.onSpinDriftClicked(null);
        SpinDriftActivity s = next(p, SpinDriftActivity.class);
        TrajectoryConfiguration state = s.state;
        Projectile model = BaseBallisticsActivity.projectile;
        assertEquals(state.projectileLength, s.lengthSelector.getValue(), 1e-4);

        // With spin drift off, the stability label is cleared and the flag is saved as 0.
        s.modeSwitch.setChecked(false);
        assertFalse(model.calculateSpinDrift);
        assertEquals("", s.resultFourLabel.getText().toString());
        assertEquals("0", saved(state, "CalculateSpinDrift"));
        s.modeSwitch.setChecked(true);
        s.onValueChanged(s.lengthSelector, 1.215);
        s.onValueChanged(s.diameterSelector, 0.308);
        s.onValueChanged(s.twistRateSelector, 10);
        ShadowLooper.idleMainLooper();
        assertTrue(model.calculateSpinDrift);
        assertEquals("1", saved(state, "CalculateSpinDrift"));
        assertEquals(1.215, Double.parseDouble(saved(state, "ProjectileLength")), 1e-9);
        assertEquals(0.308, Double.parseDouble(saved(state, "ProjectileDiameter")), 1e-9);
        assertEquals(10, Double.parseDouble(saved(state, "BarrelTwistRate")), 1e-9);
        // Miller: t = 10/0.308, l = 1.215/0.308 calibres;
        // 30*168 / (t^2 * 0.308^3 * l * (1 + l^2)) * (2650/2800)^(1/3) = 2.459
        assertEquals("2.459", s.resultFourLabel.getText().toString());

        // A twist of 1 in is outside 2..100: the model keeps 10, the profile takes the entry.
        s.onValueChanged(s.twistRateSelector, 1);
        assertEquals(10, model.twistRate, 1e-9);
        // The shown stability is still worked from the model's twist of 10, so it does not change.
        assertEquals("2.459", s.resultFourLabel.getText().toString());

        s.directionSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Item 1 of the direction spinner is Left, saved as 1.
        assertEquals(TwistDirection.Left, model.twistDirection);
        assertEquals("1", saved(state, "BarrelTwistDirection"));
    }

    @Test
    public void spinDriftInMetricShowsAndTakesMillimetres() {
        ProjectileActivity p = openProjectile();
        // Metric is set on the shared state itself rather than through Preferences; the spin drift
        // screen reads its units from the state when it opens.
        p.state.isMetric = true;
        p.onSpinDriftClicked(null);
        SpinDriftActivity s = next(p, SpinDriftActivity.class);
        assertEquals("mm", s.resultOneLabel.getText().toString());
        // The profile's 1.24 in bullet is shown as 31.496 mm; 30.861 mm is stored as 1.215 in.
        assertEquals(31.496, s.lengthSelector.getValue(), 1e-9);
        s.onValueChanged(s.lengthSelector, 30.861);
        // 30.861 / 25.4 = 1.215, so the model and the profile both hold inches.
        assertEquals(1.215, BaseBallisticsActivity.projectile.length, 1e-9);
        assertEquals(1.215, Double.parseDouble(saved(s.state, "ProjectileLength")), 1e-9);
    }

    @Test
    public void turretScreensEditTheirOwnTurret() {
        main.onElevationClicked(null);
        ElevationOrWindageActivity e = next(main, ElevationOrWindageActivity.class);
        TrajectoryConfiguration state = e.state;
        assertTrue(e.isElevation);
        // The unit spinner opens on the turret's saved unit index.
        assertEquals(state.elevationTurret.displayUnits, e.unitSpinner.getSelectedItemPosition());

        e.unitSpinner.setSelection(0);
        e.onValueChanged(e.clickValueSelector, 0.25);
        e.onValueChanged(e.clicksSelector, 12);
        ShadowLooper.idleMainLooper();
        // Unit index 0 is saved on the elevation turret's own Turrets row, which is read with type
        // 0.
        assertEquals(0, state.elevationTurret.displayUnits);
        assertEquals("0", savedTurret(state, 0, "DisplayUnits"));
        assertEquals(0.25, Double.parseDouble(savedTurret(state, 0, "UnitsPerClick")), 1e-9);
        // 12 clicks of 0.25 mil make a 3 mil offset (click and offset units are both mils); the
        // direction spinner's first item is Up, stored as a negative offset.
        assertEquals(3.0, e.offsetSelector.getValue(), 1e-9);
        assertEquals(-3.0, Double.parseDouble(savedTurret(state, 0, "Offset")), 1e-9);
        e.directionSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Choosing the second direction flips the saved sign, while the shown offset stays 3.0.
        assertEquals(3.0, Double.parseDouble(savedTurret(state, 0, "Offset")), 1e-9);
        // A click value of 0 gives no offset, whatever the count.
        e.onValueChanged(e.clickValueSelector, 0);
        assertEquals(0, Double.parseDouble(savedTurret(state, 0, "Offset")), 1e-9);

        main.onWindageClicked(null);
        ElevationOrWindageActivity w = next(main, ElevationOrWindageActivity.class);
        // The windage screen is the same activity, opened from the console with isElevation false.
        assertFalse(w.isElevation);
    }

    /** An offset on a multiple of the click value counts exactly: 3.50 mil at 0.1 mil is 35 clicks, also reopened. */
    @Test
    public void anOffsetOnAClickMultipleCountsItsClicks() {
        main.onElevationClicked(null);
        ElevationOrWindageActivity e = next(main, ElevationOrWindageActivity.class);
        e.unitSpinner.setSelection(0);
        e.onValueChanged(e.clickValueSelector, 0.1);
        e.onValueChanged(e.offsetSelector, 3.5);
        ShadowLooper.idleMainLooper();
        // The click count is worked back from the offset: 3.5 / 0.1 = 35.
        assertEquals(35, e.clicksSelector.getValue(), 0);

        main.onElevationClicked(null);
        // The reopened screen is built from the saved turret, so the 35 clicks come from the
        // database and not from the old screen.
        e = next(main, ElevationOrWindageActivity.class);
        assertEquals(35, e.clicksSelector.getValue(), 0);
        assertEquals(3.5, e.offsetSelector.getValue(), 1e-9);
    }

    /** The Pejsa curve chosen on Calculation method reaches the console's solve, and a new start keeps it. */
    @Test
    public void pejsaCurveChangesTheHoldsAndIsKept() throws Exception {
        CalculationMethodActivity c = calculationMethodScreen();
        c.pejsaRadio.performClick();
        // The hold text is compared as a string, so any change in its shown digits counts as a
        // difference.
        String defaultHold = settledHold();
        c.m2CurveRadio.performClick();
        String m2Hold = settledHold();
        assertEquals(ProjectileType.M2, BaseBallisticsActivity.projectile.projectileType);
        assertNotEquals(defaultHold, m2Hold);

        // A second startApp clears the static model, so the M2 curve must come back from the
        // database.
        startApp();
        assertEquals(ProjectileType.M2, BaseBallisticsActivity.projectile.projectileType);
        assertEquals(m2Hold, settledHold());
    }

    /** Airgun mode solves Pejsa with the Airgun curve, from the start too; off, the stored curve again. */
    @Test
    public void airgunModeSolvesPejsaWithTheAirgunCurve() throws Exception {
        // Pejsa is chosen first, because the airgun curve only replaces the curve of a Pejsa
        // solve.
        calculationMethodScreen().pejsaRadio.performClick();
        String defaultHold = settledHold();

        preferences(false, true);
        String airgunHold = settledHold();
        assertEquals(ProjectileType.Airgun, BaseBallisticsActivity.projectile.projectileType);
        assertNotEquals(defaultHold, airgunHold);
        // The airgun curve is not written as the stored curve; PejsaZonesTypeId stays 0, so
        // turning airgun mode off restores the stored curve.
        assertEquals("0", saved(BaseBallisticsActivity.repository.store, "PejsaZonesTypeId"));

        startApp();
        assertEquals(ProjectileType.Airgun, BaseBallisticsActivity.projectile.projectileType);
        assertEquals(airgunHold, settledHold());

        preferences(false, false);
        assertEquals(ProjectileType.Default, BaseBallisticsActivity.projectile.projectileType);
        // The hold with airgun mode off must equal the first hold exactly, which shows that
        // nothing else changed on the way.
        assertEquals(defaultHold, settledHold());
    }

    /** The console's elevation hold in inches once the solver's hand-back (posted from its thread) has run. */
    private String settledHold() throws InterruptedException {
        ConsoleTest.settle();
        return ConsoleTest.text(main.elevationView, R.id.adjustment_path);
    }

    @Test
    public void newMethodRebuildsTheSolver() {
        CalculationMethodActivity c = calculationMethodScreen();
        TrajectoryConfiguration state = c.state;
        // The solver in use before the switch, kept to prove that the switch builds a new one.
        BaseSolver before = BaseBallisticsActivity.ballisticsModel.solver;

        c.pointMassRadio.performClick();
        assertEquals(TrajectoryModel.PointMass, BaseBallisticsActivity.projectile.trajectoryModel);
        // Point mass is saved as method 0 and is solved by a DelegatingSolver.
        assertEquals("0", saved(state, "CalculationMethodId"));
        assertTrue(BaseBallisticsActivity.ballisticsModel.solver instanceof DelegatingSolver);
        assertNotSame(before, BaseBallisticsActivity.ballisticsModel.solver);
        // The hub the console listens to is subscribed to the new solver.
        assertTrue(BaseBallisticsActivity.ballisticsModel.solver.listeners.contains(BaseBallisticsActivity.ballisticsModel));
        // The Pejsa curve choices are disabled while another method is chosen.
        assertFalse(c.defaultCurveRadio.isClickable());

        c.pejsaRadio.performClick();
        // Pejsa is saved as method 2 and is solved by a TrajectorySolver, which re-enables the
        // curve choices.
        assertEquals("2", saved(state, "CalculationMethodId"));
        assertTrue(BaseBallisticsActivity.ballisticsModel.solver instanceof TrajectorySolver);
        // Only the current solver is left recalculating on the conditions.
        assertEquals(1, BaseBallisticsActivity.environment.listeners.size());
        assertTrue(c.m2CurveRadio.isClickable());
        c.m2CurveRadio.performClick();
        // The M2 curve is saved as 1.
        assertEquals("1", saved(state, "PejsaZonesTypeId"));
    }
}
