package app.ballistics.ui;

import android.view.View;

import app.ballistics.widget.NameRowView;

public final class ManufacturerViewHolder extends g0.X_2 {

    /**
     * Set by the adapter right after construction, not by the constructor.
     */
    public NameRowView manufacturerView;

    public ManufacturerViewHolder(View view) {

        super(view);
    }
}
