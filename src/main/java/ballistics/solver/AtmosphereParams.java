package ballistics.solver;

public final class AtmosphereParams {

    public double pressureRatio;
    public double temperatureOffset;
    public double densityRatio;

    public AtmosphereParams() {
        AtmosphereType defaultType = AtmosphereType.values()[0];
    }

    /**
     * Copies the three fields into a new instance without Object.clone.
     */
    @Override
    public final Object clone() {
        AtmosphereParams target = new AtmosphereParams();
        target.pressureRatio = pressureRatio;
        target.temperatureOffset = temperatureOffset;
        target.densityRatio = densityRatio;
        return target;
    }
}
