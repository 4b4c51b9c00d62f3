package app.tasks;

// Stand-in (stubs/): the crash reporter's stack-trace trimming strategy interface.
public interface ShadowLayer {
    StackTraceElement[] collapseStackTrace(StackTraceElement[] stackTrace);
}
