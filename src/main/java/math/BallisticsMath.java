/*
 * A pure static function: the metric flag gates everything, then kind selects a factor or formula.
 * Kinds come in inverse pairs, so converting with 2 and then 1 returns the input up to rounding.
 * Kinds 11, 12 and unknown kinds fall through unchanged.
 */
package math;

/**
 * Unit conversion between the model's imperial units and the metric ones shown when metric is
 * set. Each kind number the screens use names one direction:
 * 1 m to ft (velocity m/s to ft/s, altitude), 2 ft to m; 3 in to cm, 6 cm to in (sight height);
 * 4 in to mm, 5 mm to in (bullet length, diameter, twist); 7 ft·lbf to J, 8 J to ft·lbf;
 * 9 grains to grams, 10 grams to grains; 13 mph to km/h, 14 km/h to mph; 15 °F to °C, 16 °C to °F;
 * 17 inHg to mbar, 18 mbar to inHg. Without metric, or for another kind, the value is returned
 * unchanged.
 */
public final class BallisticsMath {

    public static double convert(double value, boolean metric, int kind) {
        if (!metric) {
            return value;
        }
        switch (kind) {
            case 1:
                // For example, 100 m becomes 100 / 0.3048 ≈ 328.08 ft.
                return value / 0.3048;
            case 2:
                return value * 0.3048;
            case 3:
                return value * 2.54;
            case 4:
                return value * 25.4;
            case 5:
                return value / 25.4;
            case 6:
                return value / 2.54;
            case 7:
                return value * 1.3558179;
            case 8:
                return value / 1.3558179;
            case 9:
                // For example, 150 grains × 0.06479891 ≈ 9.72 g.
                return value * 0.06479891;
            case 10:
                return value / 0.06479891;
            case 13:
                return value * 1.609344;
            case 14:
                return value / 1.609344;
            case 15:
                // Temperature needs an offset as well as a factor: 212 °F gives (212 − 32) / 1.8 =
                // 100 °C.
                return (value - 32.0) / 1.8;
            case 16:
                return value * 1.8 + 32.0;
            case 17:
                // For example, 29.92 inHg × 33.863886 ≈ 1013.2 mbar.
                return value * 33.863886;
            case 18:
                return value / 33.863886;
            default:
                return value;
        }
    }
}
