/*
 * Shows trajectory profiles in a RecyclerView, one row per profile with a checkbox and four lines
 * of text. Checkbox states are kept by position in a SparseBooleanArray. setProfiles resets every
 * state to unchecked, and getCheckedItems reports only the checked positions. Row size is derived
 * from the parent's size each time a view is created.
 */
package app.ballistics.ui;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.TrajectoryConfigurationExt;
import app.ballistics.widget.ProfileRowView;

import com.teltario.ballistics.android.activity.ProfilesActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import math.BallisticsMath;

public final class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ProfilesActivity activity;
    public ArrayList<TrajectoryConfigurationExt> profiles;
    /**
     * Keyed by adapter position, so it stays valid only while the list order is unchanged.
     * Replacing the list through setProfiles clears it.
     */
    public SparseBooleanArray checkedStates;
    public final DecimalFormat numberFormat = new DecimalFormat("#.###");
    public final String weightUnit;
    public final String elevationUnit;
    /**
     * Recomputed from the parent on every onCreateViewHolder call, so a resized parent affects
     * only rows created afterwards.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * The third argument labels the weight and the fourth labels the zero range. States are set up
     * through setProfiles, so profiles must not be null.
     */
    public ProfileListAdapter(ProfilesActivity activity, ArrayList profiles, String units, String segments) {
        this.activity = activity;
        this.setProfiles(profiles);
        this.weightUnit = units;
        this.elevationUnit = segments;
    }

    @Override
    public final int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrajectoryConfigurationExt item = (TrajectoryConfigurationExt) this.profiles.get(position);
        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
        ProfileRowView row = holder.binding;

        // Set the selected state of the checkbox to the stored state
        row.getCheckBoxSelectedProfile().setOnCheckedChangeListener(null);
        // The listener was detached just above so that setChecked on a recycled row does not
        // notify the listener bound for its previous position.
        row.getCheckBoxSelectedProfile().setChecked(this.checkedStates.get(position, false));

        // Set the checked change listener each time views are bound (thus creating a new CheckedStateListener for the position)
        row.getCheckBoxSelectedProfile().setOnCheckedChangeListener(new CheckedStateListener(this, position));

        // Update views
        row.getTextViewName().setText(item.name);
        // "#.###" keeps up to three decimals and drops trailing zeros, so 7.620 prints as "7.62".
        row.getTextViewProjectileNameAndCalibre().setText(item.projectileName + " " + this.numberFormat.format(item.projectileCalibre));
        // The weight goes through BallisticsMath.convert according to the activity's metric
        // setting before formatting. The line then shows the weight unit and the BC.
        row.getTextViewProjectileWeightAndBC().setText(this.numberFormat.format(BallisticsMath.convert(item.projectileWeight, this.activity.state.isMetric, 9)) + " " + this.weightUnit + "  BC:" + this.numberFormat.format(item.projectileBc));
        // The zero range is truncated toward zero by the int cast, so 99.9 shows as 99.
        row.getTextViewReticleAndZero().setText(item.displayName + "  [0]:" + ((int) item.zeroRange) + " " + this.elevationUnit);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The 8 pixels removed match the 4-pixel left and right margins set below, so a row spans
        // the parent's width.
        this.itemWidth = parent.getWidth() - 8;

        // With orientation 2 a row takes height/2.5, so a 1000-pixel parent gives 400-pixel rows.
        // Otherwise it takes a fifth, giving 200.
        if (this.activity.orientation == 2) {
            this.itemHeight = (int) (parent.getHeight() / 2.5);
        } else
            this.itemHeight = parent.getHeight() / 5;

        ProfileRowView view = new ProfileRowView(parent.getContext());
        try {
        View.inflate(view.getContext(), 2131427463, view);
        } catch (Exception exception) {
            // inflation failures are ignored; the row stays empty
        }

        // If inflation failed above, findViewById finds nothing and these fields are null.
        view.checkBoxSelectedProfile = view.findViewById(2131230953);
        view.textViewName = view.findViewById(2131231652);
        view.textViewProjectileNameAndCalibre = view.findViewById(2131231663);
        view.textViewProjectileWeightAndBC = view.findViewById(2131231665);
        view.textViewReticleAndZero = view.findViewById(2131231671);
        ProfileRowView binding = view;

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(this.itemWidth, this.itemHeight);
        lp.setMargins(4, 4, 4, 4);
        view.setLayoutParams(lp);

        ProfileViewHolder holder = new ProfileViewHolder(view);
        holder.binding = binding;
        return holder;
    }

    /**
     * Resets the states to one unchecked entry per position, 0 to size-1. The adapter is not
     * notified here.
     */
    public final void setProfiles(ArrayList profiles) {
        this.profiles = profiles;
        // Initialize the states (all are not checked by default)
        this.checkedStates = new SparseBooleanArray(profiles.size());
        for (int i = 0; i < profiles.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * Returns a new array holding only the true entries, so states {0:false, 1:true, 2:true} give
     * {1:true, 2:true}.
     */
    public final SparseBooleanArray getCheckedItems() {
        // Filter the checkedStates to return the positions of checked items
        SparseBooleanArray checkedItems = new SparseBooleanArray();

        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i, false)) {
                checkedItems.put(i, true);
            }
        }

        return checkedItems;
    }

}
