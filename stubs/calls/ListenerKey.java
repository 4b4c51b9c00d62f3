// Stand-in (stubs/): play-services' key of a registered listener (the listener and its type name).
package calls;

public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
