// Stand-in (stubs/): a library helper created with its owning adapter; no member is used.
package events;

public final class EventHelper {
    public final Object owner;

    public EventHelper(Object owner) {
        this.owner = owner;
    }
}
