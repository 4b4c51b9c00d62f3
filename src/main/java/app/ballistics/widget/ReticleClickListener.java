package app.ballistics.widget;

/**
 * Marks the screen that ReticleView's navigation buttons open Tools, Help and Settings from.
 */
public interface ReticleClickListener {
}
