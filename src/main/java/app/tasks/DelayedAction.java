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
			case 11: {
				// Watches a solver run: one that has not finished within 30 s is asked to stop.
				ballistics.solver.BaseSolver solver = (ballistics.solver.BaseSolver) target;
				sync.Worker clock = solver.clock;
				long end = System.currentTimeMillis() + 30000;
				synchronized (clock) {
					try {
						while (!clock.enabled && System.currentTimeMillis() < end) {
							clock.wait(Math.max(1, end - System.currentTimeMillis()));
						}
					} catch (InterruptedException e) {
						return;
					}
					if (!clock.enabled) {
						solver.keepGoing = false;
					}
				}
				break;
			}
			default:
				break;
		}
	}
}
