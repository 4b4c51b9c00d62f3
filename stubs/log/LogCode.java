// Stand-in (stubs/): the measurement SDK's consent status.
package log;

public enum LogCode {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
