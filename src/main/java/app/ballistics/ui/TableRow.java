/*
 * Plain mutable holder with public fields and no logic. Values and their units are exactly what
 * its filler writes.
 */
package app.ballistics.ui;

/**
 * One display row of a trajectory table, as BallisticTableActivity.onTableLoaded fills it: range,
 * elevation and windage (in or cm), velocity, energy, spin drift, Coriolis, Eotvos, time of flight
 * and the elevation and windage angles in the turret units.
 */
public final class TableRow {
    public int range;
    public double elevation;
    public double windage;
    public double velocity;
    public double energy;
    public double spinDrift;
    public double coriolis;
    public double eotvos;
    public double time;
    public double elevationAngle;
    public double windageAngle;
}
