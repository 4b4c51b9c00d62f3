package log;

// Stand-in (stubs/): the measurement SDK's consent status.
public enum LogCode {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
