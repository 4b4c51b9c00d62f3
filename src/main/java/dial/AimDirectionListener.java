/*
 * A single method, so a lambda can implement it; directions arrive as whole degrees.
 */
package dial;

/**
 * Told by AimDirectionIndicator when a drag turns its needle to a new aim direction (degrees).
 */
public interface AimDirectionListener {
    void onAimDirectionChanged(int aimDirection);
}
