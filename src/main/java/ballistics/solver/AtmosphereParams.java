/*
 * Holds one set of atmosphere values; BaseSolver reads the standard temperature and pressure from
 * such a set when it scales spin drift.
 */
package ballistics.solver;

public final class AtmosphereParams {

    public double pressure;
    public double temperature;
    public double densityRatio;

    public AtmosphereParams() {
        AtmosphereType defaultType = AtmosphereType.values()[0];
    }

    @Override
    public final Object clone() {
        AtmosphereParams target = new AtmosphereParams();
        target.pressure = pressure;
        target.temperature = temperature;
        target.densityRatio = densityRatio;
        return target;
    }
}
