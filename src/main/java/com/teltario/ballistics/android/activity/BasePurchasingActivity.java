/*
 * A base for screens that sell one product through Google Play Billing. When billing setup returns
 * response code 0, it queries details for productSku; onSkuDetailsLoaded keeps the single result
 * and its price, and any other outcome calls the subclass's onPurchaseFailed. onBuyClicked checks
 * the kept details, builds the flow parameters and launches the billing flow through the inherited
 * billingClient. continueToReticleSettings ends the billing connection, saves the current
 * reticle's scope settings and ids to state, and opens the reticle properties screen.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;

import app.ballistics.SettingsRecord;

import ballistics.ProjectileStandard;

import flow.FlowOptions;

import purchase.PurchaseFlowParams;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.y_2;
import com.teltario.ballistics.android.widget.SettingsOrToolSelectionView;

import java.util.ArrayList;
import java.util.UUID;

import play.BillingOutcome;

import query.QueryParams;

public abstract class BasePurchasingActivity extends BallisticActivity implements play.SkuDetailsListener {

    public TextView priceLabel;

    public ImageView productImage;

    public SettingsOrToolSelectionView toolSelection;

    /**
     * productSku must be set before billing setup finishes, since it is the only SKU queried.
     */
    public String productSku;
    public String productType;
    public String productName;
    public String productDescription;

    public String productPrice;

    /**
     * Stays null until onSkuDetailsLoaded gets exactly one result.
     */
    public SkuDetails selectedSkuDetails;

    @Override
    public final void onBillingSetupFinished(BillingOutcome billingResult) {
        int responseCode = billingResult.responseCode;

        // In Play Billing, response code 0 means the call succeeded.
        if (responseCode == 0) {
            ArrayList<String> skuList = new ArrayList<> ();
            skuList.add(productSku);

            ArrayList<String> skus = new ArrayList<>(skuList);

            QueryParams params = new QueryParams(29, false);
            params.skus = skus;

            billingClient.querySkuDetailsAsync(params, this);
        }
        else
            onPurchaseFailed();
    }

    public abstract void onPurchaseFailed();

    /**
     * Accepts exactly one detail: a null list, an empty one or one with two or more items each
     * call onPurchaseFailed.
     */
    public final void onSkuDetailsLoaded(BillingOutcome billingResult, ArrayList<SkuDetails> skuDetails) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            if (skuDetails == null || skuDetails.size() != 1)
            {
                onPurchaseFailed();
            }
            else {
                selectedSkuDetails = skuDetails.get(0);

                applyPrice(selectedSkuDetails);
            }
        }
        else
            onPurchaseFailed();
    }

    /**
     * This version only stores the price, and showing it is left to subclasses.
     */
    public void applyPrice(SkuDetails skuDetails) {
        productPrice = skuDetails.b.optString("price");
    }

    /**
     * When selectedSkuDetails is still null, the list holds one null and the "SKU cannot be null"
     * check throws.
     */
    public void onBuyClicked(View view) {
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(selectedSkuDetails);

        // Validate the purchase parameters before building the flow parameters
        boolean empty = skuDetailsList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (empty) {
            throw null;
        }
        if (skuDetailsList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // With the single item added above, the size is 1 and these type and package checks are
        // skipped.
        if (skuDetailsList.size() > 1) {
            SkuDetails first = skuDetailsList.get(0);
            String type = first.a();
            int size = skuDetailsList.size();
            for (int index = 0; index < size; index++) {
                SkuDetails other = skuDetailsList.get(index);
                if (!type.equals("play_pass_subs") && !other.a().equals("play_pass_subs") && !type.equals(other.a())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = first.b.optString("packageName");
            int packageCount = skuDetailsList.size();
            for (int index = 0; index < packageCount; index++) {
                SkuDetails other = skuDetailsList.get(index);
                if (!type.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                        && !packageName.equals(other.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        final PurchaseFlowParams flowParams = new PurchaseFlowParams();
        flowParams.hasPackageName = !empty && !skuDetailsList.get(0).b.optString("packageName").isEmpty();
        // Both arguments are null, so oldSkuProvided is 0 and the check below never throws.
        int oldSkuProvided = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (oldSkuProvided != 0 && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        flowParams.updateOptions = new FlowOptions(23);
        flowParams.skuDetailsList = new ArrayList<>(skuDetailsList);
        y_2 defaults = B_2.l;
        flowParams.productList = T_2.o;

        BillingOutcome billingResult =  billingClient.launchBillingFlow(this, flowParams);

        // Any response other than 0 from launching the flow is treated as a failed purchase.
        if (!(billingResult.responseCode == 0))
            onPurchaseFailed();
    }

    public void onWontBuyClicked(View view) {
        finish();
    }

    /**
     * The billing connection is ended before the settings are saved and the next screen opens.
     */
    public final void continueToReticleSettings() {
        endBillingConnection();

        SettingsRecord settings = BaseBallisticsActivity.currentReticle;

        saveScopeSettings(settings.minMag, settings.maxMag, settings.defMag, settings.isFirstFocalPlane, ProjectileStandard.fromCode(settings.milSpec));

        // UUID.fromString throws IllegalArgumentException when the returned id is not in UUID
        // form, and then state is not saved.
        final String manufacturerId = BaseBallisticsActivity.getUserReticleManufacturerId(BaseBallisticsActivity.unitConfig.id.toString(), BaseBallisticsActivity.currentReticle.id.toString());

        state.reticleManufacturerId = UUID.fromString(manufacturerId);

        // The reticle id comes from pendingReticle, while the scope settings and manufacturer come
        // from currentReticle.
        state.reticleId = BaseBallisticsActivity.pendingReticle.id;

        state.save();

        openActivity(ReticlePropertiesActivity.class);
    }
}
