package app.ballistics.widget;

/**
 * Marks a screen that RangeView keeps in its listeners; the range is stored once for each of them.
 */
public interface RangeListener {
}
