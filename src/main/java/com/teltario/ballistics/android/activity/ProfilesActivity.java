/*
 * Lists the saved trajectory configurations and lets the user copy, delete or activate them. Each
 * button handler reads the adapter's checked positions and stores the chosen profile or ids in
 * selectedProfile or selectedIds. It then opens a dialog tagged with result code 2 (copy) or 3
 * (delete), and onDialogResult later applies that field to the TrajectoryConfigurations table
 * through the shared repository and reloads the list. Activating a profile writes its id into
 * CurrentProfiles, reloads it and moves to the main screen. Database errors are printed and
 * swallowed, so the screen carries on with whatever the tables then hold.
 */
package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import app.ballistics.BallisticsDatabase;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.TrajectoryConfigurationExt;
import dialogs.ActivityResult;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.ProfileListAdapter;
import util.StringUtils;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

public class ProfilesActivity extends BallisticActivity {

    /**
     * Built in onCreate and handed a freshly queried list at the end of every onDialogResult; its
     * profiles list is indexed by the checked positions.
     */
    public ProfileListAdapter profileAdapter;

    /**
     * Source for the copy dialog: a checked profile, or the activity's current state when nothing
     * is checked. It must be set before showNewProfileDialog reads its name and before a code-2
     * result arrives.
     */
    public TrajectoryConfiguration selectedProfile;
    /**
     * Ids as strings, reset at each delete click and filled only in the branch that issues the
     * code-3 dialog.
     */
    public String[] selectedIds;

    @Override
    public final String getScreenTitle() {
        return "Profiles";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(R.string.title_profiles);
    }

    @Override
    public final void onDialogResult(ActivityResult result)
    {
        super.onDialogResult(result);

        // Code 2 comes only from showNewProfileDialog. The two code blocks are independent ifs,
        // and the list refresh at the end runs for every result code, including the notice dialogs
        // created with 0.
        if (result.resultCode == 2) {
            TrajectoryConfiguration copy = selectedProfile;
            // Input stays empty unless the dialog has a positive button and a field with text. A
            // blank entry falls back to the source name, so "  Rifle B " is saved as "Rifle B" and
            // "   " as the copied profile's own name.
            String input = "";

            if (result.showPositiveButton && result.inputField != null && result.inputField.getText() != null)
                input = result.inputField.getText().toString();

            String name = input.trim();

            if (name.length() == 0)
                name = copy.name;

            BallisticsDatabase database = BaseBallisticsActivity.repository;

            // Duplicates the copied profile's row under a new id and the entered name
            String sql = "INSERT INTO TrajectoryConfigurations SELECT ? AS [Id]       ,[ProjectileName]       ,[ProjectileCalibre]       ,[ProjectileDiameter]       ,[ProjectileLength]       ,[ProjectileBC]       ,[ZeroRange]       ,[ZeroAngle]       ,[ZeroLock]       ,[IsMetric]       ,[CalculateCoriolis]       ,[CalculateSpinDrift]       ,[Latitude]       ,[Azimuth]       ,[MuzzleVelocity]       ,[ScopeHeight]       ,[ProjectileCalibreDesignate]       ,[ProjectileWeight]       ,[Altitude]       ,[Cant]       ,[CorrectForAltitude]       ,[Humidity]       ,[LineOfSight]       ,[PlotInterval]       ,[PlotTerminate]       ,[Pressure]       ,[Temperature]       ,[WindAngle]       ,[WindSpeed]       ,[CriticalZone]       ,[UseDefaultAtmosphere]       ,[ReferenceAtmosphereId]       ,[BarometricLocusId]       ,[ReticleManufacturerId]       ,[PejsaZonesTypeId]       ,? AS [Name]       ,[BarrelId]       ,[CalculationMethodId]       ,[ZeroTemperature]       ,[ZeroPressure]       ,[ZeroHumidity]       ,[ZeroAltitude]       ,[ZeroReferenceAtmosphereId]       ,[ZeroBarometricLocusId]       ,[DragModelId]       ,[BarrelTwistRate]       ,[AirgunMode]       ,[ReticleId]       ,[BarrelTwistDirection]       ,[DateAdded]       ,[DateModified]       ,[ScopeMagnification]       ,[MilSpec]       ,[MinMag]       ,[MaxMag]       ,[DefMag]       ,[IsFirstFocalPlane]   FROM [TrajectoryConfigurations]   WHERE [Id] = ?";

            try {
                // Parameters bind in order: a fresh random UUID for Id, the name, then the source
                // id for the WHERE. All other column values come from the stored row, not from the
                // in-memory object, and if no row has that id the INSERT ... SELECT adds nothing.
                database.database2.execSQL(sql, new Object[] { UUID.randomUUID().toString(), name, copy.id.toString() });
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Relies on selectedIds having been filled by onDeleteClicked's non-empty branch, the only
        // place a code-3 dialog is created.
        if (result.resultCode == 3) {
            String[] ids = selectedIds;
            BallisticsDatabase database = BaseBallisticsActivity.repository;

            // With three ids the loop yields "?,?,?", giving "Id IN (?,?,?)" with the ids bound as
            // its arguments. The length check keeps the single starting placeholder from being
            // sent with nothing to bind.
            if (ids.length > 0) {
                // One placeholder per selected id
                String placeholders = "?";

                for (int i = 1; i < ids.length; i++)
                    placeholders = StringUtils.concat(placeholders, ",?");

                String where = StringUtils.concat("Id IN (", placeholders, ")");

                try {
                    database.database2.delete("TrajectoryConfigurations", where, ids);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reloads from storage instead of editing the adapter's list in place, so the view shows
        // what the statements above actually changed.
        profileAdapter.setProfiles(BaseBallisticsActivity.getTrajectoryConfigurations());
        profileAdapter.notifyDataSetChanged();
    }

    public final void showNewProfileDialog() {
        String positive = resources.getString(R.string.action_confirm);
        String message = resources.getString(R.string.info_enter_profile_name);
        String input = selectedProfile.name;

        // Prefills the input with the source profile's name and tags the dialog with code 2, which
        // onDialogResult turns into a row copy.
        BaseBallisticsActivity.createDialogConfig(message, positive, true, 2, input).show(getSupportFragmentManager(), "ProfilesActivity");
    }

    public void onConfigureBackupClicked(View view)
    {
        openActivity(BackupConfigActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);

        setTitleText(R.string.title_profiles);
        setIcon(R.drawable.ic_user);

        RecyclerView recyclerView = findViewById(R.id.profile_list);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Unit labels follow the current profile's isMetric flag and are handed to the adapter
        // only here.
        String weightUnit = state.isMetric ? resources.getString(R.string.units_weight_grams)
                : resources.getString(R.string.units_weight_grains);

        String rangeUnit = state.isMetric ? resources.getString(R.string.length_distance_unit_metres)
                : resources.getString(R.string.length_distance_unit_yards);

        profileAdapter = new ProfileListAdapter(this, BaseBallisticsActivity.getTrajectoryConfigurations(), weightUnit, rangeUnit);
        recyclerView.setAdapter(profileAdapter);
    }

    public void onDeleteClicked(View view)
    {
        SparseBooleanArray checkedItems = profileAdapter.getCheckedItems();

        // Reset on every click; only the else branch refills it before showing the code-3 dialog.
        selectedIds = null;

        if (checkedItems.size() == 0) {
            String message = StringUtils.concat(
                    resources.getString(R.string.error_no_items_selected), "  ",
                    resources.getString(R.string.error_no_items_for_delete));

            String positive = resources.getString(R.string.action_ok);

            BaseBallisticsActivity.createDialogConfig(message, positive, false, 0, null).show(getSupportFragmentManager(), "ProfilesActivity");
        }
        else {
            selectedIds = new String[checkedItems.size()];

            // Each key is taken as a position in the adapter's list. SparseBooleanArray keeps its
            // keys ascending, so the ids come out in list order.
            for (int i = 0; i < checkedItems.size(); i++) {
                int index = checkedItems.keyAt(i);
                TrajectoryConfigurationExt item = profileAdapter.profiles.get(index);
                selectedIds[i] = item.id.toString();
            }

            String positive;
            String template;

            // One id picks the singular button and text; any larger count picks the plural ones.
            if (selectedIds.length == 1) {
                positive = resources.getString(R.string.action_delete);
                template = resources.getString(R.string.info_profile);
            }
            else {
                positive = resources.getString(R.string.action_delete_all);
                template = resources.getString(R.string.info_profiles);
            }

            String bodyText = resources.getString(R.string.info_delete_confirmation);
            String message = template + "  " + bodyText;

            BaseBallisticsActivity.createDialogConfig(message, positive, true, 3, null).show(getSupportFragmentManager(), "ProfilesActivity");
        }
    }

    public void onNewClicked(View view)
    {
        SparseBooleanArray checkedItems = profileAdapter.getCheckedItems();

        // Exactly one checked item becomes the copy source, none copies the active profile held in
        // state, and more than one only shows a code-0 notice that leaves the table alone.
        if (checkedItems.size() == 1) {
            int index = checkedItems.keyAt(0);
            selectedProfile = profileAdapter.profiles.get(index);
            showNewProfileDialog();
        }
        else if (checkedItems.size() == 0) {
            selectedProfile = state;
            showNewProfileDialog();
        }
        else if (checkedItems.size() > 1) {

            String message = resources.getString(R.string.error_too_many_items_for_copy);
            String positive = resources.getString(R.string.action_copy);

            BaseBallisticsActivity.createDialogConfig(message, positive, false, 0, null).show(getSupportFragmentManager(), "ProfilesActivity");
        }
    }

    public void onUseClicked(View view)
    {
        SparseBooleanArray checkedItems = profileAdapter.getCheckedItems();

        if (checkedItems.size() == 1) {
            int index = checkedItems.keyAt(0);

            TrajectoryConfiguration profile = profileAdapter.profiles.get(index);
            String profileId = profile.id.toString();
            selectedProfile = profile;

            BallisticsDatabase database = BaseBallisticsActivity.repository;
            ContentValues values = new ContentValues();
            values.put("Id", profileId);
            values.put("TrajectoryConfiguration_Id", profileId);

            try {
                // With no WHERE clause every row of CurrentProfiles is updated, pointing both
                // columns at the chosen id.
                database.database2.update("CurrentProfiles", values, null, null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the update so the load picks up the new current profile. It still runs if
            // the update threw, and then loads whatever the table holds before the store is
            // applied and the main screen opens.
            database.loadCurrentProfile();
            BaseBallisticsActivity.applyTrajectoryConfig(BaseBallisticsActivity.repository.store);
            openActivity(MainActivity.class);
        }
        else if (checkedItems.size() == 0) {
            String message = StringUtils.concat(
                    resources.getString(R.string.error_no_items_selected), "  ",
                    resources.getString(R.string.error_no_items_for_use));

            String positive = resources.getString(R.string.action_ok);

            BaseBallisticsActivity.createDialogConfig(message, positive, false, 0, null).show(getSupportFragmentManager(), "ProfilesActivity");
        }
        else if (checkedItems.size() > 1) {

            String message = StringUtils.concat(
                    resources.getString(R.string.error_too_many_items_selected), "  ",
                    resources.getString(R.string.error_no_items_for_use));

            String positive = resources.getString(R.string.action_copy);

            BaseBallisticsActivity.createDialogConfig(message, positive, false, 0, null).show(getSupportFragmentManager(), "ProfilesActivity");
        }
    }
}
