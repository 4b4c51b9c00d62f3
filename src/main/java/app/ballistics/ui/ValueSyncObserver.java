/*
 * Pushes observed values into the elevation/windage screen's click-value and offset selectors and
 * its mil-standard and direction spinners. Doubles are compared within a tolerance and spinner
 * positions exactly, and a control is written only when it differs.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.ElevationOrWindageActivity;

/**
 * kind picks the control: 0 click value, 1 offset, 2 mil standard, anything else direction spinner.
 * Values must be a Double for 0 and 1 and an Integer otherwise; null fails on unboxing.
 */
public final class ValueSyncObserver implements Observer {

    public final int kind;
    public final ElevationOrWindageActivity activity;

    public ValueSyncObserver(ElevationOrWindageActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        switch (kind) {

            case 0:

                onClickValueChanged((Double) o);
                break;

            case 1:

                onOffsetChanged((Double) o);
                break;

            case 2:

                onMilStandardChanged((Integer) o);
                break;

            default:

                onDirectionChanged((Integer) o);
        }
    }

    private void onClickValueChanged(Double clickValue) {

        // With the selector at 0.25, an incoming 0.25005 differs by 5e-5 and is ignored, while
        // 0.2502 differs by 2e-4 and is written.
        if (Math.abs(clickValue - activity.clickValueSelector.getValue()) > 1e-4) {

            activity.clickValueSelector.setValue(clickValue);
        }
    }

    private void onOffsetChanged(Double offset) {

        // Same 1e-4 tolerance as the click value.
        if (Math.abs(activity.offsetSelector.getValue() - offset) > 1e-4) {

            activity.offsetSelector.setValue(offset);
        }
    }

    private void onMilStandardChanged(Integer milStandardId) {

        // Spinner positions compare as unboxed ints, so an equal position skips setSelection.
        if (activity.milStandardSpinner.getSelectedItemPosition() != milStandardId) {

            activity.milStandardSpinner.setSelection(milStandardId);
        }
    }

    private void onDirectionChanged(Integer directionId) {

        // The direction id is used directly as the spinner position, as with the other spinners.
        if (activity.directionSpinner.getSelectedItemPosition() != directionId) {

            activity.directionSpinner.setSelection(directionId);
        }
    }
}
