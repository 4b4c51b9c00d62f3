package log;

import android.os.Bundle;

// Stand-in (stubs/): the measurement SDK's receiver of error events.
public interface LogCodes {
    void onErrorEvent(String origin, String name, Bundle params);
}
