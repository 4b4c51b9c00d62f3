// Stand-in (stubs/): the privacy-sandbox measurement request type WebTriggerRequest (ads-adservices, not served).
package measurement;

public final class WebTriggerRequest {
}
