package app.ballistics;

import java.util.UUID;

/**
 * Plain mutable holder for one Reticles row; fields are public and nothing here checks them.
 */
public final class SettingsRecord {
    public String configuration;
    public UUID id;
    public String name;
    public boolean isStadiametric;
    public int milSpec;
    public boolean isFirstFocalPlane;
    public int units;
    public double defMag;
    public double minMag;
    public double maxMag;
}
