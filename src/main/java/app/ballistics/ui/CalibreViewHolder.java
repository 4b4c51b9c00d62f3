package app.ballistics.ui;

import android.view.View;

import app.ballistics.widget.DescriptionRowView;

public final class CalibreViewHolder extends g0.X_2 {

    /**
     * Set by the adapter right after construction, not by the constructor.
     */
    public DescriptionRowView calibreView;

    public CalibreViewHolder(View view) {

        super(view);
    }
}
