// Stand-in (stubs/): the crash reporter's breadcrumb handler, which hands analytics events to the
// breadcrumb store.
package nodes;

import crash.BreadcrumbStore;

public abstract class SurfaceNode {
    public BreadcrumbStore store;
}
