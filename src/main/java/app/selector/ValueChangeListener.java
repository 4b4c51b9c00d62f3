/*
 * Callback that receives a selector view and its new value as a double.
 */
package app.selector;

import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

public interface ValueChangeListener {
	void onValueChanged(LoopingNumberSelectorView view, double value);
}
