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
			default:
				break;
		}
	}
}
