/*
 * Settings hub offering navigation to other screens, a store rating link and restoring of
 * purchases. Restoring runs in stages: the button calls initBilling, and onBillingSetupFinished
 * then queries the purchase history asynchronously with a 30 second timeout. Setup failures go
 * straight to showRestoreResult, which adds the restored product ids to the shared listeners set
 * and shows a count dialog. Rating stores a version entry stamped with the current date.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.TimedEntry;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;

import dialogs.ActivityResult;

import helpers.QueryPurchaseHistoryCall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.SettingsOrToolSelectionView;

import java.util.ArrayList;
import java.util.Date;

import util.StringUtils;

import play.BillingConnection;
import play.BillingOutcome;
import play.BillingResults;
import clients.TimeoutAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsActivity extends BallisticActivity implements play.PurchaseHistoryListener
{
    public Button purchaseButton;
    
    
    @Override
    public final String getScreenTitle()
    {
        return "Settings";
    }

    @Override
    public final String getScreenSubtitle()
    {
        return getString(R.string.settings);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        
        setTitleText(R.string.settings);
        setIcon(R.drawable.ic_title_settings);

        SettingsOrToolSelectionView options = findViewById(R.id.view_settings);

        purchaseButton = findViewById(R.id.button_restore_purchases);

        TimedEntry entry = getLatestVersionInfo();

        // onRateClicked writes an entry carrying the current date, so the restore button stays
        // hidden until a stored entry has a timestamp.
        if (entry == TimedEntry.EMPTY || entry.timestamp == null)
        {
            purchaseButton.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onDialogResult(ActivityResult activityResult)
    {
        super.onDialogResult(activityResult);

        // A result code of 0 from a dialog ends the billing connection.
        if (activityResult.resultCode == 0)
        {
            endBillingConnection();
        }
    }


    @Override
    public final void onBillingSetupFinished(BillingOutcome billingResult)
    {
        // Any other setup response code leads to no query and no dialog.
        if (billingResult.responseCode == 0)
        {
            BillingConnection client = billingClient;
            
            if (!client.isReady())
            {
                BillingOutcome result = BillingResults.notReady;
                
                client.logResult(2, 11, result);
                
                // purchases is null here. showRestoreResult reads the list only when the response
                // code is 0.
                showRestoreResult(result, null);
            }
            else
            {
                // Submits the history query with a 30000 ms timeout handled by TimeoutAction. A
                // null future means the submission failed, and the client's failure result is then
                // shown at once.
                Object future = BillingConnection.submitAsync(new QueryPurchaseHistoryCall(client, this), 30000L, new TimeoutAction(client, 2, (play.PurchaseHistoryListener) this), client.getMainHandler(), client.getExecutor());
                
                if (future == null)
                {
                    BillingOutcome result = client.getFailureResult();

                    client.logResult(25, 11, result);

                    showRestoreResult(result, null);
                }
            }
        }
    }


    /**
     * Counts every record and takes its first product id, from the productIds array if present and
     * from productId otherwise. The id is added to listeners only if absent, so no duplicates are
     * added. Example: two records give "2 products restored". For a non-zero code the count stays
     * 0 and the list is never read.
     */
    public final void showRestoreResult(BillingOutcome result, ArrayList<PurchaseHistoryRecord> purchases)
    {
        int purchaseCount = 0;

        if (result.responseCode == 0)
        {
            for (PurchaseHistoryRecord pr : purchases)
            {
                purchaseCount++;
                
                ArrayList<String> skus = new ArrayList<>();
                JSONObject jsonObject = pr.c;

                if (jsonObject.has("productIds"))
                {
                    JSONArray jSkus = jsonObject.optJSONArray("productIds");

                    if (jSkus != null)
                    {
                        int count = jSkus.length();

                        for (int i = 0; i < count; i++)
                        {
                            skus.add(jSkus.optString(i));
                        }
                    }
                }
                else if (jsonObject.has("productId"))
                {
                    skus.add(jsonObject.optString("productId"));
                }

                String sku = skus.get(0);

                if (!BaseBallisticsActivity.listeners.contains(sku))
                {
                    BaseBallisticsActivity.listeners.add(sku);
                }
            }
        }

        BaseBallisticsActivity.createDialogConfig(String.format("%1$d products restored", purchaseCount),
                "Product Restoration",
                false,
                0,
                null)
                .show(getSupportFragmentManager(), "SettingsActivity");
    }


    public void onRestorePurchasesClicked(View view)
    {
        initBilling();
    }


    public void onRateClicked(View view)
    {
        String packageName = getPackageName();
        // Tries the store app's market URI first. If that start fails, it falls back to the web
        // store page, and if both fail it returns without recording anything.
        String marketUrl = StringUtils.concat("market://details?id=", packageName);

        try
        {
            Uri url = Uri.parse(marketUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }
        catch (Exception ex)
        {
            try
            {
                Uri url = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
            catch (Exception ignored)
            {
                return;
            }
        }
        
        TimedEntry entry = getLatestVersionInfo();
        int previousVersion = entry.sequence;
        Date date = new Date();
        int latestVersion = entry.revision;

        // The sequence and revision are kept, and only the date is replaced with now.
        entry = new TimedEntry(previousVersion, latestVersion, date);
        
        saveLatestVersionInfo(entry);
    }


    public void onPreferencesClicked(View view)
    {
        openActivity(PreferencesActivity.class);
    }


    public void onReticlesClicked(View view)
    {
        openActivity(ReticlesActivity.class);
    }


    public void onBallisticsMethodClicked(View view)
    {
        openActivity(CalculationMethodActivity.class);
    }


    public void onProfilesClicked(View view)
    {
        openActivity(ProfilesActivity.class);
    }
}
