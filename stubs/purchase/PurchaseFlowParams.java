// Stand-in for Play Billing's purchase-flow parameters: the products to buy.
package purchase;

import com.android.billingclient.api.SkuDetails;

import flow.FlowOptions;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFlowParams {
    public boolean hasPackageName;
    public FlowOptions updateOptions;
    public ArrayList<SkuDetails> skuDetailsList;
    public List productList;
}
