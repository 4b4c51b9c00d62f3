/*
 * Base for reticle shapes: holds size, offsets, colors and scale. Its draw turns these into a
 * top-left pixel position and configures the shared paints before subclasses render.
 */
package app.reticle.surface;

import ballistics.AngularUnit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public abstract class ReticlePrimitive {
    public int fillColor;
    public int strokeColor;
    public float offsetY;
    public float offsetX;
    public float height;
    public float width;
    public float strokeWidth;
    public float elevationOffset = 0.0f;
    public float driftOffset = 0.0f;
    public float x;
    public float y;
    /**
     * Pixels per reticle unit; scaled sizes are zero until something assigns it.
     */
    public float scale;

    public ReticlePrimitive() {
        AngularUnit unit = AngularUnit.values()[0];
    }

    public void draw(Canvas canvas, float centerX, float centerY, Paint outlinePaint, TextPaint fillPaint){
        // Positive offsets move left and up: centerX 100, offsetX 2, driftOffset 1, scale 10 and
        // width 4 give x = 100 - 30 - 20 = 50.
        this.x = centerX - (offsetX + driftOffset) * scale - getScaledWidth()  / 2f;
        this.y = centerY - (offsetY + elevationOffset) * scale - getScaledHeight() / 2f;
        outlinePaint.setColor(strokeColor);
        fillPaint.setColor(fillColor);
        outlinePaint.setStrokeWidth(strokeWidth * scale);
    }

    public final float getScaledWidth()  { return width * scale; }

    public final float getScaledHeight() { return height * scale; }

}
