package collection;

import androidx.collection.SimpleArrayMap;

// Maps this obfuscated name to androidx.collection's SimpleArrayMap (served).
public class ItemMap extends SimpleArrayMap {
    public ItemMap(int capacity) {
        super(capacity);
    }
}
