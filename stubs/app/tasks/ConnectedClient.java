// Stand-in (stubs/): the play-services API manager's state of one connected client.
package app.tasks;

public final class ConnectedClient {
    public final api.Client client;
    public int invocationCount;

    public ConnectedClient(api.Client client) {
        this.client = client;
    }
}
