package app.ballistics.ui;

import app.ballistics.solver.SolverModel;

/** Maps each solver model's ordinal to a fixed case number. */
public abstract class ModelTypeMapper {
    /**
     * Ordinals of constants not set below stay 0.
     */
    public static final int[] modelSwitchMap = new int[SolverModel.values().length];

    static {
        // Catching NoSuchFieldError keeps class initialization from failing when a constant is
        // absent.
        try {
            modelSwitchMap[SolverModel.PointMass.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
        try {
            modelSwitchMap[SolverModel.Siacci.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
        try {
            modelSwitchMap[SolverModel.Pejsa.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
    }
}
