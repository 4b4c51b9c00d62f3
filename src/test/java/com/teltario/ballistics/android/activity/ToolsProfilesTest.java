/*
 * Drives the profile list and the backup screen the way a user would, from the console through
 * Settings, and checks the outcome in the shared repository, the adapter and the database. Each
 * test starts the console first so the static repository and preferences cleared before it are
 * rebuilt. The helpers confirm read what the screen shows: confirm settles the main looper around
 * a dialog's positive button, and names and indexOf read the adapter's profile list. Opening a
 * screen goes through ToolsRangeTableTest.next, so each step depends on the previous screen having
 * asked for the next one.
 */
package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ballistics.BallisticsDatabase;
import app.ballistics.TrajectoryConfigurationExt;
import app.ballistics.ui.BaseBallisticsActivity;
import dialogs.ActivityResult;

/** Job 15: profiles copied, deleted and used from the list; backup and restore of the database. */
@RunWith(RobolectricTestRunner.class)
public class ToolsProfilesTest {

    /**
     * Clears the static state that a real process would start without, so a profile or drag table
     * from an earlier test cannot leak into this one.
     */
    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
    }

    /** Confirms the dialog the screen shows, after typing input into its text field when given. */
    static void confirm(BaseBallisticsActivity screen, String input) {
        // Lets the dialog fragment's pending transaction run first; until then the fragment cannot
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is expected under the tag made from the screen's simple class name, for
        // example "ProfilesActivity".
        ActivityResult dialog = (ActivityResult) screen.getSupportFragmentManager().findFragmentByTag(screen.getClass().getSimpleName());
        // A null input is for dialogs that only ask for confirmation and have no text field to
        // fill.
        if (input != null) {
            dialog.inputField.setText(input);
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts, such as adding or removing a profile, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the names in adapter order, so a position here matches a key in checkedStates.
     */
    static ArrayList<String> names(ProfilesActivity profiles) {
        ArrayList<String> names = new ArrayList<>();
        for (TrajectoryConfigurationExt profile : profiles.profileAdapter.profiles) {
            names.add(profile.name);
        }
        return names;
    }

    /**
     * Gives -1 when no listed profile has the name.
     */
    static int indexOf(ProfilesActivity profiles, String name) {
        return names(profiles).indexOf(name);
    }

    @Test
    public void newProfilesAreCopiedDeletedAndUsed() {
        MainActivity console = Robolectric.buildActivity(MainActivity.class).setup().get();
        console.reticleView.buttonThree.performClick();
        SettingsActivity settings = ToolsRangeTableTest.next(console, SettingsActivity.class);
        settings.findViewById(R.id.button_profiles).performClick();
        ProfilesActivity profiles = ToolsRangeTableTest.next(settings, ProfilesActivity.class);
        // The current profile's name, which the copy with a blank name below is expected to reuse.
        String current = profiles.state.name;
        // The current profile itself is not listed, so the list starts empty.
        assertTrue(names(profiles).isEmpty());

        // Nothing checked: the current profile is copied under the typed name.
        profiles.onNewClicked(null);
        confirm(profiles, "Copy A");
        // Written as index plus one so that a missing name (-1) and the expected first place (0)
        // give different failures.
        assertEquals(1, indexOf(profiles, "Copy A") + 1);

        // An empty name keeps the name of the profile copied.
        profiles.onNewClicked(null);
        // Only spaces count as empty, so the copy keeps the current profile's name and the list
        // grows to two.
        confirm(profiles, "  ");
        assertTrue(names(profiles).contains(current));
        assertEquals(2, names(profiles).size());

        // The checked profile is deleted.
        profiles.profileAdapter.checkedStates.put(indexOf(profiles, "Copy A"), true);
        // checkedStates is keyed by list position, so the index of "Copy A" taken just before is
        // the row deleted.
        profiles.onDeleteClicked(null);
        confirm(profiles, null);
        assertFalse(names(profiles).contains("Copy A"));

        // Another profile is used: the console then shows its figures.
        TrajectoryConfigurationExt other = profiles.profileAdapter.profiles.get(0);
        // The row is changed in the database behind the adapter's back, so the console can only
        // show the new name if Use reloads the profile from storage.
        BaseBallisticsActivity.repository.database2.execSQL(
                "UPDATE TrajectoryConfigurations SET ProjectileName = ? WHERE Id = ?",
                new Object[] {"Other bullet", other.id.toString()});
        profiles.profileAdapter.checkedStates.put(0, true);
        profiles.onUseClicked(null);
        // Use makes the chosen profile the repository's store before the console is shown again.
        assertEquals(other.id, BaseBallisticsActivity.repository.store.id);
        MainActivity main = ToolsRangeTableTest.next(profiles, MainActivity.class);
        assertEquals("Other bullet", main.projectileView.projectileNameView.getText().toString());
    }

    /** A row checked, then scrolled out of sight so its view shows another profile, stays checked. */
    @Test
    public void aCheckedRowStaysCheckedWhenItsViewIsReused() {
        // Building the console first recreates the static repository that the profile screen
        // needs.
        Robolectric.buildActivity(MainActivity.class).setup();
        ProfilesActivity profiles = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        // Ten copies give more rows than one screen lays out, so scrolling has to recycle the
        // first row's view.
        for (int i = 0; i < 10; i++) {
            profiles.onNewClicked(null);
            confirm(profiles, "Copy " + i);
        }
        RecyclerView list = profiles.findViewById(R.id.profile_list);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.checkBoxSelectedProfile).performClick();
        list.scrollBy(0, 1000);
        // The checked state belongs to position 0 in the adapter, not to the reused view, so
        // scrolling leaves exactly {0=true}.
        assertEquals("{0=true}", profiles.profileAdapter.getCheckedItems().toString());
    }

    @Test
    public void nothingCheckedAsksForAProfileAndChangesNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ProfilesActivity profiles = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        String id = BaseBallisticsActivity.repository.store.id.toString();
        // Use with nothing checked shows a dialog asking for a profile, which is then dismissed
        // with its positive button.
        profiles.onUseClicked(null);
        confirm(profiles, null);
        // Delete with nothing checked is not confirmed here, so the looper is only run to settle
        // anything it posts.
        profiles.onDeleteClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, BaseBallisticsActivity.repository.store.id.toString());
        assertTrue(names(profiles).isEmpty());
    }

    @Test
    public void backupThenRestoreBringsBackTheProfile() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ProfilesActivity profiles = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        profiles.onConfigureBackupClicked(null);
        BackupConfigActivity backup = ToolsRangeTableTest.next(profiles, BackupConfigActivity.class);
        // Restore stays disabled until a backup exists.
        assertFalse(backup.restoreButton.isEnabled());

        backup.findViewById(R.id.backup_restore_backup_button).performClick();
        // The backup button asks for a document to create, and the answer comes back through the
        // activity result below.
        Intent request = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        Uri document = Uri.parse("content://documents/backup.db");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the screen writes to the chosen document lands in this in-memory stream.
        shadowOf(backup.getContentResolver()).registerOutputStream(document, written);
        shadowOf(backup).receiveResult(request, Activity.RESULT_OK, new Intent().setData(document));
        // A SQLite database file begins with the text "SQLite format 3", so the first 15 bytes
        // show the whole database was copied.
        assertTrue(new String(written.toByteArray(), 0, 15).startsWith("SQLite format 3"));
        // A second copy is also kept in the app's files directory, and the next screen looks for
        // that copy to decide whether restore is possible.
        assertTrue(new File(backup.getDataDir(), "files/BallisticsBackup.db").exists());

        String name = backup.state.name;
        double weight = backup.state.projectileWeight;
        backup.state.name = "Changed";
        backup.state.projectileWeight = 42;
        // The profile is saved in its changed form, so only a restore can bring back the name and
        // weight read above.
        backup.state.save();

        // A fresh screen sees the backup file and enables restore.
        backup = Robolectric.buildActivity(BackupConfigActivity.class).setup().get();
        assertTrue(backup.restoreButton.isEnabled());
        backup.restoreButton.performClick();
        assertEquals(name, BaseBallisticsActivity.repository.store.name);
        assertEquals(weight, BaseBallisticsActivity.repository.store.projectileWeight, 1e-9);
        // Restore refreshes the live projectile as well as the stored profile.
        assertEquals(weight, BaseBallisticsActivity.projectile.weight, 1e-9);
    }
}
