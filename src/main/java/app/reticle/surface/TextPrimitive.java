/*
 * Draws a single glyph stretched to fill the primitive's scaled width and height, centred on its
 * offset point. The glyph is laid out at the scaled height, converted to a path, then rescaled
 * about its own centre. Only the fill paint is used to draw it.
 */
package app.reticle.surface;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

public final class TextPrimitive extends ReticlePrimitive {
    public final Rect textBounds = new Rect();
    public final Path textPath = new Path();
    public final RectF pathBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public String text;
    public TextPrimitive(){
    }

    @Override
    public final void draw(Canvas canvas, float centerX, float centerY, Paint outlinePaint, TextPaint fillPaint) {
        super.draw(canvas, centerX, centerY, outlinePaint, fillPaint);
        // Replaces the top-left position from super.draw with the centre point itself, since the
        // text is centred by its bounds below.
        this.x = centerX - (offsetX + driftOffset) * scale;
        this.y = centerY - (offsetY + elevationOffset) * scale;
        fillPaint.setTextSize(getScaledHeight());
        final int length = text.length();
        final String character = text;
        final float x = this.x;
        final float y = this.y;
        final Rect  textBounds = this.textBounds;
        fillPaint.getTextBounds(character, 0, length, textBounds);
        final float originX = x - textBounds.exactCenterX();
        final float originY = y - textBounds.exactCenterY();
        final Path textPath = this.textPath;
        // Only the first character becomes the path, while the bounds above cover the whole
        // string.
        fillPaint.getTextPath(character, 0, 1, originX, originY, textPath);
        final RectF pathBounds = this.pathBounds;
        textPath.computeBounds(pathBounds, true);
        // Example: a glyph path 12 wide and 16 tall with a 10 by 20 target gives scaleX 0.833 and
        // scaleY 1.25.
        final float scaleX = getScaledWidth() / pathBounds.width();
        final float scaleY = getScaledHeight() / pathBounds.height();
        final Matrix matrix = this.matrix;
        matrix.setScale(scaleX, scaleY, pathBounds.centerX(), pathBounds.centerY());
        textPath.transform(matrix);
        canvas.drawPath(textPath, fillPaint);
    }

}
