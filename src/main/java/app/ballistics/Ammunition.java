package app.ballistics;

import java.util.UUID;

/**
 * Plain holder for a bullet's catalogue number, description, brand, style, weight and ballistic coefficient.
 */
public final class Ammunition {
    public String catNo;
    public String description;
    public double muzzleVelocity;
    public String brand;
    public String manufacturer;
    public double length;
    public double weight;
    public String style;
    public double bc;

    public Ammunition() {
        UUID.randomUUID();
    }
}
