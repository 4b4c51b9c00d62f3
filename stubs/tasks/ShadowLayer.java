package tasks;

import holder.LocationServiceHolder;

// Stand-in (stubs/): play-services' listener-holder notifier (tells one listener of a location result).
public interface ShadowLayer {
    void onLocationResult(LocationServiceHolder holder);
}
