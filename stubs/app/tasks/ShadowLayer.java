// Stand-in (stubs/): the crash reporter's stack-trace trimming strategy interface.
package app.tasks;

public interface ShadowLayer {
    StackTraceElement[] collapseStackTrace(StackTraceElement[] stackTrace);
}
