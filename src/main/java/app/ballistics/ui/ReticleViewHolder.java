package app.ballistics.ui;

import android.view.View;

import app.ballistics.widget.TrajectoryDataView;

/**
 * The creator assigns binding after construction, so it is null until then.
 */
public final class ReticleViewHolder extends g0.X_2 {
    public TrajectoryDataView binding;

    public ReticleViewHolder(View view) {
        super(view);
    }
}
