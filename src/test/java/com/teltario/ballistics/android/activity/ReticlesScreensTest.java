/*
 * Drives the reticle screens end to end under Robolectric, starting from the console or Settings
 * and checking both what the views show and what gets saved. Each next screen is built from the
 * intent the previous screen actually started. Static fields on BaseBallisticsActivity,
 * BallisticsDatabase and BillingConnection outlive activities and tests, so freshProcess clears
 * them before every test and noPurchases clears the purchase record and listeners afterwards.
 * Every click is followed by idle, so posted work runs before assertions. The tests chain
 * openReticles, use, next and clickText in that order to walk a real user path.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ballistics.BallisticsDatabase;
import app.ballistics.TimedEntry;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.ui.BaseBallisticsActivity;
import dialogs.ActivityResult;
import play.BillingConnection;

/** Jobs 17-20: reticle picker, reticle properties, reticle library purchase, rate and restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ReticlesScreensTest {

    /** The product id of the paid library: the package's last segment and the library's tag. */
    static final String SKU = "android.reticles_pro";

    /**
     * Nulls the static caches so that the next activity built reloads the repository, preferences
     * and drag tables as a new process would; a test also calls this midway to force a reload from
     * storage.
     */
    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
        // Listeners and purchases are static as well; left over from an earlier test, they would
        // unlock or register the paid library.
        BaseBallisticsActivity.listeners.clear();
        BillingConnection.clearPurchases();
    }

    /**
     * Runs after every test, even a failing one, so a purchase marked here never leaks into the
     * next test class.
     */
    @After
    public void noPurchases() {
        BillingConnection.clearPurchases();
        BaseBallisticsActivity.listeners.clear();
    }

    /**
     * Runs every task queued on the main looper; without it, posted clicks, layouts and dialogs
     * stay pending and the assertions see stale views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one started last, the way the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This is the first intent with a component, so the type check below compares against an
        // explicit screen start.
        Intent intent = startedScreen(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the started intent hands its extras to the new screen, and visible()
        // attaches the window, so rows get the real width and height that choose checks.
        T shown = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return shown;
    }

    /** The next screen started, passing over the permission requests the console makes. */
    static Intent startedScreen(Activity from) {
        // getNextStartedActivity consumes intents in start order; the loop drops those without a
        // component and returns null once the queue is empty.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Console -> Settings -> Reticles, with the lists laid out. */
    static ReticlesActivity openReticles() {
        // Idles first, so the console's posted setup has finished before its button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.reticleView.buttonThree.performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.button_reticles).performClick();
        return next(settings, ReticlesActivity.class);
    }

    /** Clicks the row showing the text in the list, as the screen laid it out. */
    static void choose(ReticlesActivity reticles, int listId, String text) {
        // Only rows the RecyclerView actually laid out are children, so a row outside the laid-out
        // area is reported as not listed.
        RecyclerView list = reticles.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                // A zero width or height means the row exists but was not laid out visibly, which
                // fails the test instead of clicking it.
                assertTrue(text + " is not shown", row.getWidth() > 0 && row.getHeight() > 0);
                row.performClick();
                idle();
                return;
            }
        }
        // Reached only when no laid-out row's text matches exactly.
        throw new AssertionError(text + " not listed");
    }

    /**
     * Returns the laid-out row texts in screen order; callers compare them against Arrays.asList,
     * so both order and count matter.
     */
    static ArrayList<String> rows(ReticlesActivity reticles, int listId) {
        RecyclerView list = reticles.findViewById(listId);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Chooses a library, a reticle and an aim point in the three lists, then presses Use. */
    static void use(ReticlesActivity reticles, String library, String reticle, String aimPoint) {
        // The lists are chosen in this order because each choice can change the next list: at
        // first only Red Dot (mil) is shown as an aim point, yet Red Diamond (MOA) is picked once
        // the library and reticle are chosen.
        choose(reticles, R.id.list_reticle_libraries, library);
        choose(reticles, R.id.list_reticles, reticle);
        choose(reticles, R.id.list_reticle_aimpoints, aimPoint);
        // Use must be enabled once all three lists have a choice; clicking a disabled button would
        // silently do nothing.
        assertTrue(reticles.useButton.isEnabled());
        reticles.useButton.performClick();
        idle();
    }

    static String dialogTitle(BaseBallisticsActivity screen) {
        // Idles first so that a dialog added by a posted fragment transaction is attached before
        // it is looked up.
        idle();
        // The result dialog is found by a fragment tag equal to the screen's simple class name.
        ActivityResult dialog = (ActivityResult) screen.getSupportFragmentManager()
                .findFragmentByTag(screen.getClass().getSimpleName());
        assertNotNull("no dialog", dialog);
        return dialog.title;
    }

    /**
     * Clicks the positive button of the most recent AlertDialog, closing the dialog whose title
     * dialogTitle just read.
     */
    static void pressOk() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Jobs 17, 18: a free reticle is used, its properties saved into the profile and shown on the console. */
    @Test
    public void freeReticleGoesThroughPropertiesIntoTheProfile() {
        ReticlesActivity reticles = openReticles();
        assertEquals(Arrays.asList("Pro Reticles", "Standard Reticles"), rows(reticles, R.id.list_reticle_libraries));
        assertEquals(Arrays.asList("Generic Duplex", "Generic Mil-Dot"), rows(reticles, R.id.list_reticles));
        assertEquals(Arrays.asList("Red Dot (mil)"), rows(reticles, R.id.list_reticle_aimpoints));
        // The reticle view already holds reticle data before any choice is made.
        assertNotNull(reticles.reticleView.viewingSurface.reticle.reticleData);

        use(reticles, "Standard Reticles", "Generic Duplex", "Red Diamond (MOA)");
        // The console-style title on this screen changes on Use, before the properties screen
        // opens.
        assertTrue(reticles.reticleView.titleLabel.getText().toString().endsWith("Generic Duplex"));
        ReticlePropertiesActivity properties = next(reticles, ReticlePropertiesActivity.class);
        assertEquals("Generic Duplex", properties.reticleNameText.getText().toString());
        // The values set here are checked after the reload below: 4, 12 and 8 become minMag,
        // maxMag and defMag, the check box becomes isFirstFocalPlane, and spinner position 2
        // becomes milSpec.
        properties.primaryMagnification.setSelectorValue(4);
        properties.secondaryMagnification.setSelectorValue(12);
        properties.tertiaryMagnification.setSelectorValue(8);
        properties.optionCheckBox.setChecked(true);
        properties.selectionSpinner.setSelection(2);
        clickText(properties, android.R.string.ok);

        // Pressing OK on the properties screen starts the console.
        MainActivity main = next(properties, MainActivity.class);
        assertTrue(main.reticleView.titleLabel.getText().toString().endsWith("Generic Duplex"));
        // Read back from the database, as a new process would.
        freshProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        TrajectoryConfiguration saved = BaseBallisticsActivity.repository.store;
        // The 0.05 delta allows for rounding of the selector values.
        assertEquals(4, saved.minMag, 0.05);
        assertEquals(12, saved.maxMag, 0.05);
        assertEquals(8, saved.defMag, 0.05);
        assertTrue(saved.isFirstFocalPlane);
        assertEquals(2, saved.milSpec);
        assertEquals("3aa279fd-ef39-4009-975c-d8074b341fe6", saved.reticleId.toString());
        assertEquals("038f5ec4-2e41-4b0b-b459-1e34ba8a9119", saved.reticleManufacturerId.toString());
    }

    static void clickText(Activity screen, int textId) {
        String text = screen.getString(textId);
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }


    /** Job 19: the unbought library's reticle opens the purchase screen, which shows the price and stays locked. */
    @Test
    public void unboughtLibraryStaysLockedUntilBought() {
        ReticlesActivity reticles = openReticles();
        // Kept so the test can prove that an unbought choice leaves the reticle unchanged.
        UUID reticleBefore = reticles.state.reticleId;
        use(reticles, "Pro Reticles", "Pro Mil Grid", "Red Dot (mil)");
        ReticlePurchaseActivity purchase = next(reticles, ReticlePurchaseActivity.class);
        assertTrue(purchase.priceLabel.getText().toString().contains(BillingConnection.LIST_PRICE));

        // Buying with no purchase recorded finishes the screen, starts nothing, registers no
        // listener for the SKU and keeps the old reticle.
        clickText(purchase, R.string.reticle_purchase_buy);
        assertTrue(purchase.isFinishing());
        assertNull(startedScreen(purchase));
        assertFalse(BaseBallisticsActivity.listeners.contains(SKU));
        assertEquals(reticleBefore, purchase.state.reticleId);

        // Bought (as the store would record it): the same choice now goes through.
        BillingConnection.markPurchased(SKU);
        // New screens are opened, and they see the purchase recorded just above.
        reticles = openReticles();
        use(reticles, "Pro Reticles", "Pro Mil Grid", "Red Dot (mil)");
        next(reticles, ReticlePropertiesActivity.class);
        // The reticles state now carries the paid library's manufacturer id.
        assertEquals("998426c1-444b-4049-9b91-2a9a7d0933a7", reticles.state.reticleManufacturerId.toString());
    }

    /** On the purchase screen, a library that turns out to be owned (code 7) continues to the properties. */
    @Test
    public void ownedLibraryContinuesFromThePurchaseScreen() {
        ReticlesActivity reticles = openReticles();
        use(reticles, "Pro Reticles", "Pro Mil Grid", "Red Dot (mil)");
        ReticlePurchaseActivity purchase = next(reticles, ReticlePurchaseActivity.class);
        // The purchase is recorded only after the purchase screen is already open, so its Buy
        // click finds the library owned and starts the properties screen instead of finishing.
        BillingConnection.markPurchased(SKU);
        clickText(purchase, R.string.reticle_purchase_buy);
        next(purchase, ReticlePropertiesActivity.class);
        // The purchase screen's state holds the paid reticle's manufacturer and reticle ids.
        assertEquals("998426c1-444b-4049-9b91-2a9a7d0933a7", purchase.state.reticleManufacturerId.toString());
        assertEquals("048f0884-66d3-4c04-9955-9d7890ab8f7e", purchase.state.reticleId.toString());
    }

    /** Job 20: Rate opens the store page and records the time; Restore purchases then reports its count. */
    @Test
    public void rateOpensTheStoreAndRestoreReportsItsCount() {
        // The console is set up first, and then Settings is built on its own without navigating.
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // On the first build the restore button is hidden; after rating, a rebuilt Settings shows
        // it.
        assertEquals(View.GONE, settings.purchaseButton.getVisibility());
        settings.findViewById(R.id.button_rate).performClick();
        // Read straight from the shadow rather than through startedScreen, because this store
        // intent has no component and startedScreen would skip it.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
        // Rating records a timestamp in the latest version info.
        assertNotNull(settings.getLatestVersionInfo().timestamp);

        // A fresh instance is built so that the button's visibility is worked out again with the
        // rating recorded.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.purchaseButton.getVisibility());
        settings.purchaseButton.performClick();
        // No purchases are recorded yet, so restoring reports 0.
        assertEquals("0 products restored", dialogTitle(settings));
        // Closes the first dialog before the button is pressed again.
        pressOk();

        BillingConnection.markPurchased(SKU);
        settings.purchaseButton.performClick();
        // With one SKU marked, the restore reports 1 and registers a listener under that SKU.
        assertEquals("1 products restored", dialogTitle(settings));
        assertTrue(BaseBallisticsActivity.listeners.contains(SKU));
    }

    /** Job 20: from the third version change on, the console asks for a review and records when it did. */
    @Test
    public void laterVersionPromptsForAReview() {
        // Seeds the stored version info as JSON with no timestamp before any console runs; commit
        // writes synchronously, so the activity reads it on creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("BallisticsSettings", 0).edit()
                .putString("LATEST_VERSION_INFO", new Gson().toJson(new TimedEntry(-1, 2, null))).commit();
        // Cleared so that the console's setup runs again in this process as on a launch.
        BaseBallisticsActivity.configured = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TimedEntry entry = main.getLatestVersionInfo();
        // The stored entry is rewritten with the console's current sequence, revision 3 and a
        // timestamp that records when the review was asked for.
        assertEquals(main.entrySequence, entry.sequence);
        assertEquals(3, entry.revision);
        assertNotNull(entry.timestamp);
    }
}
