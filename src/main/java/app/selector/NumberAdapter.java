package app.selector;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.core.content.ContextCompat;

/**
 * The adapter for a looping number picker.
 * <p/>
 * Positions wrap around the value array, so the list appears to loop endlessly.
 */
public final class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public int[] values;
	public int itemWidth, itemHeight;
	public int count;
	public int startPosition;

	/**
	 * Applies the unselected style; a null view returns without a change.
	 */
	public static void applyTextStyle(TextView textView) {
		try {
			Objects.requireNonNull(textView);
		} catch (Exception ex) {
			return;
		}
		textView.setBackground(ContextCompat.getDrawable(textView.getContext(), 2131165397));
		textView.setTextColor(ContextCompat.getColor(textView.getContext(), 2131034335));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		TextView textView = new TextView(parent.getContext());
		textView.setWidth(itemWidth);
		textView.setHeight(itemHeight);
		textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		textView.setGravity(Gravity.CENTER);
		// New items always start with the unselected style.
		applyTextStyle(textView);

		NumberViewHolder holder = new NumberViewHolder(textView);
		holder.textView = textView;

		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TextView textView = ((NumberViewHolder) holder).textView;
		// Wraps the position, e.g. 25 with 10 values shows values[5]; count must be above
		// zero.
		textView.setText(String.valueOf(values[position % count]));

		applyTextStyle(textView);
	}

	@Override
	public final int getItemCount() {
		// The fixed count of 1,000,000,000 makes the list seem endless.
		return 1000000000;
	}
}
