// Stand-in for Play Billing's pending-purchases setting (a bit set of the purchase kinds that may be pending).
package helpers;

public class PendingPurchasesConfig {
    public final int flags;

    public PendingPurchasesConfig(int flags) {
        this.flags = flags;
    }
}
