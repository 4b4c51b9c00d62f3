package telemetry;

// Stand-in (stubs/): a play-services client's connection info.
public final class ConnectionDetails {
    public ConnectionConfig configuration;
}
