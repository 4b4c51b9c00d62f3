/*
 * Sells one reticle through the billing flow inherited from BasePurchasingActivity. onCreate reads
 * the product name, description and type from intent extras, shows a drawable named after the
 * product, derives the SKU with getPrefixedKey and starts billing. applyPrice then fills in the
 * descriptions and the price button. A purchase query with code 0 acknowledges each matching
 * purchase. A query code 7, or an acknowledgement code 0 or 7, leads to continueToReticleSettings.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.ui.BaseBallisticsActivity;

import dialogs.ActivityResult;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.SettingsOrToolSelectionView;

import java.util.Iterator;
import java.util.List;

import play.AcknowledgeParams;
import play.BillingOutcome;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class ReticlePurchaseActivity extends BasePurchasingActivity implements play.AcknowledgeListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reticle_purchase);

        Intent intent = getIntent();
        productName = intent.getStringExtra("ReticleLibraryName");
        productDescription = intent.getStringExtra("ManufacturerLongName");
        productType = intent.getStringExtra("ReticleName");


        productImage = findViewById(R.id.reticle_image);
        toolSelection = findViewById(R.id.reticle_selection_tool);
        priceLabel = findViewById(R.id.reticle_selection_price);

        // The product name is lowercased to build the drawable name, so "Alpha" looks up
        // "@drawable/alpha". getIdentifier returns 0 when there is no such resource, and the image
        // is then left unchanged.
        String drawablePath = "@drawable/" + productName.toLowerCase();
        int imageResource = getResources().getIdentifier(drawablePath, null, getPackageName());
        if (imageResource != 0) {
            Drawable purchasedReticleImage = ContextCompat.getDrawable(getApplicationContext(), imageResource);
            productImage.setImageDrawable(purchasedReticleImage);
        }

        // The SKU is derived from the product name, and billing starts only after it is set.
        productSku = getPrefixedKey(productName);
        initBilling();
    }

    @Override
    public final void onPurchaseFailed() {
        // The dialog is created with result code 4, which onDialogResult checks to close this
        // screen.
        BaseBallisticsActivity.createDialogConfig(String.format(resources.getString(R.string.confirm_cancel_x),
                        BaseBallisticsActivity.unitConfig.longName), resources.getString(R.string.confirm_cancel_thank_you),
                false, 4, null)
                .show(getSupportFragmentManager(), "ReticlePurchaseActivity");
    }

    @Override
    public final void applyPrice(SkuDetails sku) {
        super.applyPrice(sku);
        // The descriptions need productPrice, so they are built after super.applyPrice has run.
        Resources resources = getResources();
        String description = String.format(resources.getString(R.string.reticle_purchase_description),
                productDescription, productPrice);

        String longDescription = String.format(resources
                        .getString(R.string.reticle_purchase_long_description),
                productDescription, productPrice);

        toolSelection.setShortDescription(description);
        toolSelection.setLongDescription(longDescription);
        // Five arguments are passed in this order: description, price, description, type,
        // description. The format string picks which of them it shows.
        String priceOption = String.format(resources
                        .getString(R.string.reticle_purchase_price_button),
                productDescription, productPrice,
                productDescription, productType,
                productDescription);

        priceLabel.setText(priceOption);
    }

    public final void onAcknowledgePurchaseResponse(BillingOutcome result) {
        int responseCode = result.responseCode;
        // Only codes 0 and 7 move on; any other code leaves the screen as it is.
        if (responseCode == 0 || responseCode == 7) {
            continueToReticleSettings();
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingOutcome billingResult, List list) {
        int responseCode = billingResult.responseCode;
        // Code 1 ends the billing connection and closes the screen, and code 7 moves on. Code 0
        // with a list scans the purchases, and any other code does nothing.
        if (responseCode != 0) {
            if (responseCode != 7) {
                if (responseCode == 1) {
                    endBillingConnection();
                    finish();
                }
            } else {
                continueToReticleSettings();
            }
        } else if (list != null) {
            Iterator purchases = list.iterator();
            while (purchases.hasNext()) {
                Purchase purchase = (Purchase) purchases.next();
                // A missing purchaseState counts as 1 and a missing acknowledged flag counts as
                // true, so a purchase without that flag is not acknowledged. Only purchases whose
                // state is not 4 and which are marked unacknowledged go on.
                if (purchase.c.optInt("purchaseState", 1) != 4 && !purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject jo = purchase.c;
                    // The "token" key is read first, with "purchaseToken" used when it is missing.
                    String token = jo.optString("token", jo.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = token;
                    // Sends one acknowledgement request per matching purchase; each reply comes
                    // back to onAcknowledgePurchaseResponse on this activity.
                    billingClient.acknowledgePurchase(params, this);
                }
            }
        }
    }

    @Override
    public final void onDialogResult(ActivityResult result) {
        // The base class handles the result first.
        super.onDialogResult(result);
        // Result code 4 matches the dialog shown in onPurchaseFailed, so dismissing that dialog
        // closes this screen.
        if (result.resultCode == 4)
            finish();
    }
}
