/*
 * Click handler for the rows of a DataRowAdapter. It maps the clicked view to its adapter position
 * and reads that item. It then starts the next list screen, with extras naming the chosen
 * manufacturer or calibre. Kind 1 works from any screen; kind 0 needs the adapter's activity to be
 * the calibres screen.
 */
package app.ballistics.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ballistics.ShotData;
import com.teltario.ballistics.android.activity.BulletDbBulletsActivity;
import com.teltario.ballistics.android.activity.BulletDbCalibresActivity;

import data.Manufacturer;

/**
 * Opens the next bullet database list for the clicked row: kind 1 (a manufacturer row) opens the
 * calibres of that manufacturer, kind 0 (a calibre row) opens the bullets of that calibre.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final DataRowAdapter adapter;

    public RowClickListener(int kind, DataRowAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View row) {
        // The row's parent is the RecyclerView that resolves the view to its adapter position.
        // NO_POSITION comes back while the row is being removed or its data changed before the
        // next layout.
        int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BallisticActivity activity = adapter.activity;
        Intent intent;
        if (kind == 1) {
            Manufacturer manufacturer = (Manufacturer) adapter.items.get(position);
            intent = new Intent(activity, BulletDbCalibresActivity.class);
            intent.putExtra("ManufacturerShortName", manufacturer.shortName);
        } else {
            ShotData calibre = (ShotData) adapter.items.get(position);
            intent = new Intent(activity, BulletDbBulletsActivity.class);
            // The calibres screen's manufacturer is passed on, so the bullets screen receives both
            // the manufacturer and the calibre keys. This cast fails on any other activity.
            intent.putExtra("ManufacturerShortName", ((BulletDbCalibresActivity) activity).manufacturerShortName);
            intent.putExtra("CalibreDesignation", calibre.designation);
            intent.putExtra("CalibreType", calibre.type);
            intent.putExtra("CalibreDiameter", calibre.diameter);
        }
        activity.startActivity(intent);
    }
}
