/*
 * Runnable whose kind 0 starts the location service through the shared application object, at most
 * once while its locationIntent stays set; any other kind does nothing.
 */
package app.ballistics.ui;

import android.content.Intent;

import com.teltario.ballistics.android.application.BallisticsApplication;
import com.teltario.ballistics.android.service.LocationService;

public final class ServiceStarterTask implements Runnable {
    public final int kind;

    public ServiceStarterTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BallisticsApplication app = BaseBallisticsActivity.application;
                // The stored Intent doubles as the started flag, so later runs skip startService.
                if (app.locationIntent == null) {
                    app.locationIntent = new Intent(app, LocationService.class);
                    app.startService(app.locationIntent);
                }
                break;
            }
            default: {
                // Nothing to do for other kinds
                break;
            }
        }
    }
}
