package measurement;

// Stand-in (stubs/): the privacy-sandbox measurement request type WebTriggerRequest (ads-adservices, not served).
public final class WebTriggerRequest {
}
