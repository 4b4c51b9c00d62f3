// Stand-in (stubs/): play-services tasks' success listener.
package globals;

public interface ViewHolderBinder {
    void onSuccess(Object result);
}
