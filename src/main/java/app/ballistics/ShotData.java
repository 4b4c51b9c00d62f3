package app.ballistics;

/**
 * Plain holder for a calibre's designation, diameter, type and description.
 */
public final class ShotData {
    public String designation;
    public double diameter;
    public String type;
    public String description;

    public ShotData() { }
}
