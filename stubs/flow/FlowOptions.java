// Stand-in for Play Billing's subscription-update options of a purchase flow (unused for one-time products).
package flow;

public class FlowOptions {
    public final int mode;

    public FlowOptions(int mode) {
        this.mode = mode;
    }
}
