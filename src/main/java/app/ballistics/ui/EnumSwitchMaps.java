/*
 * Maps each ProjectileType and TrajectoryModel constant's ordinal to a fixed case number from 1 to
 * 3, so int switches stay correct whatever order the constants are declared in. Each array is
 * sized from values().length, and any ordinal not listed keeps 0. Every assignment sits in its own
 * NoSuchFieldError guard, so a missing constant leaves its slot at 0 instead of failing class
 * initialisation.
 */
package app.ballistics.ui;

import ballistics.ProjectileType;
import ballistics.TrajectoryModel;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$ballistics$ProjectileType = new int[ProjectileType.values().length];

    public static final int[] $SwitchMap$ballistics$TrajectoryModel;

    static {

        try {

            $SwitchMap$ballistics$ProjectileType[ProjectileType.Default.ordinal()] = 1;

        } catch (NoSuchFieldError e) {

        }

        try {

            $SwitchMap$ballistics$ProjectileType[ProjectileType.M2.ordinal()] = 2;

        } catch (NoSuchFieldError e) {

        }

        try {

            $SwitchMap$ballistics$ProjectileType[ProjectileType.Airgun.ordinal()] = 3;

        } catch (NoSuchFieldError e) {

        }

        $SwitchMap$ballistics$TrajectoryModel = new int[TrajectoryModel.values().length];

        try {

            $SwitchMap$ballistics$TrajectoryModel[TrajectoryModel.PointMass.ordinal()] = 1;

        } catch (NoSuchFieldError e) {

        }

        try {

            $SwitchMap$ballistics$TrajectoryModel[TrajectoryModel.Siacci.ordinal()] = 2;

        } catch (NoSuchFieldError e) {

        }

        try {

            $SwitchMap$ballistics$TrajectoryModel[TrajectoryModel.Pejsa.ordinal()] = 3;

        } catch (NoSuchFieldError e) {

        }
    }
}
