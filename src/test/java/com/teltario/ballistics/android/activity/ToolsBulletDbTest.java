/*
 * Walks the bullet database screens under Robolectric: from the console to the projectile screen,
 * then to manufacturers, calibres and bullets. Each screen is opened by following the previous
 * screen's started intent through ToolsRangeTableTest.next. The static repository, preferences and
 * drag table caches are cleared before each test, so every test loads its data fresh. The tests
 * check manufacturer filtering by radio button, and that using exactly one checked bullet copies
 * its data into the shared state and the static projectile. They also check that two checked
 * bullets change nothing.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.teltario.ballistics.android.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ballistics.Ammunition;
import app.ballistics.BallisticsDatabase;
import app.ballistics.ShotData;
import app.ballistics.ui.BaseBallisticsActivity;
import data.Manufacturer;

/** Job 16: Projectile -> bullet database: manufacturers, calibres, bullets, and using one. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBulletDbTest {

    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
    }

    /**
     * Reads the adapter's items rather than its views, so rows that were never laid out still
     * count; every item is cast to Manufacturer.
     */
    static ArrayList<String> shortNames(BulletDbManufacturersActivity screen) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : screen.manufacturerAdapter.items) {
            names.add(((Manufacturer) item).shortName);
        }
        return names;
    }

    /** Clicks the row at the position, as the user taps it. */
    static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Runs queued work, then forces a 480 by 800 measure and layout so the RecyclerView
        // creates view holders; without this, findViewHolderForAdapterPosition gives null and the
        // click throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static BulletDbBulletsActivity openSierra308() {
        MainActivity console = Robolectric.buildActivity(MainActivity.class).setup().get();
        console.onProjectileClicked(null);
        ProjectileActivity projectile = ToolsRangeTableTest.next(console, ProjectileActivity.class);
        projectile.onBulletsClicked(null);
        BulletDbManufacturersActivity manufacturers = ToolsRangeTableTest.next(projectile, BulletDbManufacturersActivity.class);
        // If SIE were missing, indexOf would give -1 and the row lookup would find no holder.
        clickRow(manufacturers.manufacturerList, shortNames(manufacturers).indexOf("SIE"));
        BulletDbCalibresActivity calibres = ToolsRangeTableTest.next(manufacturers, BulletDbCalibresActivity.class);
        assertEquals("SIE", calibres.manufacturerShortName);
        // Position 1 of SIE's calibre list is expected to be .308 Win, and the same position is
        // clicked next.
        ShotData calibre = (ShotData) ((app.ballistics.ui.DataRowAdapter) calibres.calibreList.getAdapter()).items.get(1);
        assertEquals(".308 Win", calibre.designation);
        clickRow(calibres.calibreList, 1);
        return ToolsRangeTableTest.next(calibres, BulletDbBulletsActivity.class);
    }

    @Test
    public void manufacturerListsFollowTheRadioButtons() {
        Robolectric.buildActivity(MainActivity.class).setup();
        BulletDbManufacturersActivity screen = Robolectric.buildActivity(BulletDbManufacturersActivity.class).setup().get();
        // Each radio button narrows the adapter to its group: all three manufacturers, then airgun
        // only, then the rest.
        assertEquals("[HOR, JSB, SIE]", shortNames(screen).toString());
        screen.airgunTypeRadio.performClick();
        assertEquals("[JSB]", shortNames(screen).toString());
        screen.otherTypesRadio.performClick();
        assertEquals("[HOR, SIE]", shortNames(screen).toString());
        screen.allManufacturersRadio.performClick();
        // Choosing All again restores the three manufacturers.
        assertEquals(3, screen.manufacturerAdapter.getItemCount());
    }

    @Test
    public void usingOneCheckedBulletSetsTheProjectile() {
        BulletDbBulletsActivity bullets = openSierra308();
        assertEquals(".308 Win", bullets.calibreDesignation);
        assertEquals("C", bullets.calibreType);
        assertEquals(0.308, bullets.calibreDiameter, 1e-6);
        assertEquals(2, bullets.bulletAdapter.getItemCount());
        Ammunition chosen = (Ammunition) bullets.bulletAdapter.items.get(0);
        assertEquals(168, chosen.weight, 1e-9);

        // Marks the first row as checked directly in selectedPositions, without going through the
        // row's check box.
        bullets.bulletAdapter.selectedPositions.put(0, true);
        bullets.onUseBulletClicked(null);
        // Answers the confirmation that Use raises, passing null.
        ToolsProfilesTest.confirm(bullets, null);

        // The chosen bullet's 168 weight, 0.462 BC, .308 calibre and 2650 velocity are copied into
        // the state, and the velocity is copied into the static projectile.
        assertEquals(168, bullets.state.projectileWeight, 1e-9);
        assertEquals(0.462, bullets.state.projectileBc, 1e-9);
        assertEquals(0.308, bullets.state.projectileCalibre, 1e-6);
        assertEquals(".308 Win", bullets.state.projectileCalibreDesignate);
        assertEquals(2650, bullets.state.muzzleVelocity, 1e-9);
        assertEquals(2650, BaseBallisticsActivity.projectile.velocity, 1e-9);
        // The model is left unlocked, so the solver can be rebuilt.
        assertTrue(!BaseBallisticsActivity.projectile.disabled);
        // After using the bullet, the bullets screen starts the console.
        ToolsRangeTableTest.next(bullets, MainActivity.class);
    }

    @Test
    public void twoCheckedBulletsAreNotUsed() {
        BulletDbBulletsActivity bullets = openSierra308();
        // Recorded before, to show that two checked rows leave the weight as it was.
        double weight = bullets.state.projectileWeight;
        bullets.bulletAdapter.selectedPositions.put(0, true);
        bullets.bulletAdapter.selectedPositions.put(1, true);
        bullets.onUseBulletClicked(null);
        ToolsProfilesTest.confirm(bullets, null);
        // With two rows checked, no bullet is selected and nothing is copied.
        assertNull(bullets.selectedBullet);
        assertEquals(weight, bullets.state.projectileWeight, 1e-9);
    }
}
