package ballistics.solver;

import ballistics.Projectile;
import ballistics.TwistDirection;

import java.util.ArrayList;

/**
 * Rows are indexed by DataColumn.index. Row 0 is the muzzle row and sampled rows follow.
 */
public final class TrajectoryTable {

    public double[][] table;
    public ArrayList values;
    public boolean ready;
    public double maxHeight;
    public double scale;
    public double threshold;

    /**
     * Writes row 0. The last parameter goes to the Energy column, and Range and Time are always 0.
     */
    public final void initRow(Point3D offset, double velocity, double parabolicPath, double langrangeCoefficient, double time) {
        double[] from = this.table[0];
        from[DataColumn.Range.index] = 0.0;
        from[DataColumn.Time.index] = 0.0;
        from[DataColumn.Elevation.index] = parabolicPath;
        from[DataColumn.Windage.index] = langrangeCoefficient;
        from[DataColumn.Velocity.index] = velocity;
        from[DataColumn.X.index] = offset.x;
        from[DataColumn.Y.index] = offset.y;
        from[DataColumn.Z.index] = offset.z;
        from[DataColumn.Energy.index] = time;
        // threshold is 0 when BaseSolver builds the table, so only an exactly zero elevation is
        // recorded.
        if (Math.abs(parabolicPath) <= threshold) {
            values.add(0.0);
        }
    }

    /**
     * Parameter order: range, elevation, windage, time, velocity, point, projectile, coriolis,
     * eotvos, drop, energy.
     */
    public final void setRow(int ix, double data, double cpc, double tprime, double fluidMagnitude, double vmax, Point3D fluidAngle, Projectile trajectoryModel, double cosAlpha, double cnAlpha, double cdPressure, double viscosity2) {
        double spinDrift = 0.0;
        if (trajectoryModel.autoUpdate) {
            double spinDriftValue = scale + 1.2;
            spinDriftValue *= 1.25;
            // Spin drift is 1.25 · (scale + 1.2) · time^1.83. Scale 1.0 and time 1.0 give 2.75.
            spinDrift = Math.pow(fluidMagnitude, 1.83);
            spinDrift *= spinDriftValue;
            // Negative for every twist except Left.
            if (TwistDirection.Left != trajectoryModel.twistDirection) {
                spinDrift = -spinDrift;
            }
        }

        double[] upperBoundary = this.table[ix];
        upperBoundary[DataColumn.Range.index] = data;
        upperBoundary[DataColumn.Time.index] = fluidMagnitude;
        upperBoundary[DataColumn.Elevation.index] = cpc;
        upperBoundary[DataColumn.Windage.index] = tprime;
        upperBoundary[DataColumn.Velocity.index] = vmax;
        upperBoundary[DataColumn.X.index] = fluidAngle.x;
        upperBoundary[DataColumn.Y.index] = fluidAngle.y;
        upperBoundary[DataColumn.Z.index] = fluidAngle.z;
        upperBoundary[DataColumn.SpinDrift.index] = spinDrift;
        upperBoundary[DataColumn.Coriolis.index] = cosAlpha;
        upperBoundary[DataColumn.Eotvos.index] = cnAlpha;
        upperBoundary[DataColumn.Drop.index] = cdPressure;
        upperBoundary[DataColumn.Energy.index] = viscosity2;
        // maxHeight starts at 0.0 in a new table, so elevations below zero never change it.
        if (cpc > this.maxHeight) {
            this.maxHeight = cpc;
        }

        if (!this.ready) {
            this.ready = true;
        }

    }
}
