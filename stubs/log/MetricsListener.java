// Stand-in (stubs/): the measurement SDK's network callback.
package log;

import java.io.IOException;
import java.util.Map;

public interface MetricsListener {
    void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers);
}
