/*
 * Pushes observed doubles into one of two selectors on ProjectileActivity, writing only when the
 * value moved by more than 0.0001.
 */
package app.ballistics.ui;

import com.teltario.ballistics.android.activity.ProjectileActivity;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

/**
 * Mode 0 syncs the BC selector, and every other mode syncs the muzzle velocity selector.
 */
public final class ProjectileSliderObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final ProjectileActivity activity;

    public ProjectileSliderObserver(ProjectileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            // Although listed first, this branch is used only for modes other than 0, because
            // arrow cases do not fall through.
            default -> {
                Double d = (Double) value;
                ProjectileActivity projectileActivity = this.activity;
                LoopingNumberSelectorView selector = projectileActivity.velocitySelector;

                // A gap of 0.0001 or less counts as equal, so 2800.00005 against 2800.0 causes no
                // setValue.
                if (Math.abs(selector.getValue() - d.doubleValue()) > 0.0001) {
                    projectileActivity.velocitySelector.setValue(d);
                }
            }

            case 0 -> {
                Double d = (Double) value;

                ProjectileActivity projectileActivity = this.activity;

                LoopingNumberSelectorView selector = projectileActivity.bcSelector;
                if (Math.abs(selector.getValue() - d.doubleValue()) > 0.0001) {
                    projectileActivity.bcSelector.setValue(d);
                }
            }
        }
    }
}
