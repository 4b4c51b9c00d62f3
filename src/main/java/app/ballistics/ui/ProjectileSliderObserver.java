package app.ballistics.ui;

import com.teltario.ballistics.android.activity.ProjectileActivity;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

/**
 * Mode 0 syncs the value selector, and every other mode syncs the pressure selector.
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
            default -> {
                Double d = (Double) value;
                ProjectileActivity projectileActivity = this.activity;
                LoopingNumberSelectorView rangeView = projectileActivity.pressureSelector;

                // Differences of 0.0001 or less count as equal and leave the selector untouched.
                if (Math.abs(rangeView.getValue() - d.doubleValue()) > 0.0001) {
                    projectileActivity.pressureSelector.setValue(d);
                }
            }

            case 0 -> {
                Double d = (Double) value;

                ProjectileActivity projectileActivity = this.activity;

                LoopingNumberSelectorView rangeView = projectileActivity.velocitySelector;
                if (Math.abs(rangeView.getValue() - d.doubleValue()) > 0.0001) {
                    projectileActivity.velocitySelector.setValue(d);
                }
            }
        }
    }
}
