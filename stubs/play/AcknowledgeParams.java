// Stand-in for Play Billing's acknowledge-purchase parameters: the token of the purchase to acknowledge.
package play;

public class AcknowledgeParams {
    public String purchaseToken;
}
