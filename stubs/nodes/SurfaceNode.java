package nodes;

import crash.BreadcrumbStore;

// Stand-in (stubs/): the crash reporter's breadcrumb handler, which hands analytics events to the
// breadcrumb store.
public abstract class SurfaceNode {
    public BreadcrumbStore store;
}
