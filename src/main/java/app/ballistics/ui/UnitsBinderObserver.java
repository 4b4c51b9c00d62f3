/*
 * Routes each LiveData value to one setter on MainActivity's atmosphere, elevation, windage,
 * projectile or tile views, chosen by the kind fixed at construction. It complements
 * TextBinderObserver: both target the same views, but this class handles their units, adjustments,
 * clicks, drag model and the remaining tile fields. An instance always calls one setter, so each
 * observed field needs its own observer with the matching kind.
 */
package app.ballistics.ui;

import android.text.SpannableString;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.MainActivity;

public final class UnitsBinderObserver implements Observer {
    /**
     * Values 0 to 18 pick a specific setter; every other value, negatives included, sets the
     * barometric locus.
     */
    public final int kind;
    /**
     * Views are fetched from the activity at each change, so reassigning a view field on the
     * activity affects later updates.
     */
    public final MainActivity activity;

    public UnitsBinderObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                activity.atmosphereView.setTemperatureUnits((String) obj);
                break;
            }
            case 1: {
                activity.atmosphereView.setPressureUnits((String) obj);
                break;
            }
            case 2: {
                activity.elevationView.setAdjustment((String) obj);
                break;
            }
            case 3: {
                activity.elevationView.setAdjustmentDirection((String) obj);
                break;
            }
            case 4: {
                activity.elevationView.setAdjustmentClicks((String) obj);
                break;
            }
            case 5: {
                activity.elevationView.setAdjustmentClicksDirection((String) obj);
                break;
            }
            case 6: {
                activity.windageView.setAdjustment((String) obj);
                break;
            }
            case 7: {
                activity.windageView.setAdjustmentDirection((String) obj);
                break;
            }
            case 8: {
                activity.windageView.setAdjustmentClicks((String) obj);
                break;
            }
            case 9: {
                // This sets the windage path; the elevation path and both offsets go through
                // TextBinderObserver instead.
                activity.windageView.setPath((SpannableString) obj);
                break;
            }
            case 10: {
                activity.topTile.setTopLabel((String) obj);
                break;
            }
            case 11: {
                activity.projectileView.setProjectileWeightUnits((String) obj);
                break;
            }
            case 12: {
                activity.projectileView.setMuzzleVelocityUnits((String) obj);
                break;
            }
            case 13: {
                activity.projectileView.setDragModel((String) obj);
                break;
            }
            case 14: {
                activity.bottomTile.setTopValue((String) obj);
                break;
            }
            case 15: {
                activity.bottomTile.setBottomValue((String) obj);
                break;
            }
            case 16: {
                activity.bottomTile.setBottomLabel((String) obj);
                break;
            }
            case 17: {
                activity.secondTile.setBottomValue((String) obj);
                break;
            }
            case 18: {
                activity.atmosphereView.setAltitude((String) obj);
                break;
            }
            // For example, a kind of 19 or -1 sets the barometric locus.
            default: {
                activity.atmosphereView.setBarometricLocus((String) obj);
                break;
            }
        }
    }
}
