/*
 * Builds one rifle profile before every test, runs each trajectory model through
 * BaseBallisticsActivity.resetModel, and compares the rows the hub's listener receives against
 * figures worked out apart from the app. The listener keeps the latest table and counts
 * deliveries. run clears the table first, so a null afterwards means the solver delivered nothing.
 * Static fields of BaseBallisticsActivity carry the profile to the solver, so each run reassigns
 * all four before resetting. Tolerances widen from point mass to Siacci to Pejsa.
 */
package ballistics.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ballistics.ObserverHub;
import app.ballistics.ui.BaseBallisticsActivity;
import ballistics.AtmosphereConditions;
import ballistics.BallisticsDefaults;
import ballistics.DragModel;
import ballistics.Projectile;
import ballistics.ProjectileType;
import ballistics.RetardSegment;
import ballistics.SegmentTrajectory;
import ballistics.TrajectoryModel;
import ballistics.TwistDirection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/**
 * Core area: the three solvers fill the 13-column table and hand it to a callback registered on
 * the hub. Profile: .308 168 gr, G1 BC 0.462, 2650 ft/s, sight height 1.5 in, zero 100 yd, ICAO
 * sea level (59 °F, 29.92 inHg, 0 %), 10 mph wind from 90°, rows every 100 yd to 1000 yd.
 */
public class CoreSolverTest {
    /** Published G1 drag coefficients {Mach, Cd} over the profile's speeds. */
    static final double[][] G1 = {{0.9, 0.3415}, {1.0, 0.4805}, {1.1, 0.5883}, {1.2, 0.6393}, {1.3, 0.6589},
            {1.4, 0.6625}, {1.5, 0.6573}, {1.6, 0.6474}, {1.7, 0.6347}, {1.8, 0.6210}, {1.9, 0.6072},
            {2.0, 0.5934}, {2.1, 0.5804}, {2.2, 0.5685}, {2.3, 0.5577}, {2.4, 0.5481}, {2.5, 0.5397}};
    /**
     * Worked apart from the app by RK4 integration over the full published G1 table:
     * {row, path in, wind in, velocity ft/s, time s, energy ft·lbf} at 100, 500 and 1000 yd.
     */
    static final double[][] REFERENCE = {{1, 0.0, 0.770, 2456.7, 0.1176, 2251.0},
            {5, -62.63, 22.57, 1765.5, 0.6943, 1162.5}, {10, -422.3, 110.76, 1152.2, 1.7614, 495.1}};

    Projectile p;
    AtmosphereConditions c;
    BallisticsDefaults defaults;
    ObserverHub hub;
    /**
     * The latest table handed to the hub's listener; run sets it to null first so that a table
     * left over from an earlier run cannot pass the checks.
     */
    double[][] table;
    /**
     * Counts every delivery, which lets projectileEditsRecalculate tell that an edit alone set off
     * a new solve.
     */
    int deliveries;

    @Before
    public void profile() {
        p = new Projectile();
        // The name must match the key under which the G1 table is put into the hub's map below.
        p.dragModelName = "G1";
        p.ballisticCoefficient = 0.462;
        p.weight = 168;
        p.velocity = 2650;
        p.scopeHeight = 1.5;
        p.zeroRange = 100;
        p.length = 1.215;
        p.diameter = 0.308;
        p.twistRate = 10;
        p.icaoAtmosphere = true;
        p.projectileType = ProjectileType.Default;
        p.twistDirection = TwistDirection.Right;
        c = new AtmosphereConditions();
        c.pressure = 29.92;
        c.temperature = 59;
        c.maxRange = 1000;
        c.rangeStep = 100;
        c.windSpeed = 10;
        c.azimuth = 90;
        defaults = new BallisticsDefaults();
        HashMap tables = new HashMap();
        tables.put("G1", G1);
        hub = new ObserverHub(tables);
        // The listener is registered once per test, and run relies on it being called during
        // resetModel.
        hub.addListener(rows -> {
            table = rows;
            deliveries++;
        });
    }

    /** Rebuilds the solver through BaseBallisticsActivity.resetModel, which runs it once. */
    double[][] run(TrajectoryModel model) throws Exception {
        p.trajectoryModel = model;
        table = null;
        BaseBallisticsActivity.projectile = p;
        BaseBallisticsActivity.environment = c;
        BaseBallisticsActivity.calcState = defaults;
        BaseBallisticsActivity.ballisticsModel = hub;
        // resetModel has to have delivered by the time it returns: 11 rows for 0 to 1000 yd in 100
        // yd steps, with 13 columns each.
        BaseBallisticsActivity.resetModel();
        assertNotNull(model + " table delivered", table);
        assertEquals(11, table.length);
        assertEquals(13, table[0].length);
        return table;
    }

    /** Each reference figure within the fraction tol (wind within windTol); the path at the zero is 0. */
    static void agrees(String what, double[][] t, int upTo, double tol, double windTol) {
        // REFERENCE holds rows 1, 5 and 10; upTo lets the looser models skip the 1000 yd row.
        for (double[] ref : REFERENCE) {
            int row = (int) ref[0];
            if (row > upTo) continue;
            double[] r = t[row];
            assertEquals(what + " range", row * 100, r[DataColumn.Range.index], 1e-9);
            // Elevation and windage are multiplied by 12 to compare in inches. The path tolerance
            // has a floor of 0.02 in because the 100 yd reference path is 0, where any fraction of
            // it would leave no room.
            assertEquals(what + " path " + row, ref[1], r[DataColumn.Elevation.index] * 12, Math.max(0.02, -ref[1] * tol));
            assertEquals(what + " wind " + row, ref[2], r[DataColumn.Windage.index] * 12, ref[2] * windTol);
            assertEquals(what + " velocity " + row, ref[3], r[DataColumn.Velocity.index], ref[3] * tol);
            assertEquals(what + " time " + row, ref[4], r[DataColumn.Time.index], ref[4] * tol);
            // Energy goes with the square of velocity, so its allowed fraction is twice the one
            // for velocity.
            assertEquals(what + " energy " + row, ref[5], r[DataColumn.Energy.index], ref[5] * 2 * tol);
        }
    }

    @Test
    public void pointMassIntegratesTheDragTable() throws Exception {
        agrees("point mass", run(TrajectoryModel.PointMass), 10, 0.005, 0.01);
        // The same 0.0653 zero angle is expected from Siacci in zeroLockKeepsTheStoredAngle.
        assertEquals(0.0653, p.zeroAngle, 0.0002);
    }

    @Test
    public void siacciFillsTheTableForEachDragModel() throws Exception {
        agrees("Siacci G1", run(TrajectoryModel.Siacci), 5, 0.01, 0.03);
        double[] row = table[5];
        // X and Y hold the velocity components (the Velocity column adds Y while it falls).
        double x = row[DataColumn.X.index];
        double y = row[DataColumn.Y.index];
        // For example, x = 1760 and y = −50 give a hypot of about 1760.7, plus −50, so 1710.7 is
        // expected; a positive y adds nothing.
        assertEquals(Math.hypot(x, y) + Math.min(y, 0), row[DataColumn.Velocity.index], 1.0);
        // The G1 velocity at 500 yd is kept before the loop overwrites table, as the baseline for
        // the G7 comparison.
        double g1At500 = row[DataColumn.Velocity.index];
        for (DragModel model : DragModel.values()) {
            // Only the drag model name changes between runs; each model must still zero at 100 yd
            // and slow down between 100 and 500 yd.
            p.dragModelName = model.name();
            run(TrajectoryModel.Siacci);
            assertEquals(model + " zero", 0.0, table[1][DataColumn.Elevation.index] * 12, 0.02);
            assertTrue(model + " slows", table[5][DataColumn.Velocity.index] < table[1][DataColumn.Velocity.index]);
            if (model == DragModel.G7) {
                assertTrue("G7 drags less than G1 at the same BC", table[5][DataColumn.Velocity.index] > g1At500);
            }
        }
    }

    @Test
    public void pejsaFillsTheTableForEachZoneSet() throws Exception {
        // Pejsa's zone fits stay within 4 % (wind 5 %); the 1000 yd time crosses three zones.
        agrees("Pejsa", run(TrajectoryModel.Pejsa), 5, 0.04, 0.05);
        // Row 10 is 1000 yd; its time is checked against the reference 1.7614 s even though agrees
        // stopped at row 5.
        assertEquals(1.7614, table[10][DataColumn.Time.index], 1.7614 * 0.04);
        // The M2 zone set must still give the 500 yd reference velocity within the same 4 %.
        p.projectileType = ProjectileType.M2;
        run(TrajectoryModel.Pejsa);
        assertEquals("M2 zero", 0.0, table[1][DataColumn.Elevation.index] * 12, 0.02);
        assertEquals("M2 velocity", 1765.5, table[5][DataColumn.Velocity.index], 1765.5 * 0.04);
        // An air rifle pellet: 14.3 gr, BC 0.03, 900 ft/s, zero 30 yd, rows every 10 yd.
        p.projectileType = ProjectileType.Airgun;
        p.velocity = 900;
        p.weight = 14.3;
        p.ballisticCoefficient = 0.03;
        p.zeroRange = 30;
        c.maxRange = 100;
        c.rangeStep = 10;
        // Rows are now 10 yd apart, so row 3 is the 30 yd zero and row 5 is 50 yd.
        run(TrajectoryModel.Pejsa);
        assertEquals("airgun zero", 0.0, table[3][DataColumn.Elevation.index] * 12, 0.02);
        // Constant-F zone: v = v0·exp(−3R/F), F = 23800·BC yd; at 50 yd 900·exp(−150/714) = 729.6.
        assertEquals(729.6, table[5][DataColumn.Velocity.index], 0.5);
        // A two-zone set: the last zone takes what the first zone's F leaves after the zones before it.
        ArrayList zones = new ArrayList(List.of(new RetardSegment(0.5, 166.0, 1400.0, 4000.0), new RetardSegment(0.0, 6211.0, 0.0, 1400.0)));
        // After initialize with scale 1.0, the first zone's retard coefficient must equal the
        // segment lengths of the two zones added together.
        new SegmentTrajectory().initialize(ProjectileType.Default, zones, p, 1.0);
        RetardSegment first = (RetardSegment) zones.get(0);
        assertEquals(first.getRetardCoefficient(), first.segmentLength + ((RetardSegment) zones.get(1)).segmentLength, 1e-9);
    }

    @Test
    public void zeroLockKeepsTheStoredAngle() throws Exception {
        // With zeroLock on and a stored angle of 0, the solver fires along a level bore instead of
        // finding the zero, and leaves the angle untouched.
        p.zeroLock = true;
        p.zeroAngle = 0;
        for (TrajectoryModel model : new TrajectoryModel[] {TrajectoryModel.PointMass, TrajectoryModel.Siacci}) {
            run(model);
            // Level bore: at 100 yd the path is the sight height plus the drop below the bore.
            double path = table[1][DataColumn.Elevation.index] * 12;
            // −1.5 is the sight height in inches; the Drop column is added as stored, without the
            // ×12 used for Elevation.
            assertEquals(model + " locked", -1.5 + table[1][DataColumn.Drop.index], path, 0.05);
            assertEquals(0, p.zeroAngle, 0);
        }
        // With the lock off, the solver computes the angle again.
        p.zeroLock = false;
        run(TrajectoryModel.Siacci);
        assertEquals(0.0653, p.zeroAngle, 0.0002);
    }

    @Test
    public void metricRunsRowsInMetres() throws Exception {
        // With metric on, rows are 100 m apart and row 1 is the 100 m zero, while velocity stays
        // in ft/s and time in s.
        p.metric = true;
        // Reference (same integration) at 500 m = 546.8 yd: 1694.0 ft/s after 0.7755 s.
        double[] tolerance = {0.005, 0.01, 0.04};
        TrajectoryModel[] models = {TrajectoryModel.PointMass, TrajectoryModel.Siacci, TrajectoryModel.Pejsa};
        for (int i = 0; i < 3; i++) {
            run(models[i]);
            assertEquals(models[i] + " zero at 100 m", 0.0, table[1][DataColumn.Elevation.index] * 12, 0.02);
            assertEquals(models[i] + " v", 1694.0, table[5][DataColumn.Velocity.index], 1694.0 * tolerance[i]);
            assertEquals(models[i] + " t", 0.7755, table[5][DataColumn.Time.index], 0.7755 * tolerance[i]);
        }
    }

    @Test
    public void spinDriftFollowsTheSwitchAndTwist() throws Exception {
        run(TrajectoryModel.PointMass);
        // With calculateSpinDrift off, the column stays exactly 0.
        assertEquals(0, table[5][DataColumn.SpinDrift.index], 0);
        p.calculateSpinDrift = true;
        run(TrajectoryModel.PointMass);
        // Miller: 30·168 / (32.468²·0.308³·3.945·(1 + 3.945²)) · (2650/2800)^(1/3) = 2.459.
        assertEquals(2.459, p.getStability(), 0.001);
        double t = table[5][DataColumn.Time.index];
        // Drift in inches is 1.25·(SG + 1.2)·t^1.83, using the stability of 2.459 checked above;
        // right twist gives negative values.
        double drift = 1.25 * (2.459 + 1.2) * Math.pow(t, 1.83);
        assertEquals(-drift, table[5][DataColumn.SpinDrift.index], 0.01);
        // Left twist flips the sign. The expected drift still uses the time from the point-mass
        // run, so the tolerance is wider.
        p.twistDirection = TwistDirection.Left;
        run(TrajectoryModel.Siacci);
        assertEquals(drift, table[5][DataColumn.SpinDrift.index], 0.05);
    }

    @Test
    public void coriolisAndEotvosFollowTheSwitch() throws Exception {
        // Latitude 45 makes sin and cos of latitude both √2/2, used below as sin(π/4) and
        // cos(π/4); azimuth 90 makes sin(azimuth) 1, so it drops out of the Eötvös figure.
        p.latitude = 45;
        p.azimuth = 90;
        run(TrajectoryModel.PointMass);
        assertEquals(0, table[5][DataColumn.Coriolis.index], 0);
        assertEquals(0, table[5][DataColumn.Eotvos.index], 0);
        p.calculateCoriolis = true;
        run(TrajectoryModel.PointMass);
        double[] r = table[5];
        // Ω·x·t·sin(latitude), in inches; Eötvös: drop · sin(azimuth)·cos(latitude)·2Ω·v0/g.
        double coriolis = 7.292e-5 * 1500 * r[DataColumn.Time.index] * Math.sin(Math.PI / 4) * 12;
        assertEquals(coriolis, r[DataColumn.Coriolis.index], 1e-3);
        // 2650 is the muzzle velocity v0, 1.4584e-4 is 2Ω (twice 7.292e-5), and 32.1739 is g in
        // ft/s².
        double eotvos = r[DataColumn.Drop.index] * Math.cos(Math.PI / 4) * 2650 * 1.4584e-4 / 32.1739;
        assertEquals(eotvos, r[DataColumn.Eotvos.index], 1e-3);
    }

    @Test
    public void airDensityFollowsStationOrSeaLevelPressure() throws Exception {
        // ICAO at 5000 ft: 41.17 °F and 24.896 inHg at the station, density ratio 0.8617.
        c.altitude = 5000;
        c.temperature = 41.17;
        c.pressure = 24.896;
        run(TrajectoryModel.Siacci);
        // computeBase gives the density ratio, and scaleFactor is the BC divided by it: 0.462 /
        // 0.8617 ≈ 0.536.
        assertEquals(0.8617, hub.solver.atmosphere.computeBase(), 0.001);
        assertEquals(0.462 / 0.8617, hub.solver.atmosphere.scaleFactor, 0.001);
        // With seaLevel on, 29.92 is read as sea-level pressure and brought to the station by the
        // 5000 ft altitude, which gives the same ratio as the station reading above.
        c.seaLevel = true;
        c.pressure = 29.92;
        run(TrajectoryModel.Siacci);
        assertEquals(0.8617, hub.solver.atmosphere.computeBase(), 0.001);
        // Army Standard Metro at its own standard: 59 °F, 29.53 inHg, 78 % at sea level.
        p.icaoAtmosphere = false;
        c.altitude = 0;
        c.temperature = 59;
        c.pressure = 29.53;
        c.humidity = 78;
        run(TrajectoryModel.PointMass);
        // At ASM's own standard the ratio is 1, and 1120.3 ft/s is the speed of sound at 59 °F.
        assertEquals(1.0, hub.solver.atmosphere.computeBase(), 0.002);
        assertEquals(1120.3, hub.solver.atmosphere.speedOfSound(), 0.1);
    }

    @Test
    public void projectileEditsRecalculate() throws Exception {
        run(TrajectoryModel.Siacci);
        double before = table[5][DataColumn.Velocity.index];
        int delivered = deliveries;
        // setVelocity alone must set off one solve and delivery without run; 100 ft/s more at the
        // muzzle must raise the 500 yd velocity by more than 50.
        p.setVelocity(2750);
        assertEquals(delivered + 1, deliveries);
        assertTrue(table[5][DataColumn.Velocity.index] > before + 50);
        // An atmosphere setter recalculates the same way, bringing the count to two past the
        // baseline.
        c.setTemperature(100);
        assertEquals(delivered + 2, deliveries);
    }
}
