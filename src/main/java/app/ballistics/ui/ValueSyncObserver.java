package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.ElevationOrWindageActivity;

/**
 * kind picks the control: 0 distance, 1 clicks, 2 list spinner, anything else direction spinner.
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

                onDistanceChanged((Double) o);
                break;

            case 1:

                onClickChanged((Double) o);
                break;

            case 2:

                onListChanged((Integer) o);
                break;

            default:

                onDirectionChanged((Integer) o);
        }
    }

    private void onDistanceChanged(Double distance) {

        // Differences of 1e-4 or less count as equal, so rounding noise does not set the selector
        // again.
        if (Math.abs(distance - activity.distanceSelector.getValue()) > 1e-4) {

            activity.distanceSelector.setValue(distance);
        }
    }

    private void onClickChanged(Double clicks) {

        // Same 1e-4 tolerance as distance.
        if (Math.abs(activity.clickSelector.getValue() - clicks) > 1e-4) {

            activity.clickSelector.setValue(clicks);
        }
    }

    private void onListChanged(Integer listId) {

        // The selection is set only when the position differs, so repeating the same value leaves
        // the spinner untouched.
        if (activity.listSpinner.getSelectedItemPosition() != listId) {

            activity.listSpinner.setSelection(listId);
        }
    }

    private void onDirectionChanged(Integer directionId) {

        if (activity.directionSpinner.getSelectedItemPosition() != directionId) {

            activity.directionSpinner.setSelection(directionId);
        }
    }
}
