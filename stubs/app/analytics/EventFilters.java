// Stand-in (stubs/): the analytics connector's filter of event names it does not forward. The
// connector's own list is not available here, so the set starts empty.
package app.analytics;

import collections.NameSet;

public final class EventFilters {
    public static final NameSet excludedNames = new NameSet();
}
