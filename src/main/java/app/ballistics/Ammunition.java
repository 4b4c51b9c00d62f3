package app.ballistics;

import java.util.UUID;

/**
 * Plain holder for ammunition name, description, caliber, size and weight.
 */
public final class Ammunition {
    public String name;
    public String description;
    public double diameter;
    public String caliber;
    public String manufacturer;
    public double length;
    public double weight;
    public String type;
    public double bc;

    public Ammunition() {
        UUID.randomUUID();
    }
}
