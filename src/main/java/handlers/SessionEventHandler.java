/*
 * A success listener that acts only for kind 1; every other kind ignores the result.
 */
package handlers;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.teltario.ballistics.android.service.LocationService;

/**
 * Receives a task's result; kind 1 is LocationService's last known location, which it publishes.
 */
public final class SessionEventHandler implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public SessionEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 1) {
            // The result is cast and passed on unchanged, so a task that succeeds without a
            // location hands null to publishLocation.
            LocationService.publishLocation((Location) result);
        }
    }
}
