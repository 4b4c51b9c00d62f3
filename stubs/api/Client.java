package api;

// Stand-in (stubs/): a play-services API client (Api.Client), as the API manager holds it.
public interface Client {
}
