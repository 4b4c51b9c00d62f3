package app.selector;

import android.view.View;
import android.widget.TextView;

import g0.X_2;

/**
 * NumberAdapter sets textView after construction; the constructor leaves it null.
 */
public final class NumberViewHolder extends X_2 {

	public TextView textView;

	public NumberViewHolder(View itemView) {
		super(itemView);
	}
}
