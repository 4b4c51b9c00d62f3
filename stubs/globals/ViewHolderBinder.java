package globals;

// Stand-in (stubs/): play-services tasks' success listener.
public interface ViewHolderBinder {
    void onSuccess(Object result);
}
