// Stand-in for the library dispatcher that R8 merged into RetryTask's mode 2 (which nothing in the app
// constructs): it hands a value and its payload to its receiver.
package ballistics.dispatch;

import java.io.Serializable;

public class DataDispatcher {
    public Receiver receiver;

    public interface Receiver {
        void deliver(int value, Serializable payload);
    }
}
