// Stand-in (stubs/): play-services tasks' success continuation (settings in, a task out).
package globals;

public interface ResultCallback {
    Task submitReports(Object settings);
}
