/*
 * Routes each LiveData value to one setter on MainActivity's atmosphere, elevation, windage,
 * projectile or tile views, with the target picked by the kind fixed at construction. An instance
 * always calls the same setter, so each observed field needs its own observer built with the
 * matching kind.
 */
package app.ballistics.ui;

import android.text.SpannableString;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.MainActivity;

public final class TextBinderObserver implements Observer {
    /**
     * Values 0 to 18 select a specific setter; any other value, negatives included, falls through
     * to the altitude-units setter.
     */
    public final int kind;
    /**
     * The views are read from the activity on every change rather than captured here, so
     * reassigning a view field on the activity affects later updates.
     */
    public final MainActivity activity;

    public TextBinderObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The value is cast without a check: kinds 4 and 6 need a SpannableString and all others a
     * String, so a mismatch throws ClassCastException, while a null value passes the cast and
     * reaches the setter.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                activity.atmosphereView.setTemperature((String) obj);
                break;
            }
            case 1: {
                activity.atmosphereView.setPressure((String) obj);
                break;
            }
            case 2: {
                activity.atmosphereView.setReferenceAtmosphere((String) obj);
                break;
            }
            case 3: {
                activity.elevationView.setAdjustmentUnits((String) obj);
                break;
            }
            case 4: {
                activity.elevationView.setOffset((SpannableString) obj);
                break;
            }
            case 5: {
                activity.topTile.setTopValue((String) obj);
                break;
            }
            case 6: {
                activity.elevationView.setPath((SpannableString) obj);
                break;
            }
            case 7: {
                activity.windageView.setAdjustmentUnits((String) obj);
                break;
            }
            case 8: {
                activity.windageView.setOffset((SpannableString) obj);
                break;
            }
            case 9: {
                activity.windageView.setAdjustmentClicksDirection((String) obj);
                break;
            }
            case 10: {
                activity.projectileView.setProjectileName((String) obj);
                break;
            }
            case 11: {
                activity.projectileView.setProjectileWeight((String) obj);
                break;
            }
            case 12: {
                activity.projectileView.setMuzzleVelocity((String) obj);
                break;
            }
            case 13: {
                activity.projectileView.setProjectileBC((String) obj);
                break;
            }
            case 14: {
                activity.projectileView.setCalculationMethod((String) obj);
                break;
            }
            case 15: {
                activity.bottomTile.setTopLabel((String) obj);
                break;
            }
            case 16: {
                activity.topTile.setBottomValue((String) obj);
                break;
            }
            case 17: {
                activity.secondTile.setTopValue((String) obj);
                break;
            }
            case 18: {
                activity.atmosphereView.setHumidity((String) obj);
                break;
            }
            // For example, a kind of 19 or -1 ends up setting altitude units.
            default: {
                activity.atmosphereView.setAltitudeUnits((String) obj);
                break;
            }
        }
    }
}
