// Stand-in (stubs/): the crash reporter's custom-keys map, which holds at most maxSize keys.
package settings;

import java.util.HashMap;

public final class BoundedMap extends HashMap<String, String> {
    public final int maxSize;

    public BoundedMap(int maxSize) {
        this.maxSize = maxSize;
    }
}
