// Stand-in for Play Billing's fixed failure results that the code reads.
package play;

public final class BillingResults {
    public static final BillingOutcome notReady = new BillingOutcome(-1, "Service not ready");
    public static final BillingOutcome invalidProductType = new BillingOutcome(5, "Invalid product type");
    public static final BillingOutcome timedOut = new BillingOutcome(-3, "Timed out");
    public static final BillingOutcome ok = new BillingOutcome(0, "");
}
