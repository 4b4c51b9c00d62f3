package app.ballistics;

/**
 * Plain holder for a shot's label, weight, notes and unit.
 */
public final class ShotData {
    public String label;
    public double weight;
    public String notes;
    public String unit;

    public ShotData() { }
}
