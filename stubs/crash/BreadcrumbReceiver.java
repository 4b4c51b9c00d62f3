package crash;

// Stand-in (stubs/): the crash reporter's breadcrumb handler under the name DelegateAdapter casts to.
public class BreadcrumbReceiver extends nodes.SurfaceNode {
}
