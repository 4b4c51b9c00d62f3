/*
 * Checks the Settings screen's four entries and each Preferences switch under Robolectric.
 * Flipping a switch's toggle must update the shared state or a stored boolean setting, together
 * with the preferences screen itself, right away. The console is built first and resumed
 * afterwards, and it must then show the same effects. The static caches are cleared before each
 * test so that both screens load fresh.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ui.BaseBallisticsActivity;

/** Job 14: each Preferences switch stores its setting and changes what it governs. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPreferencesTest {

    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
    }

    @Test
    public void settingsOpensItsFourEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.reticleView.buttonThree.performClick();
        SettingsActivity settings = ToolsRangeTableTest.next(main, SettingsActivity.class);
        // These two arrays run in parallel: the button at index i must start the screen at index
        // i.
        int[] buttons = {R.id.button_preferences, R.id.button_reticles, R.id.button_ballistics_method, R.id.button_profiles};
        Class<?>[] screens = {PreferencesActivity.class, ReticlesActivity.class, CalculationMethodActivity.class, ProfilesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // Each started intent is consumed right after its click, so every button is paired
            // with its own screen.
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachSwitchChangesItsSettingAndWhatItGoverns() {
        // The controller is kept so that the console can be paused and resumed after the
        // preferences change.
        ActivityController<MainActivity> console = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = console.get();
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        prefs.unitsPreference.toggle.setChecked(true);
        assertTrue(prefs.state.isMetric);
        // The units switch also sets metric on the static projectile shared with the console.
        assertTrue(BaseBallisticsActivity.projectile.metric);

        prefs.displayPreference.toggle.setChecked(true);
        assertTrue(prefs.state.airgunMode);
        assertTrue(((TextView) prefs.findViewById(R.id.app_title)).getText().toString().endsWith("Airgun"));

        prefs.helpPreference.toggle.setChecked(false);
        // The default passed is true, so a false here can only come from the stored setting.
        assertFalse(prefs.getBooleanSetting("SHOW_HELP", true));
        // Turning help off makes the screen's help button INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, prefs.findViewById(R.id.help).getVisibility());

        prefs.rangeTextboxPreference.toggle.setChecked(true);
        assertTrue(prefs.getBooleanSetting("USE_RANGE_TEXTBOX", false));

        // The landscape switch stays disabled until orientation lock is on; locking first requests
        // portrait, and landscape then switches the request to sensor landscape.
        assertFalse(prefs.landscapePreference.toggle.isEnabled());
        prefs.orientationLockPreference.toggle.setChecked(true);
        assertTrue(prefs.landscapePreference.toggle.isEnabled());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, prefs.getRequestedOrientation());
        prefs.landscapePreference.toggle.setChecked(true);
        assertTrue(prefs.getBooleanSetting("LANDSCAPE", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, prefs.getRequestedOrientation());

        // Back on the console: metric range units, the range text box instead of the selector, no help.
        console.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m", main.rangeView.unitsLabel.getText().toString());
        assertEquals(View.VISIBLE, main.rangeView.rangeText.getVisibility());
        assertEquals(View.GONE, main.rangeView.selector.getVisibility());
        assertEquals(View.INVISIBLE, main.reticleView.buttonTwo.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
    }
}
