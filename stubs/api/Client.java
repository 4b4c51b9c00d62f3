// Stand-in (stubs/): a play-services API client (Api.Client), as the API manager holds it.
package api;

public interface Client {
}
