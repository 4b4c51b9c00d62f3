/*
 * The three floats are captured at construction and passed on in the same order. Callers must
 * therefore give latitude, longitude, altitude or azimuth, pitch, roll in that order.
 */
package updates;

import com.teltario.ballistics.android.application.BallisticsApplication;

/**
 * Hands a position or orientation reading to the screen in front, on the main thread. Kind 1 is a
 * location fix (latitude, longitude, altitude); kind 0 an orientation (azimuth, pitch, roll).
 */
public final class PositionUpdate implements Runnable {
    public final BallisticsApplication application;
    public final float first, second, third;
    public final int kind;

    public PositionUpdate(BallisticsApplication application, float first, float second, float third, int kind) {
        this.application = application;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When no screen is in front, the reading is dropped.
        if (application.currentActivity == null) {
            return;
        }
        // Only kind 1 is treated as a location; every other kind, not just 0, goes to
        // onOrientationChanged.
        if (kind == 1) {
            application.currentActivity.onLocationChanged(first, second, third);
        } else {
            application.currentActivity.onOrientationChanged(first, second, third);
        }
    }
}
