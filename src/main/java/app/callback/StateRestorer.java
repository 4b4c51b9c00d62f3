package app.callback;

import android.os.Bundle;

/**
 * Callback that restores state from a bundle.
 */
public interface StateRestorer {

	/**
	 * Restores state from the given bundle.
	 */
	public abstract void restoreState(Bundle savedInstanceState, String key);
}
