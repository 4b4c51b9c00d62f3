// Stand-in (stubs/): a play-services service client with its connection details.
package telemetry;

public class ServiceClient implements api.Client {
    public ConnectionDetails connectionDetails;
    public int clientVersion;
    public boolean connecting;

    public boolean isConnecting() {
        return connecting;
    }
}
