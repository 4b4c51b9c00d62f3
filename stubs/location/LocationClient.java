// Stand-in (stubs/): play-services' fused location client. Updates and the last location come from
// android.location.LocationManager (GPS for high accuracy, else the network provider).
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import api.ApiClient;
import api.ApiOptionDefaults;
import api.ApiSettings;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class LocationClient extends ApiClient {
    public static final Object API = "LocationServices.API";

    public LocationClient(Context context, Object api, ApiOptionDefaults options, ApiSettings settings) {
        super(context);
    }

    public static String providerFor(int priority) {
        // Only priority 100 (high accuracy) uses GPS, and every other priority, passive included,
        // actively asks the network provider, whereas the fused client chooses its own sources.
        return priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    public Task requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        // A second request with the same callback replaces the first, as the fused client does.
        LocationListener previous = listeners.put(callback, listener);
        if (previous != null) locationManager.removeUpdates(previous);
        locationManager.requestLocationUpdates(providerFor(request.getPriority()), request.getIntervalMillis(),
                request.getMinUpdateDistanceMeters(), listener, looper);
        return Tasks.forResult(null);
    }
}
