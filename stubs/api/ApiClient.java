// Stand-in (stubs/): play-services' API client base (GoogleApi) for the fused location client; the
// calls are answered through android.location.LocationManager.
package api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import calls.ApiCall;
import calls.ListenerKey;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    public final Context context;
    public final LocationManager locationManager;
    public final Map<Object, LocationListener> listeners = new HashMap<>();

    public ApiClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Runs a one-off call (such as the last location read) and answers with its result. */
    public Task doRead(int kind, ApiCall call) {
        // Answers on the calling thread with an already finished task, whereas play-services' own
        // doRead sends the call through its API handler.
        return Tasks.forResult(call.remoteCall.call(this));
    }

    /** Stops the updates registered for the key's listener. */
    public Task unregisterListener(ListenerKey key, int methodKey) {
        LocationListener listener = listeners.remove(key.listener);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(listener != null);
    }
}
