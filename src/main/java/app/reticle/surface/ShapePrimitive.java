/*
 * Draws a filled ellipse or rectangle over the primitive's scaled box and adds an outline when the
 * scaled stroke exceeds a tiny threshold.
 */
package app.reticle.surface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public final class ShapePrimitive extends ReticlePrimitive {
    /**
     * 0 selects the ellipse; any other value draws a rectangle.
     */
    public final int kind;

    public ShapePrimitive(int kind) {
        this.kind = kind;
    }

    @Override
    public final void draw(Canvas canvas, float centerX, float centerY, Paint outlinePaint, TextPaint fillPaint) {
        switch (kind) {
            case 0:
                super.draw(canvas, centerX, centerY, outlinePaint, fillPaint);
                canvas.drawOval(x, y, x + getScaledWidth(), y + getScaledHeight(), fillPaint);
                if (strokeWidth * scale > 0.000001f) {
                    // Insets the oval outline by half the stroke so it stays within the fill:
                    // stroke 0.2 at scale 10 gives width 2 and inset 1.
                    float inset = strokeWidth * scale / 2;
                    canvas.drawOval(x + inset, y + inset, x + getScaledWidth() - inset, y + getScaledHeight() - inset, outlinePaint);
                }
                break;
            default:
                super.draw(canvas, centerX, centerY, outlinePaint, fillPaint);
                canvas.drawRect(x, y, x + getScaledWidth(), y + getScaledHeight(), fillPaint);
                if (strokeWidth * scale > 0.000001f) {
                    // The rectangle outline is not inset, so half its stroke lies outside the
                    // fill.
                    canvas.drawRect(x, y, x + getScaledWidth(), y + getScaledHeight(), outlinePaint);
                }
                break;
        }
    }
}
