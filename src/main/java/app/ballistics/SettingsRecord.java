package app.ballistics;

import java.util.UUID;

/**
 * Plain mutable holder for one settings row; fields are public and nothing here checks them.
 */
public final class SettingsRecord {
    public String code;
    public UUID id;
    public String name;
    public boolean visible;
    public int index;
    public boolean enabled;
    public int count;
    public double ratio;
    public double weight;
    public double length;
}
