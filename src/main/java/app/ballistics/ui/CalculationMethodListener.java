/*
 * Reacts to check-state changes on the calculation-method screen's radio buttons. Mode 0 handles
 * the trajectory-model group, and any other mode handles the Pejsa reference-curve group. Both
 * paths restyle the button on every change. For the newly checked button they map it to an enum
 * value, write that value to the shared static projectile in BaseBallisticsActivity, copy its code
 * into the activity's state and save that state.
 */
package app.ballistics.ui;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import ballistics.Projectile;
import ballistics.ProjectileType;
import app.ballistics.TrajectoryConfiguration;
import ballistics.TrajectoryModel;

import com.teltario.ballistics.android.activity.CalculationMethodActivity;

import java.security.InvalidParameterException;

public final class CalculationMethodListener implements CompoundButton.OnCheckedChangeListener {

    public final CalculationMethodActivity activity;
    /**
     * 0 routes to model handling and every other value to curve handling, so one listener class
     * serves both radio groups.
     */
    public final int mode;

    public CalculationMethodListener(CalculationMethodActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(@NonNull CompoundButton compoundButton, boolean isChecked) {

        switch (mode) {

            case 0:

                onCheckedChangedModel(compoundButton, isChecked);
                break;

            default:

                onCheckedChangedCurve(compoundButton, isChecked);
        }

    }

    private void onCheckedChangedModel(@NonNull CompoundButton compoundButton, boolean isChecked) {

        // The cast throws ClassCastException if the listener is attached to a compound button that
        // is not a RadioButton.
        RadioButton radioButton = (RadioButton) compoundButton;

        // Runs for both the unchecked and the checked button, so the old selection loses its
        // checked style while the new one gains it.
        CalculationMethodActivity.updateRadioStyle(radioButton, isChecked);

        // Only react to the button that became checked.
        if (isChecked) {

            final TrajectoryModel model;

            if (radioButton.equals(activity.pointMassRadio)) {

                model = TrajectoryModel.PointMass;

                // Disable Pejsa specific options.
                activity.resetCurveOptions();

            } else if (radioButton.equals(activity.siacciRadio)) {

                model = TrajectoryModel.Siacci;

                // Disable Pejsa specific options.
                activity.resetCurveOptions();

            } else if (radioButton.equals(activity.pejsaRadio)) {

                model = TrajectoryModel.Pejsa;

                // Enable Pejsa specific options.
                activity.enableCurveOptions();

            } else {

                // Thrown after the button has already been restyled, so this listener must only be
                // attached to the three model radio buttons.
                throw new InvalidParameterException(
                        "Parameter [radioButton] is not a calculation method radio button!");
            }

            Projectile configuration = BaseBallisticsActivity.projectile;

            // Re-checking the model already in use skips both the assignment and updateRange, so
            // the range is recomputed only on a real change.
            if (configuration.trajectoryModel != model) {

                configuration.trajectoryModel = model;
                configuration.updateRange();
            }

            // The code is written even when the model did not change, so the state always mirrors
            // the checked button.
            activity.state.calculationMethodId = model.code;

            try {

                // A reset failure is only logged at debug level, so the state is still saved
                // below.
                BaseBallisticsActivity.resetModel();

            } catch (Exception e) {

                Log.d("CalculationMethodActivity",
                        "The ballistics model is not in the correct state for resetting");
            }

            activity.state.save();
        }
    }

    private void onCheckedChangedCurve(@NonNull CompoundButton compoundButton, boolean isChecked) {

        RadioButton radioButton = (RadioButton) compoundButton;

        CalculationMethodActivity.updateRadioStyle(radioButton, isChecked);

        // Only react to the button that became checked.
        if (isChecked) {

            final ProjectileType type;

            if (radioButton.equals(activity.defaultCurveRadio)) {

                type = ProjectileType.Default;

            } else if (radioButton.equals(activity.m2CurveRadio)) {

                type = ProjectileType.M2;

            } else if (radioButton.equals(activity.airgunCurveRadio)) {

                type = ProjectileType.Airgun;

            } else {

                // The same rule as the model group applies: only the three curve radio buttons may
                // use this listener.
                throw new InvalidParameterException(
                        "Parameter [radioButton] is not a Pejsa reference curve radio button!");
            }

            // The model takes the curve for its next solve, and the profile stores its code.
            BaseBallisticsActivity.projectile.setProjectileType(type);
            TrajectoryConfiguration settings = activity.state;
            settings.pejsaZonesTypeId = type.code;
            // Persists the curve code right away, with no check for whether it changed.
            settings.save();
        }
    }
}
