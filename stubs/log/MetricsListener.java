package log;

import java.io.IOException;
import java.util.Map;

// Stand-in (stubs/): the measurement SDK's network callback.
public interface MetricsListener {
    void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers);
}
