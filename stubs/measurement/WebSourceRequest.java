package measurement;

// Stand-in (stubs/): the privacy-sandbox measurement request type WebSourceRequest (ads-adservices, not served).
public final class WebSourceRequest {
}
