/*
 * Value and kind are captured when the task is made, so the screen gets the reading as it was when
 * posted. The kind is passed through for the screen to interpret.
 */
package updates;

import com.teltario.ballistics.android.application.BallisticsApplication;

/**
 * Hands one ambient sensor reading to the screen in front, on the main thread. Kind 0 is relative
 * humidity (%), 1 temperature (degrees C), 2 pressure (hPa).
 */
public final class EnvironmentUpdate implements Runnable {
    public final BallisticsApplication application;
    public final float value;
    public final int kind;

    public EnvironmentUpdate(BallisticsApplication application, float value, int kind) {
        this.application = application;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When no screen is in front, the reading is dropped and not queued.
        if (application.currentActivity != null) {
            application.currentActivity.onEnvironmentChanged(value, kind);
        }
    }
}
