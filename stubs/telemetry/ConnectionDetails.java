// Stand-in (stubs/): a play-services client's connection info.
package telemetry;

public final class ConnectionDetails {
    public ConnectionConfig configuration;
}
