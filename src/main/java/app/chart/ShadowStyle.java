/*
 * Holds a shadow's color, offset and blur radius, and lazily builds a BlurMaskFilter for that
 * radius, keeping it until set receives a different radius. Callers run set, read the color and
 * offsets directly, and call applyTo to put the filter on a paint.
 */
package app.chart;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public final class ShadowStyle {
    public int color;
    public float offsetX;
    public float offsetY;
    public float blurRadius;
    public BlurMaskFilter blurMaskFilter;

    /**
     * Uses offset x 3 and blur radius 5 with the given color and vertical offset.
     */
    public ShadowStyle(int color, float offsetY) {
        set(3.0f, offsetY, 5.0f, color);
    }

    public final void set(float offsetX, float offsetY, float blurRadius, int color) {
        this.color = color;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The cached filter is only valid for the radius it was built with
        if (this.blurRadius != blurRadius) {
            this.blurMaskFilter = null;
            this.blurRadius = blurRadius;
        }
    }

    public final void applyTo(Paint paint) {
        // A radius of 0 or less, as after the no-arg constructor, leaves the paint's mask filter
        // unchanged.
        if (blurRadius <= 0.0f) return;
        if (this.blurMaskFilter == null) {
            this.blurMaskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        }
        paint.setMaskFilter(this.blurMaskFilter);
    }

    public ShadowStyle() {}
}
