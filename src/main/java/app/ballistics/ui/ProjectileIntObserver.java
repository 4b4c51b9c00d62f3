/*
 * Pushes observed values from the projectile state into ProjectileActivity widgets. Each widget is
 * written only when its shown value differs, so an update does not reset an equal selection or
 * value.
 */
package app.ballistics.ui;

import com.teltario.ballistics.android.activity.ProjectileActivity;

/**
 * Mode 0 syncs the drag function spinner and mode 1 the weight selector. Other modes sync the
 * energy, on its selector in airgun mode and as text otherwise.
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
                // The 0.0001 tolerance skips updates caused only by rounding; 10.00005 against
                // 10.0 leaves the selector untouched.
                if (Math.abs(a.weightSelector.getValue() - d.doubleValue()) > 0.0001) {
                    a.weightSelector.setValue(d);
                }
            }
            // Arrow cases do not fall through, so this branch, though written before case 0, runs
            // only for modes other than 0 and 1.
            default -> {
                Double val = (Double) value;
                ProjectileActivity a3 = this.activity;
                if (a3.state.airgunMode) {
                    if (Math.abs(a3.energySelector.getValue() - val.doubleValue()) > 0.0001) {
                        a3.energySelector.setValue(val);
                    }
                } else {
                    // The text path has no difference check and rewrites the formatted energy on
                    // every change.
                    a3.energyText.setText(a3.decimalFormat.format(val));
                }
            }

            case 0 -> {
                Integer i2 = (Integer) value;
                ProjectileActivity a2 = this.activity;
                // Integer positions are compared exactly, so setSelection runs only on a real
                // change.
                if (a2.projectileSpinner.getSelectedItemPosition() != i2.intValue()) {
                    a2.projectileSpinner.setSelection(i2.intValue());
                }
            }
        }
    }
}
