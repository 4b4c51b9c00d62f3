package app.ballistics.widget;

/**
 * Marks the screen that is told when a PreferenceView's switch changes.
 */
public interface ViewListener {
}
