package globals;

// Stand-in (stubs/): play-services tasks' success continuation (settings in, a task out).
public interface ResultCallback {
    Task submitReports(Object settings);
}
