// Stand-in (stubs/): the measurement SDK's one-character consent code ('+' policy, '0' denied,
// '1' granted; anything else uninitialized).
package log;

public final class LogCodeParser {
    public static LogCode fromChar(char c) {
        switch (c) {
            case '+':
                return LogCode.POLICY;
            case '0':
                return LogCode.DENIED;
            case '1':
                return LogCode.GRANTED;
            default:
                return LogCode.UNINITIALIZED;
        }
    }
}
