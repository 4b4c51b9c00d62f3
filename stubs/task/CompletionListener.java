package task;

// Stand-in (stubs/): the play-services tasks completion listener, under the name the code uses.
public interface CompletionListener {
    void onResult(TaskResult task);
}
