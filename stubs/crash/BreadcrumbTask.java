// Stand-in (stubs/): the crash reporter's task that writes one line to the breadcrumb log.
package crash;

public final class BreadcrumbTask implements Runnable {
    final BreadcrumbStore store;
    final long timestamp;
    final String message;

    public BreadcrumbTask(BreadcrumbStore store, long timestamp, String message, int kind) {
        this.store = store;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        store.log.add(timestamp + " " + message);
    }
}
