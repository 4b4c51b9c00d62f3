// Stand-in (stubs/): the play-services API manager (not public API): its connected clients by
// key, the handler that takes telemetry reports, and whether telemetry is reported at all.
package app.tasks;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class ApiManager {
    public final Map<SharedPaint, ConnectedClient> clients = new HashMap<>();
    public final Handler handler;
    public boolean telemetryDisabled;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }

    public boolean shouldReport() {
        if (telemetryDisabled) {
            return false;
        }
        telemetry.RootConfig conf = (telemetry.RootConfig) telemetry.RootConfigManager.getInstance().config;
        return conf == null || conf.invocationsEnabled;
    }
}
