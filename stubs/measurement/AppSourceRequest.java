// Stand-in (stubs/): the privacy-sandbox measurement request type AppSourceRequest (ads-adservices, not served).
package measurement;

public final class AppSourceRequest {
}
