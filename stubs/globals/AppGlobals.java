package globals;

// Stand-in (stubs/): play-services tasks' failure listener.
public interface AppGlobals {
    void onFailure(Exception e);
}
