/*
 * Checks that each screen's help button opens HelpActivity on a page matching that screen. The
 * test clicks the button, follows the started intent and reads the HTML file that the web view
 * loaded from disk. The help helper asserts the page name, the URL ending /HtmlHelp/<page>.htm, an
 * <h1> in the file, and that the help screen's own help button is gone. A second test checks which
 * screens show no help button at all. Static caches are cleared before each test so every screen
 * loads its data fresh.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;

/** Job 21: each screen's help button shows its own page from the assets. */
@RunWith(RobolectricTestRunner.class)
public class ToolsHelpTest {

    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
    }

    /** Opens help from the screen's help button and returns the help screen. */
    static HelpActivity help(BaseBallisticsActivity screen, View button, String page) throws Exception {
        button.performClick();
        HelpActivity help = ToolsRangeTableTest.next(screen, HelpActivity.class);
        assertEquals(page, help.helpFileName);
        String url = shadowOf(help.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/HtmlHelp/" + page + ".htm"));
        String html = new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()));
        assertTrue(html, html.contains("<h1>"));
        // GONE rather than INVISIBLE: the help screen takes no space for a button of its own.
        assertEquals(View.GONE, help.findViewById(R.id.help).getVisibility());
        return help;
    }

    @Test
    public void everyHelpButtonShowsTheScreensPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the console, the help button is buttonTwo of the reticle view, and its page is
        // Console.
        HelpActivity console = help(main, main.reticleView.buttonTwo, "Console");
        assertTrue(((TextView) console.findViewById(R.id.screen_title)).getText().toString().startsWith("Help - "));

        List<Class<? extends BallisticActivity>> screens = Arrays.asList(ToolsActivity.class, PreferencesActivity.class, ProfilesActivity.class,
                BulletDbManufacturersActivity.class, AtmosphereActivity.class,
                WindActivity.class, SightingActivity.class, ProjectileActivity.class, ShotAnglesActivity.class,
                SpinDriftActivity.class, CalculationMethodActivity.class);
        // For these screens the page name equals the screen title, so a title change must be
        // matched by a renamed page.
        for (Class<? extends BallisticActivity> type : screens) {
            BallisticActivity screen = Robolectric.buildActivity(type).setup().get();
            help(screen, screen.findViewById(R.id.help), screen.getScreenTitle());
        }
        // The calibres and turret screens need extras to build; the calibres page is the fixed
        // name BulletsDBCalibres, and with Windage passed the turret shows the Windage page.
        Intent calibres = new Intent(main, BulletDbCalibresActivity.class).putExtra("ManufacturerShortName", "SIE");
        BallisticActivity screen = Robolectric.buildActivity(BulletDbCalibresActivity.class, calibres).setup().get();
        help(screen, screen.findViewById(R.id.help), "BulletsDBCalibres");
        Intent turret = new Intent(main, ElevationOrWindageActivity.class).putExtra("ElevationOrWindage", "Windage");
        screen = Robolectric.buildActivity(ElevationOrWindageActivity.class, turret).setup().get();
        help(screen, screen.findViewById(R.id.help), "Windage");
    }

    /** The console has one Help button; screens without a page of their own show none. */
    @Test
    public void screensWithoutAPageShowNoHelpButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> helps = new ArrayList<>();
        // findViewsWithText matches any view whose text contains Help regardless of case, so the
        // list must contain buttonTwo and nothing else.
        main.getWindow().getDecorView().findViewsWithText(helps, "Help", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Arrays.asList(main.reticleView.buttonTwo), helps);

        // The purchase screen needs the library, manufacturer and reticle extras in order to
        // build.
        Intent purchase = new Intent(main, ReticlePurchaseActivity.class).putExtra("ReticleLibraryName", "reticles_pro")
                .putExtra("ManufacturerLongName", "Pro Reticles").putExtra("ReticleName", "Pro Mil Grid");
        // Null means these layouts have no help view at all, not a hidden one.
        assertNull(Robolectric.buildActivity(ReticlePurchaseActivity.class, purchase).setup().get().findViewById(R.id.help));
        assertNull(Robolectric.buildActivity(ReticlePropertiesActivity.class).setup().get().findViewById(R.id.help));
        assertNull(Robolectric.buildActivity(BackupConfigActivity.class).setup().get().findViewById(R.id.help));
    }
}
