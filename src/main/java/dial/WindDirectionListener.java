/*
 * One method, so a lambda can implement it; each direction arrives as whole degrees.
 */
package dial;

/**
 * Told by WindDirectionMeter when a drag turns its needle to a new wind direction (degrees).
 */
public interface WindDirectionListener {
    void onWindDirectionChanged(int direction);
}
