/*
 * Maps TrajectoryModel ordinals to case numbers: Pejsa to 1, Siacci to 2, and others stay 0. Each
 * assignment catches NoSuchFieldError, so one failed lookup leaves only that slot at 0.
 */
package app.ballistics;

import ballistics.TrajectoryModel;

public abstract class DragModelSwitchMap
{

    public static final int[] SWITCH_MAP_CALCULATION_METHOD = new int[TrajectoryModel.values().length];

    static 
    {
        try
        {
            SWITCH_MAP_CALCULATION_METHOD[TrajectoryModel.Pejsa.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            SWITCH_MAP_CALCULATION_METHOD[TrajectoryModel.Siacci.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
    }
}
