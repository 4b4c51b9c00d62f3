// Stand-in (stubs/): the crash reporter's log store interface.
package reporting;

public interface ReportLogger {
    String getIdentifier();

    void reset();

    void record(String name, long value);
}
