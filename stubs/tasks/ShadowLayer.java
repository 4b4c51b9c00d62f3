// Stand-in (stubs/): play-services' listener-holder notifier (tells one listener of a location result).
package tasks;

import holder.LocationServiceHolder;

public interface ShadowLayer {
    void onLocationResult(LocationServiceHolder holder);
}
