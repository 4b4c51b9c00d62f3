// Stand-in for the Play services task completion listener.
package tasks;

public interface OnCompleteListener {
    void onComplete(PendingTask task);
}
