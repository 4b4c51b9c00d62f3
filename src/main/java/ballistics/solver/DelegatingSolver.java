/*
 * Solves a point-mass trajectory. calculate first finds the launch angle that zeros the bullet,
 * unless the zero is locked, by repeated level, windless flights to the zero range. It then makes
 * one recorded flight with the shot's inclination and wind. fly integrates the state with midpoint
 * steps from rate and interpolates the state at each range mark. writeRow converts each mark into
 * a table row, with drop, Coriolis and Eotvos in inches. keepGoing, which a watchdog may clear,
 * stops the flight early.
 */
package ballistics.solver;

import ballistics.Angles;

import java.util.HashMap;

/**
 * The point-mass solver: integrates the flight in the line-of-sight frame with the drag
 * coefficient of the projectile's drag table (rows {Mach, Cd} in sharedCache under the drag
 * function's name), gravity and wind, and fills the same 13-column table as TrajectorySolver.
 */
public final class DelegatingSolver extends BaseSolver {

    /** Drag tables by name (the hub's cache, loaded from the database). */
    public static HashMap sharedCache;
    public double[][] segments;

    /** Cd at the Mach number, interpolated linearly in the rows and held at both ends. */
    public static double dragCoefficient(double[][] table, double mach) {
        int last = table.length - 1;
        if (mach <= table[0][0]) {
            return table[0][1];
        }
        if (mach >= table[last][0]) {
            return table[last][1];
        }
        int i = 1;
        while (table[i][0] < mach) {
            i++;
        }
        double f = (mach - table[i - 1][0]) / (table[i][0] - table[i - 1][0]);
        return table[i - 1][1] + f * (table[i][1] - table[i - 1][1]);
    }

    @Override
    public void calculate() {
        super.calculate();
        double[][] drag = (double[][]) sharedCache.get(this.projectile.dragModelName);
        if (!this.projectile.zeroLock) {
            // Level fire without wind: the launch angle is corrected by the miss over the zero
            // range until the path crosses the line of sight there.
            double zeroRange = this.projectile.zeroRange * this.unitScale;
            double angle = 0.0;
            for (int i = 0; i < 30; i++) {
                double miss = this.fly(drag, angle, 0.0, 0.0, 0.0, false);
                // At small angles the miss height over the distance is the angle error in radians:
                // a miss of −0.5 ft at 300 ft raises the angle by about 0.00167 rad. The loop ends
                // once the miss is under 1e-7 ft, or after 30 tries.
                angle -= miss / zeroRange;
                if (Math.abs(miss) < 1.0E-7) {
                    break;
                }
            }
            // Stored in degrees and converted back to radians for the recorded flight.
            this.projectile.zeroAngle = Math.toDegrees(angle);
        }
        // 1.46667 is 5280/3600, miles per hour to feet per second. A 10 mph wind from 90° gives
        // windZ ≈ 14.67 ft/s and windX ≈ 0.
        double wind = this.shot.windSpeed * 1.46667;
        // Wind from the angle: a head wind blows against the shot, a wind from 90° to the side
        // drifts the bullet to the positive windage, as in the other solvers.
        this.fly(drag, Angles.toRadians(this.projectile.zeroAngle), Angles.toRadians(this.shot.inclination),
                -Math.cos(Angles.toRadians(this.shot.azimuth)) * wind, Math.sin(Angles.toRadians(this.shot.azimuth)) * wind, true);
        this.finish();
    }

    /**
     * Flies the bullet (x along the line of sight, y up from it, z to the side, all in ft). With
     * record set it writes a row at every rangeStep units of range; otherwise it returns the
     * height at the zero range (or where the flight ends short of it).
     */
    private double fly(double[][] drag, double angle, double inclination, double windX, double windZ, boolean record) {
        double soundSpeed = this.atmosphere.speedOfSound();
        // Gravity is split along and across the inclined line of sight. At 30° it is about −16.09
        // ft/s² along x and −27.86 ft/s² in y.
        double gravityX = -32.1739 * Math.sin(inclination);
        double gravityY = -32.1739 * Math.cos(inclination);
        double velocity = this.projectile.velocity;
        double sightHeight = this.projectile.scopeHeight / 12.0;
        // When zeroing, the only mark is the zero range itself, so the first crossing returns the
        // miss there.
        double spacing = record ? this.unitScale * this.shot.rangeStep : this.projectile.zeroRange * this.unitScale;
        int lastRow = record ? this.table.table.length - 1 : 1;
        // x, y, z, vx, vy, vz, t
        double[] s = {0.0, -sightHeight, 0.0, velocity * Math.cos(angle), velocity * Math.sin(angle), 0.0, 0.0};
        double[] mid = new double[7];
        double[] next = new double[7];
        double[] rate = new double[7];
        if (record) {
            Point3D point = new Point3D();
            point.x = s[3];
            point.y = s[4];
            this.table.initRow(point, velocity, s[1], 0.0, this.computeEnergy(velocity));
        }
        int row = 1;
        // The flight ends when the watchdog clears keepGoing, when forward velocity is no longer
        // positive, or after 60 s.
        while (this.keepGoing && s[3] > 0.0 && s[6] < 60.0) {
            // Midpoint step of about one foot.
            double dt = 1.0 / Math.sqrt(s[3] * s[3] + s[4] * s[4] + s[5] * s[5]);
            this.rate(drag, soundSpeed, s, windX, windZ, gravityX, gravityY, rate);
            for (int i = 0; i < 7; i++) {
                mid[i] = s[i] + rate[i] * dt / 2.0;
            }
            this.rate(drag, soundSpeed, mid, windX, windZ, gravityX, gravityY, rate);
            for (int i = 0; i < 7; i++) {
                next[i] = s[i] + rate[i] * dt;
            }
            // This is a loop because one step may pass several marks when the spacing is under a
            // foot. For example, s at 299.6 ft and next at 300.6 ft put the 300 ft mark at f =
            // 0.4.
            while (next[0] >= row * spacing) {
                double f = (row * spacing - s[0]) / (next[0] - s[0]);
                double[] at = new double[7];
                for (int i = 0; i < 7; i++) {
                    at[i] = s[i] + f * (next[i] - s[i]);
                }
                if (!record) {
                    return at[1];
                }
                this.writeRow(row, at, angle, sightHeight);
                if (++row > lastRow) {
                    // Once the last table row is written, the flight stops; the return value is
                    // unused when recording.
                    return 0.0;
                }
            }
            System.arraycopy(next, 0, s, 0, 7);
        }
        // A flight that ends short of the mark returns its last height, which zeroing treats as
        // the miss.
        return s[1];
    }

    private void rate(double[][] drag, double soundSpeed, double[] s, double windX, double windZ, double gravityX,
                      double gravityY, double[] rate) {
        // Drag depends on velocity relative to the air, so the wind is subtracted. Vertical wind
        // is taken as zero.
        double airX = s[3] - windX;
        double airY = s[4];
        double airZ = s[5] - windZ;
        double air = Math.sqrt(airX * airX + airY * airY + airZ * airZ);
        // sizeTerm carries E's negative sign, so k·air opposes the relative motion, and its size
        // grows with airspeed times Cd.
        double k = this.atmosphere.sizeTerm * dragCoefficient(drag, air / soundSpeed) * air;
        rate[0] = s[3];
        rate[1] = s[4];
        rate[2] = s[5];
        rate[3] = k * airX + gravityX;
        rate[4] = k * airY + gravityY;
        rate[5] = k * airZ;
        // The seventh slot is time, which advances one second per second.
        rate[6] = 1.0;
    }

    private void writeRow(int row, double[] s, double angle, double sightHeight) {
        double velocity = Math.sqrt(s[3] * s[3] + s[4] * s[4] + s[5] * s[5]);
        // Drop below the line of departure, in inches.
        double drop = (s[1] + sightHeight - s[0] * Math.tan(angle)) * 12.0;
        double coriolis = 0.0;
        double eotvos = 0.0;
        if (this.projectile.calculateCoriolis) {
            coriolis = this.computeCoriolis(s[0], s[6]) * 12.0;
            // Eotvos is taken as (1 − coriolisFactor) times the drop, and it stays 0 unless
            // Coriolis is enabled.
            eotvos = drop - this.coriolisFactor * drop;
        }
        Point3D point = new Point3D();
        point.x = s[3];
        point.y = s[4];
        point.z = s[5];
        // The row's range is row × rangeStep in the shot's own units, not in feet.
        this.table.setRow(row, row * this.shot.rangeStep, s[1], s[2], s[6], velocity, point, this.projectile, coriolis,
                eotvos, drop, this.computeEnergy(velocity));
    }
}
