package measurement;

// Stand-in (stubs/): the privacy-sandbox measurement request type AppSourceRequest (ads-adservices, not served).
public final class AppSourceRequest {
}
