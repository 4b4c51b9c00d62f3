// Stand-in (stubs/): the measurement SDK's event listener interface.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
