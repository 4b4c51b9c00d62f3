/*
 * Speed and direction are captured together when the task is made, so the screen always receives a
 * pair taken from the same reading.
 */
package updates;

import com.teltario.ballistics.android.application.BallisticsApplication;

/**
 * Hands a weather meter's wind speed (mph) and direction (degrees) to the screen in front, on the
 * main thread.
 */
public final class WindUpdate implements Runnable {
    public final BallisticsApplication application;
    public final float speed;
    public final short direction;

    public WindUpdate(BallisticsApplication application, float speed, short direction) {
        this.application = application;
        this.speed = speed;
        this.direction = direction;
    }

    @Override
    public void run() {
        // When no screen is in front, the pair is dropped and not queued for the next screen.
        if (application.currentActivity != null) {
            application.currentActivity.onWindChanged(speed, direction);
        }
    }
}
