// Stand-in (stubs/): play-services tasks' failure listener.
package globals;

public interface AppGlobals {
    void onFailure(Exception e);
}
