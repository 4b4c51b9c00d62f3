/*
 * Windage axis of BallisticPresenter: a zero or negative value reads as Left and a positive one as
 * Right. Its three figures and two values come from MainActivity's windage fields. setValue writes
 * the offset back with the current sign and then calls state.update().
 */
package ui.ballistics;

import app.ballistics.Turret;
import app.ballistics.ui.BaseBallisticsActivity;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.MainActivity;

public final class HorizontalPresenter extends BallisticPresenter {
    @Override
    public final void updateLabel() {
        // Direction here follows the angle from buildResult, while getDirectionLabel follows the
        // sign of state.offset through getSide.
        var perspective = angle <= 0 ? HorizontalDirection.Left : HorizontalDirection.Right;
        label = resources.getString(perspective.equals(HorizontalDirection.Left) ? R.string.labelLeft : R.string.labelRight);

        formatLabels();
    }

    @Override
    public final double getLimitFine() {
        // buildResult uses this fine figure for IpHY, the mid figure for Mil and the coarse one
        // for MoA.
        return MainActivity.windageInchesAt100Yd;
    }

    @Override
    public final double getLimitMid() {
        return MainActivity.windageClicks;
    }

    @Override
    public final double getLimitCoarse() {
        return MainActivity.windageMoa;
    }

    @Override
    public final String getDirectionLabel() {
        var side = getSide();
        return side.equals(HorizontalDirection.Left)
                ? resources.getString(R.string.labelLeft)
                : resources.getString(R.string.labelRight);
    }

    @Override
    public final double getPrimaryValue() {
        return MainActivity.windageCentimeters;
    }

    @Override
    public final double getAltValue() {
        return MainActivity.windageInches;
    }

    @Override
    public final String formatValue(double mil) {
        // The arrow after the number is a left-right arrow for zero, a right arrow for Left and a
        // left arrow for Right.
        var perspective = angle <= 0 ? HorizontalDirection.Left : HorizontalDirection.Right;
        return new StringBuilder()
                .append(resources.getString(R.string.podgrid_wind_value))
                .append(format.format(mil))
                .append(mil == 0 ? "\u2194" : (perspective.equals(HorizontalDirection.Left) ? "\u2192" : "\u2190"))
                .toString();
    }

    @Override
    public final void setValue(double targetSpeedInInches) {
        // A zero offset counts as Left, so a value of 2 on a zero offset stores -2; only the
        // magnitude of the argument is used.
        if(getSide().equals(HorizontalDirection.Left))
            state.offset = -Math.abs(targetSpeedInInches);
        else state.offset = Math.abs(targetSpeedInInches);

        state.update();
    }

    /**
     * Zero falls on the Left side.
     */
    public final HorizontalDirection getSide() {
        return state.offset <= 0
                ? HorizontalDirection.Left
                : HorizontalDirection.Right;
    }

    public HorizontalPresenter(BaseBallisticsActivity activity, Turret state, boolean primary) {
        super(activity, state, primary);
    }


}
