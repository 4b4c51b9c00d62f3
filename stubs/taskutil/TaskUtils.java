// Stand-in (stubs/): play-services tasks' Tasks helpers under this name; they are
// DatabaseRecord's forResult and whenAll.
package taskutil;

import app.di.DatabaseRecord;

import java.util.List;

public final class TaskUtils {
    public static globals.Task forResult(Object result) {
        return DatabaseRecord.forResult(result);
    }

    public static globals.Task whenAllTasks(List tasks) {
        return DatabaseRecord.whenAll(tasks);
    }
}
