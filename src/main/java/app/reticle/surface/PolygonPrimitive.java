/*
 * Draws a filled and optionally outlined diamond or triangle inside the primitive's scaled
 * bounding box, optionally rotated about the box center. The inherited draw sets the box origin
 * and paint colors first. The shape is then traced into a reused Path. applyRotation and the
 * trailing restore bracket the drawing in a canvas save only when rotation is non-zero.
 */
package app.reticle.surface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

public final class PolygonPrimitive extends ReticlePrimitive {
    /**
     * Degrees, as passed to Canvas.rotate; zero skips the save, rotate and restore entirely.
     */
    public float rotation;
    public final Path path;
    /**
     * 0 selects the diamond; every other value falls through to the triangle branch.
     */
    public final int kind;

    /**
     * Handler for drawing diamonds and triangles to the canvas. Paints and color data is stored in
     * the primitive and is set to the canvas by the parent surface.
     * @param kind 0 for diamond, 1 for triangle
     */
    public PolygonPrimitive(int kind){
        this.kind = kind;
        this.path = new Path();
    }

    @Override
    public final void draw(Canvas canvas, float centerX, float centerY, Paint outlinePaint, TextPaint fillPaint) {
        switch (kind) {
            case 0:
                // Must run before tracing because it computes x and y and sets the paint colors
                // and stroke width.
                super.draw(canvas, centerX, centerY, outlinePaint, fillPaint);
                path.reset();
                // Diamond vertices are the edge midpoints: with x=10, y=20 and an 8 by 8 scaled
                // box they are (14,20), (18,24), (14,28), (10,24).
                path.moveTo(x + getScaledWidth() / 2f, y);
                path.lineTo(x + getScaledWidth(), y + getScaledHeight() / 2f);
                path.lineTo(x + getScaledWidth() / 2f, y + getScaledHeight());
                path.lineTo(x, y + getScaledHeight() / 2f);
                path.close();
                applyRotation(canvas);
                canvas.drawPath(path, fillPaint);
                // Unlike ShapePrimitive, this threshold tests the unscaled stroke width.
                if (strokeWidth > 0.000001f) {
                    canvas.drawPath(path, outlinePaint);
                }
                // Balances the save made in applyRotation, which uses the same test.
                if (rotation != 0){
                    canvas.restore();
                }
                break;
            default:
                super.draw(canvas, centerX, centerY, outlinePaint, fillPaint);
                path.reset();
                // Apex at top center, base along the bottom edge of the box.
                path.moveTo(x + getScaledWidth() / 2f, y);
                path.lineTo(x + getScaledWidth(), y + getScaledHeight());
                path.lineTo(x,                    y + getScaledHeight());
                path.close();
                applyRotation(canvas);
                canvas.drawPath(path, fillPaint);
                if (strokeWidth > 0.000001f) {
                    canvas.drawPath(path, outlinePaint);
                }
                if (rotation != 0){
                    canvas.restore();
                }
                break;
        }
    }

    public final void applyRotation(Canvas canvas) {
        if (rotation != 0) {
            canvas.save();
            float pivotX = x + getScaledWidth() / 2f;
            float pivotY = y + getScaledHeight() / 2f;
            canvas.rotate(rotation, pivotX, pivotY);
        }
    }

}
