/*
 * Posted to the main thread, the task uses its kind to call one of three callbacks on the
 * application's current screen: 0 calls onSensorsStarted, 1 calls onSensorsStopped and 2 calls
 * onReadyForAim.
 */
package ballistics.ui;

import com.teltario.ballistics.android.application.BallisticsApplication;

/**
 * A weather meter's connection news for the screen in front, on the main thread: 0 the device is
 * not a supported meter, 1 connected, 2 disconnected.
 */
public final class UiUpdateTask implements Runnable {
    public final BallisticsApplication application;
    public final int kind;

    public UiUpdateTask(BallisticsApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When no screen is in front, the update is dropped and is not kept for a later screen.
        // Any kind other than 0, 1 or 2 does nothing either.
        if (application.currentActivity == null) {
            return;
        }
        switch (kind) {
            case 0:
                application.currentActivity.onSensorsStarted();
                break;
            case 1:
                application.currentActivity.onSensorsStopped();
                break;
            case 2:
                application.currentActivity.onReadyForAim();
                break;
            default:
                break;
        }
    }
}
