package app.ballistics.widget;

/**
 * Marks the screen whose holds the reticle's aiming view follows after it is drawn.
 */
public interface ReticleDrawListener {
}
