// Stand-in (stubs/): a set of event names used by the analytics connector.
package collections;

import java.util.HashSet;

public final class NameSet extends HashSet<String> {
}
