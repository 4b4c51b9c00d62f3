// Stand-in (stubs/): the privacy-sandbox measurement request type WebSourceRequest (ads-adservices, not served).
package measurement;

public final class WebSourceRequest {
}
