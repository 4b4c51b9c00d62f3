// Stand-in (stubs/): the play-services per-connection telemetry configuration.
package telemetry;

public final class ConnectionConfig {
    public boolean invocationsEnabled;
    public boolean timingEnabled;
    public int[] allowedMethods;
    public int[] blockedMethods;
    public int maxInvocations;
}
