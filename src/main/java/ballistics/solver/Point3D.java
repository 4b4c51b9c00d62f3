/*
 * Mutable three-value holder; the solvers put velocity components in it, and TrajectoryTable
 * copies x, y and z into columns X, Y and Z.
 */
package ballistics.solver;

public final class Point3D {
    public double x;
    public double y;
    public double z;

    @Override
    public final Point3D clone() {
        Point3D copy = new Point3D();
        copy.x = this.x;
        copy.y = this.y;
        copy.z = this.z;
        return copy;
    }

    @Override
    public final String toString() {
        return String.format("X=%1$s, Y=%2$s, Z=%3$s", this.x, this.y, this.z);
    }
}
