// Stand-in (stubs/): the handler callback a library binds to the main looper with its owner; it
// handles no message itself, so each goes on to the handler.
package messages;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final Object owner;

    public MessageCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
