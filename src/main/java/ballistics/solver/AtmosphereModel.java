/*
 * Holds one run's standard, projectile and conditions together with the coefficients that
 * BaseSolver sets. computeBase turns the conditions into a density ratio against the standard's
 * density. speedOfSound scales F by the root of the absolute temperature. Both read conditions and
 * coefficients, so those must be set before either is called.
 */
package ballistics.solver;

import app.di.DatabaseRecord;
import ballistics.AtmosphereConditions;
import ballistics.Projectile;

/**
 * The air of one solver run under a standard atmosphere (BaseSolver sets the coefficients).
 * A and B fit the standard's density ratio and C and D its absolute temperature ratio against the
 * altitude h in feet, as exp(A·h + B·h²) and exp(C·h + D·h²). E is the point-mass drag constant
 * −(π/8)·ρ0/144 of the standard's density ρ0 in lb/ft³, F the speed of sound in ft/s per √°R.
 */
public final class AtmosphereModel {

    /** Standard temperature (°F) and pressure (inHg), indexed by AtmosphereType.code. */
    public static AtmosphereParams[] atmospheres = {standard(59.0, 29.92), standard(59.0, 29.53)};

    /**
     * The air standard of this run; its code indexes atmospheres.
     */
    public AtmosphereType type;
    public Projectile projectile;
    public AtmosphereConditions conditions;
    public double coefficientA;
    public double coefficientB;
    public double coefficientC;
    public double coefficientD;
    public double coefficientE;
    public double coefficientF;
    /** The ballistic coefficient corrected for the air (Siacci and Pejsa). */
    public double scaleFactor;
    /** E · density ratio / ballistic coefficient (point mass). */
    public double sizeTerm;

    private static AtmosphereParams standard(double temperature, double pressure) {
        AtmosphereParams params = new AtmosphereParams();
        params.temperature = temperature;
        params.pressure = pressure;
        return params;
    }

    /**
     * Density of the air in the conditions (°F, inHg, % humidity, altitude in ft) over the
     * standard's density. A pressure read at sea level is first brought to the altitude.
     */
    public double computeBase() {
        double altitude = this.conditions.altitude;
        double pressure = this.conditions.pressure;
        if (this.conditions.seaLevel) {
            // By the gas law the pressure ratio is the density ratio times the temperature ratio,
            // so the two fitted exponents are added to carry a sea-level reading to the altitude.
            pressure *= Math.exp((this.coefficientA + this.coefficientC) * altitude
                    + (this.coefficientB + this.coefficientD) * altitude * altitude);
        }
        // inHg to Pa, °F to °C; the standard density from E in lb/ft³ to kg/m³.
        double density = DatabaseRecord.airDensity(pressure * 3386.389, (this.conditions.temperature - 32.0) / 1.8,
                this.conditions.humidity);
        // E = −(π/8)·ρ0/144 gives ρ0 = −E·1152/π in lb/ft³. Multiplying by 16.018463 gives kg/m³,
        // the same unit as the computed density.
        double standardDensity = -this.coefficientE * 1152.0 / Math.PI * 16.018463;
        return density / standardDensity;
    }

    /** Speed of sound in ft/s at the conditions' temperature. */
    public double speedOfSound() {
        // °F + 459.67 is °R: 59 °F is 518.67 °R.
        return this.coefficientF * Math.sqrt(this.conditions.temperature + 459.67);
    }
}
