// Stand-in for the in-app review's service connection; requests run on the main thread's handler.
package connection;

import android.os.Handler;
import android.os.Looper;

public class ServiceBinder {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
