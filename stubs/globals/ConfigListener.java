package globals;

// Stand-in (stubs/): play-services tasks' canceled listener.
public interface ConfigListener {
    void signalDone();
}
