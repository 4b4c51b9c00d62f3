/*
 * One method, so a lambda can implement it; speeds arrive as whole numbers without a fraction.
 */
package dial;

/**
 * Told by WindSpeedMeter when a drag moves its needle to a new wind speed.
 */
public interface WindSpeedListener {
    void onWindSpeedChanged(int speed);
}
