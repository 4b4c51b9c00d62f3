package collections;

import java.util.HashSet;

// Stand-in (stubs/): a set of event names used by the analytics connector.
public final class NameSet extends HashSet<String> {
}
