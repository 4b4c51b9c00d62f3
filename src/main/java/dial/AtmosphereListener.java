/*
 * Two separate callbacks, so each change arrives on its own and an implementation must handle
 * humidity and temperature independently.
 */
package dial;

/**
 * Told by HygroThermoMeter when a drag moves its humidity (%) or temperature needle; the
 * temperature is in the screen's units.
 */
public interface AtmosphereListener {
    void onHumidityChanged(int humidity);

    void onTemperatureChanged(int temperature);
}
