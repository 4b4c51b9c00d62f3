/*
 * One listener class serves all three lists. It finds which list was clicked by comparing the
 * RecyclerView's adapter with the activity's adapters, then updates the shared selection fields
 * before redrawing.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.activity.ReticlesActivity;

import java.util.ArrayList;

import app.ballistics.ReferenceRecord;
import app.ballistics.SettingsRecord;
import app.ballistics.ui.BaseBallisticsActivity;
import ballistics.AngularUnit;

/**
 * A click on an item of one of the reticle screen's lists (kind 1): a library shows its reticles, a
 * reticle is previewed and gets the aim points in its units, an aim point is shown on the preview.
 * Use is enabled once a library, a reticle and an aim point are chosen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ReticlesActivity activity;
    public final ViewGroup parent;
    public final int kind;

    public ItemClickListener(ReticlesActivity activity, ViewGroup parent, int kind) {
        this.activity = activity;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // parent must be the RecyclerView that holds the clicked view, or this cast throws.
        RecyclerView list = (RecyclerView) parent;
        int position = list.getChildAdapterPosition(view);
        // A view that is no longer bound to an adapter position gives a negative position, so that
        // click is ignored.
        if (position < 0) {
            return;
        }
        ReticlesActivity r = activity;
        if (list.getAdapter() == r.libraryAdapter) {
            r.selectedLibrary = (ReferenceRecord) r.libraryAdapter.items.get(position);
            // Choosing a library reloads the reticle list for its id and clears the chosen
            // reticle. The aim point and the preview are left as they were.
            r.manufacturerId = r.selectedLibrary.id.toString();
            r.reticleAdapter.items = BaseBallisticsActivity.getReticlesByUserManufacturer(r.manufacturerId);
            r.selectedReticle = null;
            r.libraryAdapter.notifyDataSetChanged();
            r.reticleAdapter.notifyDataSetChanged();
        } else if (list.getAdapter() == r.reticleAdapter) {
            SettingsRecord reticle = (SettingsRecord) r.reticleAdapter.items.get(position);
            r.selectedReticle = reticle;
            r.reticleView.loadReticle(reticle, reticle.minMag, reticle.maxMag, reticle.defMag, reticle.isFirstFocalPlane, reticle.isStadiametric);
            ArrayList aimPoints = BaseBallisticsActivity.getReticlesByUnits(AngularUnit.fromCode(reticle.units));
            // The aim point is kept only if the new reticle's units offer it, so switching to a
            // reticle with other units drops it.
            if (!aimPoints.contains(r.selectedAimPoint)) {
                r.selectedAimPoint = null;
            }
            r.aimPointAdapter.items = aimPoints;
            r.reticleAdapter.notifyDataSetChanged();
            r.aimPointAdapter.notifyDataSetChanged();
        } else {
            // Any adapter other than the library and reticle adapters is treated as the aim-point
            // list.
            r.selectedAimPoint = (SettingsRecord) r.aimPointAdapter.items.get(position);
            r.reticleView.setAimPoint(r.selectedAimPoint);
            r.aimPointAdapter.notifyDataSetChanged();
        }
        // Checked after every branch, so a library click disables Use until a reticle is picked
        // again.
        r.useButton.setEnabled(r.selectedLibrary != null && r.selectedReticle != null && r.selectedAimPoint != null);
    }
}
