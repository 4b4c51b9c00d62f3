/*
 * Holds one calibre row; DataRowAdapter assigns calibreView after construction, so the field is
 * null until then.
 */
package app.ballistics.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.widget.DescriptionRowView;

public final class CalibreViewHolder extends RecyclerView.ViewHolder {

    public DescriptionRowView calibreView;

    public CalibreViewHolder(View view) {

        super(view);
    }
}
