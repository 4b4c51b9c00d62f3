/*
 * Elevation axis of BallisticPresenter: a zero or negative value reads as Up, labelled hold over,
 * and a positive one as Down, labelled hold under. Its three figures and two values come from
 * MainActivity's elevation fields. setValue writes the offset back with the current sign and then
 * calls state.update().
 */
package ui.ballistics;

import app.ballistics.Turret;
import app.ballistics.ui.BaseBallisticsActivity;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.MainActivity;

public final class ElevationPresenter extends BallisticPresenter {
    @Override
    public final void updateLabel() {
        // Direction here follows the angle from buildResult, while getDirectionLabel follows the
        // sign of state.offset.
        var perspective = angle <= 0 ? VerticalDirection.Up : VerticalDirection.Down;

        label = resources.getString(perspective.equals(VerticalDirection.Up) ? R.string.labelHoldOver : R.string.labelHoldUnder);

        formatLabels();
    }

    @Override
    public final double getLimitFine() {
        // buildResult uses this fine figure for IpHY, the mid figure for Mil and the coarse one
        // for MoA.
        return MainActivity.elevationInchesAt100Yd;
    }

    @Override
    public final double getLimitMid() {
        return MainActivity.elevationClicks;
    }

    @Override
    public final double getLimitCoarse() {
        return MainActivity.elevationMoa;
    }

    @Override
    public final String getDirectionLabel() {
        var direction = getDirection();

        return direction.equals(VerticalDirection.Up)
                ? resources.getString(R.string.labelHoldOver)
                : resources.getString(R.string.labelHoldUnder);
    }

    @Override
    public final double getPrimaryValue() {
        return MainActivity.elevationCentimeters;
    }

    @Override
    public final double getAltValue() {
        return MainActivity.elevationInches;
    }

    @Override
    public final String formatValue(double value) {
        // The arrow after the number is an up-down arrow for zero, a down arrow for Up and an up
        // arrow for Down.
        var perspective = angle <= 0 ? VerticalDirection.Up : VerticalDirection.Down;

        return new StringBuilder()
                .append(resources.getString(R.string.podgrid_value))
                .append(format.format(value))
                .append(value == 0 ? "\u2195" : (perspective.equals(VerticalDirection.Up) ? "\u2193" : "\u2191"))
                .toString();
    }

    @Override
    public final void setValue(double value) {
        // A zero offset counts as Up, so setValue(3) on a zero offset stores -3; only the
        // magnitude of the argument is used.
        if (getDirection().equals(VerticalDirection.Up))
            state.offset = -Math.abs(value);
        else state.offset = Math.abs(value);

        state.update();
    }

    /**
     * Zero falls on the Up side.
     */
    public final VerticalDirection getDirection() {
        return state.offset <= 0
                ? VerticalDirection.Up
                : VerticalDirection.Down;
    }

    public ElevationPresenter(BaseBallisticsActivity activity, Turret state, boolean primary) {
        super(activity, state, primary);
    }
}
