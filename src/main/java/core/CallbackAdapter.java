/*
 * Dispatches on the kind fixed at construction: onLocationResult acts only for kind 0 and
 * onChanged only for kind 3, and every other kind is ignored. The target is typed Object and cast
 * in each branch, so a kind paired with the wrong target fails with ClassCastException when the
 * callback fires.
 */
package core;

import androidx.lifecycle.Observer;

import app.adapter.DelegateAdapter;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.teltario.ballistics.android.activity.WindActivity;

import holder.LocationServiceHolder;

/**
 * One callback class shared by several parts; kind picks the branch and each branch casts target
 * to the type it needs. Kind 0 is LocationService's location callback; kind 3 observes the wind
 * screen's wind speed.
 */
public class CallbackAdapter extends LocationCallback implements Observer {

    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0: a location result goes to its service the way play services notify a registered
     * listener, through a holder of the listener's owner and a notifier carrying the result.
     */
    @Override
    public void onLocationResult(LocationResult result) {
        if (kind == 0) {
            // A new holder carrying this adapter's target is built for every result and handed to
            // a DelegateAdapter that wraps the result.
            LocationServiceHolder holder = new LocationServiceHolder(kind);
            holder.target = target;
            new DelegateAdapter(kind, result).onLocationResult(holder);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 3: {
                Integer num = (Integer) obj;
                WindActivity activity = (WindActivity) this.target;
                // Each widget is written only when it differs from the value.
                if ((int) activity.speedSelector.getValue() != num.intValue()) {
                    activity.speedSelector.setValue(num.doubleValue());
                }
                if (activity.speedMeter.getWindSpeed() != num.intValue()) {
                    activity.speedMeter.setWindSpeed(num);
                }
                return;
            }
            default:
                return;
        }
    }
}
