// Stand-in (stubs/): play-services' holder of a registered listener; target is the listener's owner.
package holder;

public final class LocationServiceHolder {
    public final int kind;
    public Object target;

    public LocationServiceHolder(int kind) {
        this.kind = kind;
    }
}
