/*
 * A runnable posted to the UI thread; only kind 0 does anything, and other kinds are ignored.
 */
package ui;

import android.view.View;

import com.teltario.ballistics.android.activity.WeatherMeterActivity;

/**
 * Screen updates run on the UI thread; kind 0 follows a stopped BLE scan by hiding the progress bar.
 */
public final class StatusUpdater implements Runnable {
    public final int kind;
    public final WeatherMeterActivity activity;

    public StatusUpdater(int kind, WeatherMeterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the views around it
            // do not shift.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
