package measurement;

import android.os.Bundle;

// Stand-in (stubs/): the measurement SDK's event listener interface.
public interface EventListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
