// Stand-in (stubs/): the privacy-sandbox measurement calls that this platform level lacks.
package measurement;

public final class SharedPaint {
    public static void appSourceUnsupported() {
        throw new UnsupportedOperationException("registerAppSource is not supported");
    }

    public static void webSourceUnsupported() {
        throw new UnsupportedOperationException("registerWebSource is not supported");
    }

    public static void webTriggerUnsupported() {
        throw new UnsupportedOperationException("registerWebTrigger is not supported");
    }
}
