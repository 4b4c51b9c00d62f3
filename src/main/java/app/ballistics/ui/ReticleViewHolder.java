/*
 * Holds one row view whose TrajectoryDataView binding is assigned after construction.
 */
package app.ballistics.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.widget.TrajectoryDataView;

public final class ReticleViewHolder extends RecyclerView.ViewHolder {
    public TrajectoryDataView binding;

    public ReticleViewHolder(View view) {
        super(view);
    }
}
