// Stand-in for the Play services Task that the in-app review calls return: completes once, with a result
// or an exception, and calls its completion listeners then (or at once when added after completion).
package tasks;

import java.util.ArrayList;

public class PendingTask {
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        exception = error;
        // Runs listeners here; Play services' Task posts them to the main thread.
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    public PendingTask addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Never throws, unlike Play services' Task when incomplete or failed.
     */
    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
