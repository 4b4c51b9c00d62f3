package common;

/**
 * The weather meter's device information, as WeatherMeterBluetoothService reads it from the device
 * and WeatherMeterActivity shows it (kept in BallisticsApplication.weatherData).
 */
public final class SharedPaint {
    public final int kind;
    public String deviceName;
    public String manufacturer;
    public String model;
    public String firmwareVersion;
    public String status;

    public SharedPaint(int kind) {
        this.kind = kind;
    }
}
