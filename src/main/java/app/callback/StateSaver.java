package app.callback;

import android.os.Bundle;

/**
 * Callback that saves state into a bundle.
 */
public interface StateSaver {

	/**
	 * Saves state into the given bundle.
	 */
	public abstract void saveState(Bundle savedInstanceState);
}
