package app.ballistics.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The label is set by whoever creates the holder, so it is null until then.
 */
public final class TextViewHolder extends g0.X_2 {
    public TextView label;

    public TextViewHolder(View view) {
        super(view);
    }
}
