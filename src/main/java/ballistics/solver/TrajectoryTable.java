/*
 * Stores one trajectory as rows of doubles indexed by DataColumn. initRow writes row 0 once, for
 * the muzzle. setRow writes each later row, adds spin drift, raises maxHeight and sets ready.
 * BaseSolver.calculate creates a fresh table with scale and threshold set before the solver fills
 * it.
 */
package ballistics.solver;

import ballistics.Projectile;
import ballistics.TwistDirection;

import java.util.ArrayList;

public final class TrajectoryTable {

    public double[][] table;
    public ArrayList values;
    public boolean ready;
    public double maxHeight;
    public double scale;
    public double threshold;

    public final void initRow(Point3D point, double velocity, double elevation, double windage, double energy) {
        double[] columns = this.table[0];
        columns[DataColumn.Range.index] = 0.0;
        columns[DataColumn.Time.index] = 0.0;
        columns[DataColumn.Elevation.index] = elevation;
        columns[DataColumn.Windage.index] = windage;
        columns[DataColumn.Velocity.index] = velocity;
        columns[DataColumn.X.index] = point.x;
        columns[DataColumn.Y.index] = point.y;
        columns[DataColumn.Z.index] = point.z;
        columns[DataColumn.Energy.index] = energy;
        // Records 0.0 in values only when the muzzle elevation is within threshold of zero; with
        // threshold 0.0 that needs an elevation of exactly zero.
        if (Math.abs(elevation) <= threshold) {
            values.add(0.0);
        }
    }

    public final void setRow(int row, double range, double elevation, double windage, double time, double velocity, Point3D point, Projectile projectile, double coriolis, double eotvos, double drop, double energy) {
        double spinDrift = 0.0;
        // Spin drift is (scale + 1.2) * 1.25 * time^1.83, so scale 1.0 and time 1.0 give 2.75. It
        // is negated for every twist direction except Left.
        if (projectile.calculateSpinDrift) {
            double spinDriftValue = scale + 1.2;
            spinDriftValue *= 1.25;
            spinDrift = Math.pow(time, 1.83);
            spinDrift *= spinDriftValue;
            if (TwistDirection.Left != projectile.twistDirection) {
                spinDrift = -spinDrift;
            }
        }

        // row must be below the rowCount allocated in calculate, or this throws
        // ArrayIndexOutOfBoundsException.
        double[] columns = this.table[row];
        columns[DataColumn.Range.index] = range;
        columns[DataColumn.Time.index] = time;
        columns[DataColumn.Elevation.index] = elevation;
        columns[DataColumn.Windage.index] = windage;
        columns[DataColumn.Velocity.index] = velocity;
        columns[DataColumn.X.index] = point.x;
        columns[DataColumn.Y.index] = point.y;
        columns[DataColumn.Z.index] = point.z;
        columns[DataColumn.SpinDrift.index] = spinDrift;
        columns[DataColumn.Coriolis.index] = coriolis;
        columns[DataColumn.Eotvos.index] = eotvos;
        columns[DataColumn.Drop.index] = drop;
        columns[DataColumn.Energy.index] = energy;
        // On a new table maxHeight starts at 0.0, so it stays 0.0 unless some row has a positive
        // elevation.
        if (elevation > this.maxHeight) {
            this.maxHeight = elevation;
        }

        if (!this.ready) {
            this.ready = true;
        }

    }
}
