/*
 * Scrolling number picker built on a RecyclerView whose adapter wraps positions over a value
 * array. When the user scrolls, it sets scrolling and restyles the centred item. When scrolling
 * stops, snapToSelection reads the value at the snapped position, highlights that item, resets its
 * neighbours and posts a DelayedAction. setValue jumps to a position and sets programmaticChange,
 * so the resulting scroll callback snaps at once and skips the posted action.
 */
package app.selector;

import app.tasks.DelayedAction;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import androidx.recyclerview.widget.LinearSnapHelper;

import androidx.core.content.ContextCompat;

public final class LoopingNumberPicker extends RecyclerView {

	public boolean scrolling;
	public boolean loopingEnabled;

	public int scrollOffset;
	public int value;

	// Set while the value is being changed from code
	public boolean programmaticChange;

	public LinearLayoutManager layoutManager;
	public NumberAdapter adapter;

	public LinearSnapHelper snapHelper;

	public LoopingNumberSelectorView selectorView;

	public LoopingNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onScrolled(int dx, int dy) {
		// A scroll caused by setValue snaps immediately instead of being treated as a user drag.
		if (programmaticChange) {
			snapToSelection();
		} else {
			scrolling = true;

			View view = snapHelper.findSnapView(layoutManager);
			if (view == null) return;

			layoutManager.getPosition(view);

			TextView textView = (TextView) view;
			NumberAdapter.applyTextStyle(textView);
		}
	}

	@Override
	public final void onScrollStateChanged(int state) {
		// 0: scrolling has stopped
		if (state == SCROLL_STATE_IDLE) {
			scrolling = false;
			snapToSelection();
		}
	}

	public int getValue() {
		return value;
	}

	public final void snapToSelection() {
		View selected = snapHelper.findSnapView(layoutManager);
		int position = layoutManager.getPosition(selected);
		// Wraps the adapter position onto the value array, e.g. position 507 with 10 values gives
		// index 7.
		int index = position % adapter.count;

		value = adapter.values[index];

		TextView view = (TextView) selected;
		view.setBackground(ContextCompat.getDrawable(view.getContext(), 2131165396));
		view.setTextColor(ContextCompat.getColor(view.getContext(), 2131034318));

		// Only the two adjacent items are returned to the plain style; findViewByPosition gives
		// null for items not laid out, hence the checks.
		TextView before = (TextView) layoutManager.findViewByPosition(position - 1);
		if (before != null) {
			NumberAdapter.applyTextStyle(before);
		}

		TextView after = (TextView) layoutManager.findViewByPosition(position + 1);
		if (after != null) {
			NumberAdapter.applyTextStyle(after);
		}

		// Cleared after the check so the next user scroll is handled normally.
		if (!programmaticChange) {
			Handler handler = new Handler();
			handler.post(new DelayedAction(8, this));
		}
		programmaticChange = false;
	}

	public void setValue(int value) {
		// Must be set before the layout pass so that onScrolled snaps instead of marking a scroll.
		programmaticChange = true;
		// Jump straight to the item for the value
		// The value is added to adapter.startPosition, e.g. 500 and value 7 give 507.
		layoutManager.scrollToPositionWithOffset(adapter.startPosition + value, scrollOffset);
		this.value = value;
	}
}
