// Stand-in (stubs/): play-services' remote call that reads the last known location, here from
// android.location.LocationManager (GPS first, then the network provider).
package remote;

import android.location.Location;
import android.location.LocationManager;

import api.ApiClient;

public final class LastLocationCall {
    public static final LastLocationCall INSTANCE = new LastLocationCall();

    public Object call(ApiClient client) {
        Location location = client.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : client.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
