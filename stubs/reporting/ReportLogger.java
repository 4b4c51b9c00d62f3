package reporting;

// Stand-in (stubs/): the crash reporter's log store interface.
public interface ReportLogger {
    String getIdentifier();

    void reset();

    void record(String name, long value);
}
