// Stand-in for Play Billing's product-details query parameters: the product ids (skus) to look up.
package query;

import java.util.ArrayList;

public class QueryParams {
    public final int type;
    public final boolean subscriptions;
    public ArrayList<String> skus;

    public QueryParams(int type, boolean subscriptions) {
        this.type = type;
        this.subscriptions = subscriptions;
    }
}
