// Maps this obfuscated name to androidx.collection's SimpleArrayMap (served).
package collection;

import androidx.collection.SimpleArrayMap;

public class ItemMap extends SimpleArrayMap {
    public ItemMap(int capacity) {
        super(capacity);
    }
}
