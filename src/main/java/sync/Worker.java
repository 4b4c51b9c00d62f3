/*
 * execute() sets the flag and wakes every waiter while holding this object's lock, so waiters must
 * wait on this same object.
 */
package sync;

/**
 * The solver's clock: cleared when a run starts, set by execute() when the run finishes, which
 * wakes the run's watch (DelayedAction kind 11).
 */
public final class Worker {
    public boolean enabled;

    public synchronized void execute() {
        this.enabled = true;
        this.notifyAll();
    }
}
