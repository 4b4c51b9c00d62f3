package app.ballistics.ui;

import com.teltario.ballistics.android.activity.ProjectileActivity;

/**
 * Mode 0 syncs the projectile spinner and mode 1 the zero range. Other modes sync the airgun value
 * or the scope height text.
 */
public final class ProjectileIntObserver implements androidx.lifecycle.Observer {
    public final int mode;

    public final ProjectileActivity activity;

    public ProjectileIntObserver(ProjectileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 1 -> {
                Double d = (Double) value;
                ProjectileActivity a = this.activity;
                // Changes of 0.0001 or less are ignored, so an equal value is not pushed back into
                // the selector.
                if (Math.abs(a.zeroRangeSelector.getValue() - d.doubleValue()) > 0.0001) {
                    a.zeroRangeSelector.setValue(d);
                }
            }
            // Arrow cases never fall through, so placing default before case 0 changes nothing.
            default -> {
                Double val = (Double) value;
                ProjectileActivity a3 = this.activity;
                if (a3.state.airgunMode) {
                    if (Math.abs(a3.scopeHeightSelector.getValue() - val.doubleValue()) > 0.0001) {
                        a3.scopeHeightSelector.setValue(val);
                    }
                } else {
                    a3.airgunLabel.setText(a3.decimalFormat.format(val));
                }
            }

            case 0 -> {
                Integer i2 = (Integer) value;
                ProjectileActivity a2 = this.activity;
                if (a2.projectileSpinner.getSelectedItemPosition() != i2.intValue()) {
                    a2.projectileSpinner.setSelection(i2.intValue());
                }
            }
        }
    }
}
