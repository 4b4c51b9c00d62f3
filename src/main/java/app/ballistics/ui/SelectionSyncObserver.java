/*
 * Pushes observed selection values into the elevation/windage screen's clicks selector and unit
 * spinners. A control is written only when its current value differs, so a value that came from
 * the control itself is not set back onto it.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.ElevationOrWindageActivity;

/**
 * kind picks the control: 0 clicks selector, 1 unit, 2 click unit, anything else adjust unit
 * spinner. Every value must be a non-null Integer.
 */
public final class SelectionSyncObserver implements Observer {

    public final int kind;
    public final ElevationOrWindageActivity activity;

    public SelectionSyncObserver(ElevationOrWindageActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        switch (kind) {

            case 0:

                onClicksChanged((Integer) o);
                break;

            case 1:

                onUnitChanged((Integer) o);
                break;

            case 2:

                onClickUnitChanged((Integer) o);
                break;

            default:

                onAdjustUnitChanged((Integer) o);
        }
    }

    private void onClicksChanged(Integer clicks) {

        // The comparison unboxes clicks and casts the selector value to int, so numeric values are
        // compared rather than references.
        if (clicks != (int) activity.clicksSelector.getValue()) {

            activity.clicksSelector.setValue(clicks.intValue());
        }
    }

    private void onUnitChanged(Integer unitId) {

        // Compares by unboxed int position; for example, position 2 with value 2 leaves the
        // spinner alone and fires no further selection event.
        if (activity.unitSpinner.getSelectedItemPosition() != unitId) {

            activity.unitSpinner.setSelection(unitId);
        }
    }

    private void onClickUnitChanged(Integer clickUnitId) {

        if (activity.clickUnitSpinner.getSelectedItemPosition() != clickUnitId) {

            activity.clickUnitSpinner.setSelection(clickUnitId);
        }
    }

    private void onAdjustUnitChanged(Integer adjustUnitId) {

        if (activity.adjustUnitSpinner.getSelectedItemPosition() != adjustUnitId) {

            activity.adjustUnitSpinner.setSelection(adjustUnitId);
        }
    }
}
