/*
 * Holds data only: kind is fixed at construction, and the three text fields stay null until the
 * reader fills them, so consumers must allow null.
 */
package common;

/**
 * The weather meter's device information, as WeatherMeterBluetoothService reads it from the device
 * and WeatherMeterActivity shows it (kept in BallisticsApplication.weatherData): device name (2A00),
 * manufacturer (2A29) and model number (2A24).
 */
public final class SharedPaint {
    public final int kind;
    public String deviceName;
    public String manufacturer;
    public String model;

    public SharedPaint(int kind) {
        this.kind = kind;
    }
}
