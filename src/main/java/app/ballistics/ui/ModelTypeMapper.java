package app.ballistics.ui;

import ballistics.TrajectoryModel;

/** Maps each solver model's ordinal to a fixed case number. */
public abstract class ModelTypeMapper {
    /**
     * Ordinals of constants not set below stay 0.
     */
    public static final int[] modelSwitchMap = new int[TrajectoryModel.values().length];

    static {
        // Catching NoSuchFieldError keeps class initialization from failing when a constant is
        // absent.
        try {
            modelSwitchMap[TrajectoryModel.PointMass.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
        try {
            modelSwitchMap[TrajectoryModel.Siacci.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
        try {
            modelSwitchMap[TrajectoryModel.Pejsa.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing from this enum version
        }
    }
}
