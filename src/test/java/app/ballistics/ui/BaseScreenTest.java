/*
 * Exercises BaseBallisticsActivity's static shared state through real activities. openTools
 * launches MainActivity to build the database, repository, model and solver, then opens
 * ToolsActivity on top. The repository, preferences, listeners, drag tables and purchases are
 * static and outlive a single test, so freshProcess clears them first and every test starts cold.
 * The tests then drive the title and help button, the profile-to-projectile copy and solver
 * rebuild, drag-function and reticle queries, billing, orientation preferences, version info, wind
 * conversion, table rows and the purchase failure dialog.
 */
package app.ballistics.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.activity.HelpActivity;
import com.teltario.ballistics.android.activity.MainActivity;
import com.teltario.ballistics.android.activity.ReticlePurchaseActivity;
import com.teltario.ballistics.android.activity.ToolsActivity;
import com.teltario.ballistics.android.application.BallisticsApplication;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ReferenceRecord;
import app.ballistics.SettingsRecord;
import app.ballistics.TimedEntry;
import app.ballistics.TrajectoryConfiguration;
import ballistics.AngularUnit;
import ballistics.Projectile;
import ballistics.ProjectileStandard;
import ballistics.TrajectoryModel;
import ballistics.solver.BaseSolver;
import ballistics.solver.DataColumn;
import ballistics.solver.DelegatingSolver;
import ballistics.solver.TrajectorySolver;
import play.BillingConnection;

/** The screen base: frame, model rebuild from the profile, DB queries, billing, preferences, review. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Before
    public void freshProcess() {
        // Each test gets a new app data folder, so the shared model is built again as on a cold start.
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BaseBallisticsActivity.configured = false;
        BaseBallisticsActivity.listeners.clear();
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
        // Purchases recorded with markPurchased stay in BillingConnection across tests; without
        // this call, billingOwnsOnlyWhatWasBought could find a leftover owned SKU.
        BillingConnection.clearPurchases();
    }

    /**
     * Runs everything queued on the main looper, so posted billing callbacks and dialog work
     * finish before the assertions that follow.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app at its launcher, which builds the database, model and solver, then opens Tools. */
    static ToolsActivity openTools() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // get() returns the activity after create, start and resume, so its frame views are
        // already inflated when the tests look them up.
        return Robolectric.buildActivity(ToolsActivity.class).setup().get();
    }

    @Test
    public void screenShowsTheFrameAndItsButtonsWork() {
        ToolsActivity tools = openTools();
        assertTrue(tools.getApplication() instanceof BallisticsApplication);
        // The screen's state is the very object held in the repository store, so edits made
        // through tools.state are seen by the static model code.
        assertSame(BaseBallisticsActivity.repository.store, tools.state);
        assertSame(tools, BaseBallisticsActivity.application.currentActivity);
        assertEquals(tools.getString(R.string.app_name), ((TextView) tools.findViewById(R.id.app_title)).getText().toString());
        assertEquals(View.VISIBLE, tools.findViewById(R.id.help).getVisibility());

        tools.findViewById(R.id.help).performClick();
        Intent help = shadowOf(tools).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help file name is the fixed "Tools", while the help title comes from
        // getScreenSubtitle().
        assertEquals("Tools", help.getStringExtra("HelpFileName"));
        assertEquals(tools.getScreenSubtitle(), help.getStringExtra("HelpTitle"));

        // The back control has no id here; it is found as the first child of the layout that holds
        // screen_icon, so reordering that layout breaks this lookup.
        View back = ((ViewGroup) tools.findViewById(R.id.screen_icon).getParent()).getChildAt(0);
        back.performClick();
        assertTrue(tools.isFinishing());
    }

    @Test
    public void airgunTitleAndHiddenHelpFollowTheSettings() {
        ToolsActivity tools = openTools();
        tools.state.airgunMode = true;
        tools.setBooleanSetting("SHOW_HELP", false);
        // Changing airgunMode and SHOW_HELP does not touch the views by itself; updateTitle and
        // updateHelpButton must run to apply them.
        tools.updateTitle();
        tools.updateHelpButton();
        assertEquals(tools.getString(R.string.app_name) + " - " + tools.getString(R.string.title_airgun_suffix),
                ((TextView) tools.findViewById(R.id.app_title)).getText().toString());
        // Hidden help uses INVISIBLE rather than GONE, so the button keeps its space in the frame.
        assertEquals(View.INVISIBLE, tools.findViewById(R.id.help).getVisibility());
    }

    @Test
    public void resetModelBuildsTheSolverOfTheProfileMethod() throws Exception {
        openTools();
        TrajectoryConfiguration store = BaseBallisticsActivity.repository.store;
        TrajectoryModel[] methods = {TrajectoryModel.Pejsa, TrajectoryModel.Siacci, TrajectoryModel.PointMass};
        for (TrajectoryModel method : methods) {
            // The profile stores the method by its code; the trajectoryModel assertion shows
            // applyTrajectoryConfig carries it to the projectile before resetModel builds the
            // solver.
            store.calculationMethodId = method.code;
            BaseBallisticsActivity.applyTrajectoryConfig(store);
            BaseBallisticsActivity.resetModel();
            BaseSolver solver = BaseBallisticsActivity.ballisticsModel.solver;
            assertEquals(method, BaseBallisticsActivity.projectile.trajectoryModel);
            if (method == TrajectoryModel.PointMass) {
                assertTrue(solver instanceof DelegatingSolver);
            } else {
                // Pejsa and Siacci share TrajectorySolver, told apart by model 0 and 1, while
                // PointMass gets a DelegatingSolver.
                assertEquals(method == TrajectoryModel.Pejsa ? 0 : 1, ((TrajectorySolver) solver).model);
            }
            // Each rebuilt solver must list ballisticsModel among its listeners, or solved results
            // would not reach the model.
            assertTrue(solver.listeners.contains(BaseBallisticsActivity.ballisticsModel));
        }
        // While the model is locked for a bulk update, no solver may be built.
        BaseBallisticsActivity.disableUpdates();
        assertThrows(InvalidAlgorithmParameterException.class, BaseBallisticsActivity::resetModel);
        // The lock is static, so leaving it disabled would make every later resetModel call throw.
        BaseBallisticsActivity.enableUpdates();
    }

    @Test
    public void applyTrajectoryConfigCopiesTheProfileAndSkipsValuesOutOfRange() {
        openTools();
        TrajectoryConfiguration store = BaseBallisticsActivity.repository.store;
        store.projectileDiameter = 0.308;
        store.projectileBc = 0.475;
        store.projectileLength = 1.2;
        store.barrelTwistRate = 10;
        store.scopeHeight = 1.5;
        store.zeroRange = 100;
        // 95 is the only value outside its range, so environment.cant must keep what it held
        // before the call while every other field is copied as given.
        store.cant = 95;
        double slope = BaseBallisticsActivity.environment.cant;
        BaseBallisticsActivity.applyTrajectoryConfig(store);
        assertEquals(0.308, BaseBallisticsActivity.projectile.diameter, 0);
        assertEquals(0.475, BaseBallisticsActivity.projectile.ballisticCoefficient, 0);
        assertEquals(1.2, BaseBallisticsActivity.projectile.length, 0);
        assertEquals(10, BaseBallisticsActivity.projectile.twistRate, 0);
        assertEquals(1.5, BaseBallisticsActivity.projectile.scopeHeight, 0);
        assertEquals(100, BaseBallisticsActivity.projectile.zeroRange, 0);
        assertEquals(slope, BaseBallisticsActivity.environment.cant, 0);
        assertFalse(BaseBallisticsActivity.projectile.disabled);
    }

    @Test
    public void dragFunctionsDependOnTheMethod() {
        openTools();
        TrajectoryConfiguration store = BaseBallisticsActivity.repository.store;
        store.calculationMethodId = TrajectoryModel.PointMass.code;
        // For PointMass the database's own array is returned, not a copy, so changing the result
        // would change BallisticsDatabase.dragModelNames.
        assertSame(BallisticsDatabase.dragModelNames, BaseBallisticsActivity.getDragFunctions());
        assertTrue(BallisticsDatabase.dragModelNames.length > 0);
        store.calculationMethodId = TrajectoryModel.Siacci.code;
        assertArrayEquals(new String[]{"G1", "G2", "G5", "G6", "G7", "G8", "SSA"}, BaseBallisticsActivity.getDragFunctions());
        store.calculationMethodId = TrajectoryModel.Pejsa.code;
        assertArrayEquals(new String[]{"G1"}, BaseBallisticsActivity.getDragFunctions());
    }

    @Test
    public void aimPointReticlesAreChosenByUnits() {
        openTools();
        for (AngularUnit unit : new AngularUnit[]{AngularUnit.MoA, AngularUnit.Mil}) {
            ArrayList<SettingsRecord> reticles = BaseBallisticsActivity.getReticlesByUnits(unit);
            // The count uses the same filter straight on the Reticles table (Units equal to the
            // unit code, IsAimPoint 1), so getReticlesByUnits must return every matching row and
            // nothing else.
            Cursor c = BaseBallisticsActivity.repository.database2.rawQuery(
                    "SELECT COUNT(*) FROM Reticles WHERE Units = ? AND IsAimPoint = 1", new String[]{"" + unit.code});
            c.moveToFirst();
            assertEquals(c.getInt(0), reticles.size());
            c.close();
            for (SettingsRecord r : reticles) {
                assertEquals(unit.code, r.units);
            }
        }
        // This sum keeps the loop above from passing trivially on an empty table.
        assertTrue(BaseBallisticsActivity.getReticlesByUnits(AngularUnit.MoA).size()
                + BaseBallisticsActivity.getReticlesByUnits(AngularUnit.Mil).size() > 0);
    }

    @Test
    public void billingOwnsOnlyWhatWasBought() {
        ToolsActivity tools = openTools();
        // With nothing bought, initBilling leaves the listeners list empty and billingClient null
        // once the looper has run.
        tools.initBilling();
        idle();
        assertTrue(BaseBallisticsActivity.listeners.isEmpty());
        assertNull(tools.billingClient);

        // The SKU uses getPrefixedKey, the same key scheme that turns "Zero" into "android.zero"
        // in the next test.
        String sku = tools.getPrefixedKey("Library");
        BillingConnection.markPurchased(sku);
        tools.initBilling();
        idle();
        // A marked purchase adds exactly that SKU, once, to the static listeners list after
        // initBilling's callbacks run.
        assertEquals(1, BaseBallisticsActivity.listeners.size());
        assertEquals(sku, BaseBallisticsActivity.listeners.get(0));
    }

    @Test
    public void preferencesAndOrientationLock() {
        ToolsActivity tools = openTools();
        assertEquals("android.zero", tools.getPrefixedKey("Zero"));
        assertFalse(tools.getBooleanSetting("LOCK_ORIENTATION", false));
        tools.checkLockOrientation();
        // These are ActivityInfo orientation values: 4 sensor when unlocked, 1 portrait when
        // locked, and 6 sensor landscape when locked with LANDSCAPE set; each change takes effect
        // only after checkLockOrientation.
        assertEquals(4, tools.getRequestedOrientation());
        tools.setBooleanSetting("LOCK_ORIENTATION", true);
        tools.checkLockOrientation();
        assertEquals(1, tools.getRequestedOrientation());
        tools.setBooleanSetting("LANDSCAPE", true);
        tools.checkLockOrientation();
        assertEquals(6, tools.getRequestedOrientation());
        // setBooleanSetting writes to the "BallisticsSettings" preferences file, read here
        // directly.
        assertTrue(tools.getSharedPreferences("BallisticsSettings", 0).getBoolean("LANDSCAPE", false));
    }

    @Test
    public void versionInfoIsStoredAndTheReviewRecordsItsTime() {
        ToolsActivity tools = openTools();
        // Stored with sequence 7, revision 3 and no timestamp, so the round trip shows the
        // timestamp stays null until a review happens.
        tools.saveLatestVersionInfo(new TimedEntry(7, 3, null));
        TimedEntry stored = tools.getLatestVersionInfo();
        assertEquals(7, stored.sequence);
        assertEquals(3, stored.revision);
        assertNull(stored.timestamp);

        // Showing the prompt and idling records a timestamp but keeps the sequence, which is how a
        // rated version is told from an unrated one.
        tools.showTimedEntryPrompt(stored);
        idle();
        TimedEntry rated = tools.getLatestVersionInfo();
        assertEquals(7, rated.sequence);
        assertNotNull(rated.timestamp);

        // Malformed JSON under LATEST_VERSION_INFO makes getLatestVersionInfo return the shared
        // TimedEntry.EMPTY instance instead of throwing.
        BaseBallisticsActivity.preferences.edit().putString("LATEST_VERSION_INFO", "{broken").commit();
        assertSame(TimedEntry.EMPTY, tools.getLatestVersionInfo());
    }

    @Test
    public void windFromTheMeterIsMadeRelativeToTheAzimuth() {
        ToolsActivity tools = openTools();
        BaseBallisticsActivity.projectile.azimuth = 350;
        // Worked example: meter angle 30 against azimuth 350 gives 30 - 350 = -320, wrapped by
        // adding 360 to 40; the speed 12 is stored unchanged, and 40 also reaches
        // environment.azimuth.
        tools.onWindChanged(12f, (short) 30);
        assertEquals(40, BaseBallisticsActivity.repository.store.windAngle, 1e-9);
        assertEquals(12, BaseBallisticsActivity.repository.store.windSpeed, 1e-9);
        assertEquals(40, BaseBallisticsActivity.environment.azimuth, 1e-9);
    }

    @Test
    public void tableRowsAddSpinDriftOnlyForAStableBullet() {
        // Built directly, with no Robolectric activity setup, so onTableLoaded runs on plain
        // fields set just below.
        BallisticTableActivity table = new BallisticTableActivity() {
        };
        table.state = new TrajectoryConfiguration(null);
        table.state.plotTerminate = 1;
        BaseBallisticsActivity.projectile = new Projectile();
        // Two rows of 13 columns indexed through DataColumn; only row 1 is filled, and rows.get(1)
        // reads it back.
        double[][] solved = new double[2][13];
        solved[1][DataColumn.Range.index] = 100;
        solved[1][DataColumn.Windage.index] = 0.5;
        solved[1][DataColumn.SpinDrift.index] = 1.5;

        BaseBallisticsActivity.projectile.stability = 12;
        table.onTableLoaded(solved);
        // At stability 12 the windage shows as 6.0; at stability 2 the 1.5 spin drift is added on
        // top, giving 7.5.
        assertEquals(6.0, ((TableRow) table.rows.get(1)).windage, 1e-9);

        BaseBallisticsActivity.projectile.stability = 2;
        table.onTableLoaded(solved);
        assertEquals(7.5, ((TableRow) table.rows.get(1)).windage, 1e-9);
    }

    @Test
    public void anglesAreRoundedForMilAndIphyOnly() {
        // Mil and IpHY results are rounded to two decimals: for NATO mils, 10 / 3.375 = 2.963
        // becomes 2.96, while the MoA case passes 1.23456 through with all five decimals.
        assertEquals(1.05, BallisticTableActivity.convertUnit(1.0, AngularUnit.IpHY, ProjectileStandard.Default), 0);
        // A NATO mil is 21600 / 6400 = 3.375 MOA.
        assertEquals(2.96, BallisticTableActivity.convertUnit(10, AngularUnit.Mil, ProjectileStandard.Nato), 0);
        assertEquals(1.23456, BallisticTableActivity.convertUnit(1.23456, AngularUnit.MoA, ProjectileStandard.Default), 0);
    }

    @Test
    public void unpaidPurchaseReportsFailureInItsDialogAndOkClosesTheScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ReferenceRecord library = new ReferenceRecord();
        library.longName = "Test Optics";
        library.tag = "library";
        // The static unitConfig is set before the purchase screen starts, with tag and long name
        // equal to the intent extras below.
        BaseBallisticsActivity.unitConfig = library;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReticlePurchaseActivity.class)
                .putExtra("ReticleLibraryName", "library").putExtra("ManufacturerLongName", "Test Optics")
                .putExtra("ReticleName", "Cross");
        ReticlePurchaseActivity purchase = Robolectric.buildActivity(ReticlePurchaseActivity.class, intent).setup().get();
        idle();
        // The stand-in store lists the product at a price, so the failure is reported as billing would report one.
        purchase.onPurchaseFailed();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(purchase.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(purchase.isFinishing());
        assertTrue(BaseBallisticsActivity.listeners.isEmpty());
    }
}
