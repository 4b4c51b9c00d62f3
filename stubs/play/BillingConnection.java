// Stand-in for the Play Billing client. There is no store here: it connects at once, lists each asked-for
// product at a placeholder price, answers every purchase flow with "user canceled" and owns no product,
// unless a test marks one bought through markPurchased(). Queries run on the calling thread; results are delivered through the main handler.
package play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import purchase.PurchaseFlowParams;
import query.QueryParams;

public class BillingConnection {
    /** Product ids bought in this process: only a test's own call to markPurchased adds one. */
    private static final LinkedHashSet<String> purchased = new LinkedHashSet<>();

    public final Context context;
    public final PurchasesListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingConnection(Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: records the product as bought, as the store would after a completed purchase. */
    public static void markPurchased(String productId) {
        purchased.add(productId);
    }

    public static void clearPurchases() {
        purchased.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final SetupListener setupListener) {
        // Never fails and never reports a later disconnect, unlike the real client, whose setup
        // can fail and whose service connection can drop.
        ready = true;
        mainHandler.post(() -> setupListener.onBillingSetupFinished(BillingResults.ok));
    }

    public void endConnection() {
        ready = false;
    }

    /** The owned purchases, one per bought product. */
    public List<Purchase> queryPurchases() {
        ArrayList<Purchase> list = new ArrayList<>();
        for (String productId : purchased) {
            list.add(new Purchase(productId));
        }
        return list;
    }

    /** The purchase history: one record per bought product. */
    public ArrayList<PurchaseHistoryRecord> queryPurchaseHistory() {
        ArrayList<PurchaseHistoryRecord> list = new ArrayList<>();
        try {
            for (String productId : purchased) {
                JSONObject json = new JSONObject().put("productIds", new JSONArray().put(productId));
                list.add(new PurchaseHistoryRecord(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The price the stand-in store lists every in-app product at (a placeholder, no real offer). */
    public static final String LIST_PRICE = "0.99 USD";

    /** Lists each asked-for product id as an in-app product at LIST_PRICE. */
    public void querySkuDetailsAsync(QueryParams params, final SkuDetailsListener detailsListener) {
        final ArrayList<SkuDetails> details = new ArrayList<>();
        try {
            // Ignores the type and subscriptions fields of params and lists every id as in-app,
            // even ids the real store would leave out as unknown; unlike the real client, it does
            // not check isReady first either.
            for (String productId : params.skus) {
                details.add(new SkuDetails(new JSONObject().put("productId", productId).put("type", "inapp")
                        .put("price", LIST_PRICE).put("packageName", context.getPackageName()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> detailsListener.onSkuDetailsLoaded(BillingResults.ok, details));
    }

    /**
     * No purchase can be completed here: the flow ends as canceled by the user (code 1), or as
     * "item already owned" (code 7) for a product a test marked bought.
     */
    public BillingOutcome launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        final boolean owned = params.skuDetailsList.size() == 1
                && purchased.contains(params.skuDetailsList.get(0).b.optString("productId"));
        mainHandler.post(() -> listener.onQueryPurchasesResponse(owned ? new BillingOutcome(7, "Item already owned")
                : new BillingOutcome(1, "User canceled"), null));
        return BillingResults.ok;
    }

    /** Acknowledges a purchase; only purchases a test marked bought exist, so any token is accepted. */
    public void acknowledgePurchase(AcknowledgeParams params, final AcknowledgeListener acknowledgeListener) {
        // Needs only a non-null token and no ready connection; the real client also reports
        // service-disconnected when not ready.
        mainHandler.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(params.purchaseToken != null
                ? BillingResults.ok : new BillingOutcome(5, "Purchase token must be set")));
    }

    public void logResult(int reason, int operation, BillingOutcome result) {
        Log.w("BillingClient", "operation " + operation + " failed (" + reason + "): " + result.responseCode);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Executor getExecutor() {
        return Runnable::run;
    }

    public BillingOutcome getFailureResult() {
        return ready ? new BillingOutcome(6, "Error") : BillingResults.notReady;
    }

    /** Runs the call on the executor; if it has not finished after timeoutMs, cancels it and runs onTimeout. */
    public static Future submitAsync(Callable call, long timeoutMs, final Runnable onTimeout, Handler handler,
                                     Executor executor) {
        final FutureTask task = new FutureTask(call);
        executor.execute(task);
        handler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return task;
    }
}
