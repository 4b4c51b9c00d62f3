// Stand-in (stubs/): the play-services tasks completion listener, under the name the code uses.
package task;

public interface CompletionListener {
    void onResult(TaskResult task);
}
