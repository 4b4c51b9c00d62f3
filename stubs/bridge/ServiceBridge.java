// Stand-in (stubs/): the analytics connector's holder of the crash reporter's listener.
package bridge;

public final class ServiceBridge {
    public final Object service;

    public ServiceBridge(Object service) {
        this.service = service;
    }
}
