/*
 * Holds the TextView of one picker item; the adapter sets textView after construction.
 */
package app.selector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NumberViewHolder extends RecyclerView.ViewHolder {

	public TextView textView;

	public NumberViewHolder(View itemView) {
		super(itemView);
	}
}
