/*
 * A single Runnable class serves several deferred jobs, so any Handler or thread can run them. The
 * kind given at construction picks the job, and the target is cast to the type that job needs; a
 * target of another type throws ClassCastException. Kinds with no case do nothing.
 */
package app.tasks;

/**
 * A Runnable that runs one of several small deferred actions on its target, chosen by kind.
 * Kinds in use: 4 (BallisticActivity: refresh its content), 5 (WeatherMeterActivity: scan timeout),
 * 6 (MainActivity, from UiRefreshTask), 8 (LoopingNumberPicker), 9 (LoopingNumberSelectorView),
 * 11 (BaseSolver).
 */
public final class DelayedAction implements Runnable {
	private final int kind;
	private final Object target;

	public DelayedAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 4:
				// Posted by BallisticActivity.onResume: the screen refreshes its content after resuming.
				((app.ballistics.ui.BallisticActivity) target).refreshContent();
				break;
			case 11: {
				// Watches a solver run: one that has not finished within 30 s is asked to stop.
				ballistics.solver.BaseSolver solver = (ballistics.solver.BaseSolver) target;
				sync.Worker clock = solver.clock;
				long end = System.currentTimeMillis() + 30000;
				synchronized (clock) {
					try {
						// Waits on the clock's monitor until enabled is set or 30 s pass. The loop
						// re-checks the flag after early wake-ups.
						while (!clock.enabled && System.currentTimeMillis() < end) {
							// wait(0) would wait without limit, so the remaining time is kept at 1
							// ms or more.
							clock.wait(Math.max(1, end - System.currentTimeMillis()));
						}
					} catch (InterruptedException e) {
						// An interrupt ends the watch and leaves the solver running.
						return;
					}
					if (!clock.enabled) {
						// Clearing keepGoing ends the solver's integration loop, which tests it on
						// every step.
						solver.keepGoing = false;
					}
				}
				break;
			}
			case 6: {
				// Runs after the console's panels are refreshed: the console joins the model's
				// listeners, then the conditions are recalculated on the main thread, where the
				// solver hands the table to its onTableLoaded.
				com.teltario.ballistics.android.activity.MainActivity console =
						(com.teltario.ballistics.android.activity.MainActivity) target;
				app.ballistics.ui.BaseBallisticsActivity.ballisticsModel.addListener(console);
				console.runOnUiThread(() -> app.ballistics.ui.BaseBallisticsActivity.environment.notifyListeners());
				break;
			}
			case 8: {
				// A picker settled after a user scroll: the selector's value is read back from its
				// pickers (each digit at its place, the decimals last) and handed to its listeners.
				com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView selector =
						((app.selector.LoopingNumberPicker) target).selectorView;
				double sum = 0;
				for (int i = 0; i < selector.digitCount; i++) {
					// For example, 4 digits 0, 2, 9, 9 with 1 decimal place give a sum of 299 and
					// a value of 29.9.
					selector.digits[i] = selector.selectors[i].getValue();
					sum += selector.digits[i] * Math.pow(10, selector.digitCount - 1 - i);
				}
				selector.value = sum / Math.pow(10, selector.decimalPlaces);
				// While updatingValue is set, the value is stored but listeners are not told.
				if (!selector.updatingValue) {
					// Listeners are called on a copy of the list, so one can add or remove
					// listeners during the callback without a concurrent-modification failure.
					for (app.selector.ValueChangeListener listener : new java.util.ArrayList<>(selector.listeners)) {
						listener.onValueChanged(selector, selector.value);
					}
				}
				break;
			}
			case 5:
				// The BLE scan started 10 s ago ends.
				((com.teltario.ballistics.android.activity.WeatherMeterActivity) target).stopScanning();
				break;
			case 9:
				// The pickers were added during a layout pass (onSizeChanged); this lays them out.
				((android.view.View) target).requestLayout();
				break;
			default:
				break;
		}
	}
}
