// Stand-in (stubs/): the measurement SDK's receiver of error events.
package log;

import android.os.Bundle;

public interface LogCodes {
    void onErrorEvent(String origin, String name, Bundle params);
}
