/*
 * Draws a compass face on top of the rim painted by the parent: a stroked central knob, eight
 * spike-shaped markers and the labels 0, 90, 180 and 270. Each marker follows one sequence:
 * drawBlurShadow paints a blurred glow, the shape is filled with highlightColor, drawInnerShadow
 * and a caller-side saveLayer open two layers, and drawOuterShadow closes them and strokes a black
 * outline. Every canvas save is paired with a push on the parent's matrixStack, and
 * restoreCanvasState pops and restores together, so that call order must be kept for both stacks
 * to end where they started.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import static app.chart.Paints.backShadow;
import static app.chart.Paints.frontShadow;

public abstract class CompassView extends RotaryDialView {
    /**
     * Shared by every instance and every helper here; the state one step leaves is what the next
     * step sees, and in particular the DST_OUT mode set by drawInnerShadow is what the following
     * saveLayer composites with.
     */
    public static final Paint sharedPaint = new Paint();
    /**
     * Both styles are assigned in onDraw before any marker is drawn, and the helpers dereference
     * them.
     */
    public ShadowStyle backShadowStyle;
    public ShadowStyle frontShadowStyle;
    /**
     * Near-white marker fill, also used as the back shadow's glow color.
     */
    public final int highlightColor = Color.argb(255, 249, 245, 245);

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens an opaque layer and pushes a matrix without closing either, fills the path in the
     * front shadow color, and leaves sharedPaint set to DST_OUT for the caller's saveLayer;
     * drawOuterShadow later restores both levels.
     */
    public final void drawInnerShadow(Canvas canvas, Path path) {
        canvas.saveLayerAlpha(null, 255);
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));

        Paint p = sharedPaint;
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(frontShadowStyle.color);
        canvas.drawPath(path, p);

        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(Xfermodes.dstOutMode);
    }

    /**
     * Draws a white, blurred copy of the path shifted by the front shadow offset inside the
     * DST_OUT layer, so restoring that layer erases the front-shadow fill wherever the copy covers
     * it and leaves color only along edges it misses. The first restore closes the caller's
     * saveLayer, the second the layer from drawInnerShadow, popping this method's matrix and the
     * one pushed there.
     */
    public final void drawOuterShadow(Canvas canvas, Path path) {
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        // Undo the current transform so the shadow offset is applied in screen space
        Matrix inverse = new Matrix();
        ((Matrix) matrixStack.peek()).invert(inverse);
        canvas.concat(inverse);
        canvas.translate(frontShadowStyle.offsetX, frontShadowStyle.offsetY);
        // With the offset (3, 3) set in onDraw, each marker's copy lands 3 px right and 3 px down
        // in view pixels, whatever its rotation.
        canvas.concat((Matrix) matrixStack.peek());

        Paint p = sharedPaint;
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        frontShadowStyle.applyTo(p);
        canvas.drawPath(path, p);
        restoreCanvasState(canvas);

        restoreCanvasState(canvas);

        // beginStrokeLayer resets sharedPaint, dropping the blur filter before the outline is
        // stroked.
        beginStrokeLayer(canvas);
        canvas.drawPath(path, p);
        restoreCanvasState(canvas);
    }

    /**
     * Puts the path origin at (cx, cy) in design units and rotates by angle degrees, mirroring
     * both on matrixStack so the shadow helpers can undo them. Example: the large marker at -180°
     * from (103.48, 160.42) has its tip at (101.48, 160.42) and its base near y 119.72, reaching
     * up toward the center.
     */
    public final void drawIndicator(Canvas canvas, float cx, float cy, float angle, Path path) {
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));

        canvas.translate(cx * scale, cy * scale);
        ((Matrix) matrixStack.peek()).postTranslate(cx * scale, cy * scale);
        canvas.rotate(angle);
        ((Matrix) matrixStack.peek()).postRotate(angle);

        // The glow is drawn first so the fill and outline paint over it.
        drawBlurShadow(canvas, path);

        Paint p = sharedPaint;
        p.setStyle(Paint.Style.FILL);
        p.setColor(highlightColor);
        canvas.drawPath(path, p);

        drawInnerShadow(canvas, path);
        canvas.saveLayer(null, p);
        drawOuterShadow(canvas, path);
        // Closes the save and push made at the top of this method.
        restoreCanvasState(canvas);
    }

    /**
     * Draws the path blurred and shifted by the back shadow offset, then floods a SRC_IN layer
     * with backShadowStyle.color so that color survives only where the blurred shape has coverage;
     * with offset (0, 0) this forms a glow. Two saves with two pushes are matched by two restores.
     */
    public final void drawBlurShadow(Canvas canvas, Path path) {
        Paint p = sharedPaint;
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.saveLayerAlpha(null, 255);

        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        Matrix inverse = new Matrix();
        ((Matrix) matrixStack.peek()).invert(inverse);
        canvas.concat(inverse);
        canvas.translate(backShadowStyle.offsetX, backShadowStyle.offsetY);
        canvas.concat((Matrix) matrixStack.peek());

        // maskPaint copies the freshly reset sharedPaint, so the blur filter and SRC_IN mode stay
        // off sharedPaint.
        Paint maskPaint = Paints.maskPaint;
        maskPaint.set(p);
        backShadowStyle.applyTo(maskPaint);
        canvas.drawPath(path, maskPaint);
        // Set after the draw, so the mode applies to the next layer and not to the path just
        // drawn.
        maskPaint.setXfermode(Xfermodes.srcInMode);

        canvas.saveLayer(null, maskPaint);
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        canvas.drawColor(backShadowStyle.color);
        restoreCanvasState(canvas);

        restoreCanvasState(canvas);
    }

    /**
     * Reads exactly indices 0 to 5 of both arrays, so each needs at least six entries; coordinates
     * are multiplied by scale, which is 0 until onMeasure runs.
     */
    public final Path buildPolygon(float[] xs, float[] ys) {
        Path path = new Path();
        path.reset();
        path.moveTo(xs[0] * scale, ys[0] * scale);
        path.lineTo(xs[1] * scale, ys[1] * scale);
        path.lineTo(xs[2] * scale, ys[2] * scale);
        path.lineTo(xs[3] * scale, ys[3] * scale);
        path.lineTo(xs[4] * scale, ys[4] * scale);
        path.lineTo(xs[5] * scale, ys[5] * scale);
        path.close();
        return path;
    }

    /**
     * Callers that save the canvas without a push, or push without a save, must balance that
     * elsewhere, as drawInnerShadow and the caller's saveLayer do for drawOuterShadow.
     */
    public final void restoreCanvasState(Canvas canvas) {
        matrixStack.pop();
        canvas.restore();
    }

    /**
     * Leaves one save and one push for the caller to close, and sharedPaint as a black stroke 1
     * design unit wide.
     */
    public final void beginStrokeLayer(Canvas canvas) {
        Paint p = sharedPaint;
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(1.0f * scale);
        p.setStrokeMiter(10.0f);
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint p = sharedPaint;
        super.onDraw(canvas);
        beginStrokeLayer(canvas);

        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        // After translating to (118.83, 83.49) and rotating 90°, the 35-unit oval drawn from the
        // origin covers x 83.83 to 118.83 and y 83.49 to 118.49, near the middle of the face.
        canvas.translate(118.83f * scale, 83.49f * scale);
        ((Matrix) matrixStack.peek()).postTranslate(118.83f * scale, 83.49f * scale);
        canvas.rotate(90.0f);
        ((Matrix) matrixStack.peek()).postRotate(90.0f);

        RectF knobRect = Paints.knobRect;
        knobRect.set(0, 0, 35.0f * scale, 35.0f * scale);
        Path knobPath = Paints.knobPath;
        knobPath.reset();
        knobPath.addOval(knobRect, Path.Direction.CW);
        canvas.drawPath(knobPath, p);

        restoreCanvasState(canvas);

        restoreCanvasState(canvas);

        // Refreshed every pass because the blur radius follows scale; ShadowStyle rebuilds its
        // filter only when that radius changes.
        backShadow.set(0.0f, 0.0f, 5.0f * scale, highlightColor);
        backShadowStyle = backShadow;
        frontShadow.set(3.0f, 3.0f, 5.0f * scale, Color.BLACK);
        frontShadowStyle = frontShadow;

        float[] xs;
        float[] ys = new float[]{0.0f, 10.36f, 27.14f, 27.14f, 10.36f, 0.0f};
        xs = new float[]{2.0f, 3.9f, 3.18f, 0.82f, 0.1f, 2.0f};
        // A spike 3.8 units wide and 27.14 long with its tip at (2, 0).
        Path smallTriangle = buildPolygon(xs, ys);

        ys = new float[]{42.42f, 57.97f, 83.12f, 83.12f, 57.97f, 42.42f};
        xs = new float[]{101.01f, 102.91f, 102.19f, 99.83f, 99.11f, 101.01f};
        // Absolute coordinates just above the center, so it is drawn without drawIndicator's
        // translate and rotate.
        Path smallDiamond = buildPolygon(xs, ys);

        drawIndicator(canvas, 134.78f, 132.15f, -225.0f, smallTriangle);
        drawIndicator(canvas, 67.65f, 70.23f, -45.0f, smallTriangle);
        drawIndicator(canvas, 131.31f, 67.34f, 45.0f, smallTriangle);
        drawIndicator(canvas, 70.87f, 134.67f, 225.0f, smallTriangle);

        drawBlurShadow(canvas, smallDiamond);
        p.setStyle(Paint.Style.FILL);
        p.setColor(highlightColor);
        canvas.drawPath(smallDiamond, p);
        drawInnerShadow(canvas, smallDiamond);
        canvas.saveLayer(null, p);
        drawOuterShadow(canvas, smallDiamond);

        ys = new float[]{0.0f, 15.55f, 40.7f, 40.7f, 15.55f, 0.0f};
        xs = new float[]{2.0f, 3.9f, 3.18f, 0.82f, 0.1f, 2.0f};
        Path largeTriangle = buildPolygon(xs, ys);

        drawIndicator(canvas, 103.48f, 160.42f, -180.0f, largeTriangle);
        drawIndicator(canvas, 42.32f, 103.37f, -90.0f, largeTriangle);
        drawIndicator(canvas, 160.44f, 99.15f, -270.0f, largeTriangle);

        // Label boxes are in design units; drawRotatedText turns each box about its top-left
        // corner (px, py).
        setupTextPaint(Color.BLACK, 8.0f);
        drawTextInRect(canvas, "0", 98.14f, 7.25f, 106.1f, 15.61f);
        drawRotatedText(canvas, "90", 15.0f, 9.52f, -270.0f, 193.72f, 95.36f);
        drawRotatedText(canvas, "180", 17.46f, 8.63f, 180.0f, 107.47f, 192.92f);
        drawRotatedText(canvas, "270", 17.29f, 8.42f, 270.0f, 8.06f, 106.5f);
    }
}
