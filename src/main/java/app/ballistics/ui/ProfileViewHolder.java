package app.ballistics.ui;

import android.view.View;

import app.ballistics.widget.ProfileRowView;

/**
 * The adapter assigns binding after construction, so it is null until then.
 */
public final class ProfileViewHolder extends g0.X_2 {
    public ProfileRowView binding;

    public ProfileViewHolder(View view) {
        super(view);
    }
}
