// Stand-in for the Play services TaskCompletionSource: the producer side of a PendingTask.
package tasks;

public class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception error) {
        task.setException(error);
    }
}
