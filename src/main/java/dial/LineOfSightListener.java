/*
 * A single method, so a lambda can implement it; angles arrive as whole degrees.
 */
package dial;

/**
 * Told by Inclinometer when a drag moves its needle to a new line-of-sight angle (degrees).
 */
public interface LineOfSightListener {
    void onLoSAngleChanged(int angle);
}
