// Stand-in (stubs/): lifecycle's CreationExtras (lifecycle 2.5+, not the served 2.2.0).
package viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes a raw public map, unlike lifecycle's abstract CreationExtras read through get(Key).
 */
public final class CreationExtras {
    public final Map<Object, Object> map = new HashMap<>();
}
