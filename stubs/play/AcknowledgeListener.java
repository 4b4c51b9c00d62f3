// Stand-in for Play Billing's acknowledge-purchase listener.
package play;

public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingOutcome result);
}
