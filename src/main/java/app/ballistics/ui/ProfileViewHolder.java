/*
 * Holds one profile row for the list adapter, which assigns binding right after construction.
 */
package app.ballistics.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.ballistics.widget.ProfileRowView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public ProfileRowView binding;

    public ProfileViewHolder(View view) {
        super(view);
    }
}
