// Stand-in (stubs/): the crash reporter's breadcrumb handler under the name DelegateAdapter casts to.
package crash;

public class BreadcrumbReceiver extends nodes.SurfaceNode {
}
