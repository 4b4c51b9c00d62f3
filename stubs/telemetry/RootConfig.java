// Stand-in (stubs/): the play-services root telemetry configuration.
package telemetry;

public final class RootConfig {
    public boolean invocationsEnabled;
    public boolean timingEnabled;
    public int batchPeriodMs;
    public int maxInvocations;
    public int version;
}
