/*
 * Lists either reference records, in mode 0, or settings records, in other modes, for
 * ReticlesActivity. Holder creation and text binding are delegated to the activity's static
 * helpers, which receive a highlight flag per row. scrollToReticle finds a settings record by id
 * and hands its position to the activity to highlight.
 */
package app.ballistics.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.ReferenceRecord;
import app.ballistics.SettingsRecord;

import com.teltario.ballistics.android.activity.ReticlesActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final ReticlesActivity activity;
    /**
     * Holds ReferenceRecord items in mode 0 and SettingsRecord items otherwise. The casts in
     * binding depend on this.
     */
    public ArrayList items;

    public ReticleListAdapter(ReticlesActivity activity, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0 -> { return this.items.size(); }
            default -> { return this.items.size(); }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0 -> {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                ReferenceRecord item = (ReferenceRecord) items.get(position);
                ReticlesActivity activity = this.activity;

                // A library row is highlighted when it equals the selected library or when its id
                // string equals manufacturerId.
                ReticlesActivity.bindItemText(activity, textViewHolder,

                        item.equals(activity.selectedLibrary) ||
                                item.id.toString().equals(activity.manufacturerId), item.longName);
            }

            default -> {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                SettingsRecord item = (SettingsRecord) items.get(position);
                ReticlesActivity activity = this.activity;
                // A settings row is highlighted when it equals either the selected aim point or
                // the selected reticle.
                ReticlesActivity.bindItemText(activity, textViewHolder,
                        item.equals(activity.selectedAimPoint) ||
                                item.equals(activity.selectedReticle), item.name);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (mode) {
            case 0 -> { return ReticlesActivity.createItemHolder(this.activity, parent); }
            default -> { return ReticlesActivity.createItemHolder(this.activity, parent); }
        }
    }

    /**
     * Only for lists of SettingsRecord, since each item is cast, and uuid must not be null. When
     * no id matches, selectedRecord is null and indexOf returns -1 unless the list contains null.
     * That position is still passed to highlightPosition.
     */
    public void scrollToReticle(String uuid, LinearLayoutManager layoutManager) {
        SettingsRecord selectedRecord;
        Iterator iterator = items.iterator();
        while (true) {
            if (iterator.hasNext()) {
                selectedRecord = (SettingsRecord) iterator.next();
                if (uuid.equals(selectedRecord.id.toString())) break;
            } else {
                selectedRecord = null;
                break;
            }
        }
        int position = items.indexOf(selectedRecord);
        ReticlesActivity.highlightPosition(activity, position, layoutManager);
    }
}
