// Maps this name onto a real play-services Task (served): the finished task a listener is given.
package task;

import com.google.android.gms.tasks.Task;

public final class TaskResult {
    public final Task task;
    public final boolean canceled;

    public TaskResult(Task task) {
        this.task = task;
        this.canceled = task.isCanceled();
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public Exception getException() {
        return task.getException();
    }
}
