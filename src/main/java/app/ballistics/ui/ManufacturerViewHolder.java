/*
 * Holds one manufacturer row; DataRowAdapter assigns manufacturerView after construction, so it is
 * null until then.
 */
package app.ballistics.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.widget.NameRowView;

public final class ManufacturerViewHolder extends RecyclerView.ViewHolder {

    public NameRowView manufacturerView;

    public ManufacturerViewHolder(View view) {

        super(view);
    }
}
