/*
 * Plain mutable fields with no synchronisation. The flags start false, so zero values mean nothing
 * until they are flagged.
 */
package core;

/**
 * The latest wind speed (mph) and direction (degrees) from a weather meter, each with a flag that
 * says it arrived since the last wind update.
 */
public final class MeasurementBuffer {
    public float speed;
    public boolean hasSpeed;
    public short direction;
    public boolean hasDirection;
}
