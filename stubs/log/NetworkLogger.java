// Stand-in (stubs/): the measurement SDK's upload response handler.
package log;

import java.io.IOException;
import java.util.Map;

public interface NetworkLogger {
    void onResponse(String url, int status, IOException error, byte[] body, Map headers);
}
