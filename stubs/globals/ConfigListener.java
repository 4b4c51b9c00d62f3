// Stand-in (stubs/): play-services tasks' canceled listener.
package globals;

public interface ConfigListener {
    void signalDone();
}
