// Stand-in for Play Billing's result of a call (the code calls it play.BillingOutcome): a response code
// (0 OK, 1 user canceled, 5 developer error, 6 error, 7 item already owned, -1 service disconnected,
// -3 service timeout) and a debug message.
package play;

public class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
