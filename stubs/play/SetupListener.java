// Stand-in for Play Billing's connection listener: told when the stand-in client has connected.
package play;

public interface SetupListener {
    void onBillingSetupFinished(BillingOutcome billingResult);
}
