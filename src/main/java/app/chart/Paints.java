/*
 * Static Paint, ShadowStyle, RectF and Path objects shared by every dial view, so drawing
 * allocates none of them per pass. They are mutable and process-wide: each user resets or sets
 * them before drawing, and whatever one draw leaves behind is seen by the next.
 */
package app.chart;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

// Shared drawing objects reused on every draw pass
public abstract class Paints {
    public static final Paint ringPaint = new Paint();
    public static final Paint maskPaint = new Paint();
    public static final ShadowStyle frontShadow = new ShadowStyle();
    public static final ShadowStyle backShadow = new ShadowStyle();
    public static final RectF outerOvalRect = new RectF();
    public static final Path outerOvalPath = new Path();
    public static final RectF innerOvalRect = new RectF();
    public static final Path innerOvalPath = new Path();
    public static final RectF highlightRect = new RectF();
    public static final Path highlightPath = new Path();
    /**
     * Assigned in the static block and used for the compass knob.
     */
    public static final RectF knobRect;
    public static final Path knobPath;

    static {
        new RectF();
        new Path();
        new RectF();
        new Path();
        knobRect = new RectF();
        knobPath = new Path();
        new RectF();
        new Path();
    }
}
