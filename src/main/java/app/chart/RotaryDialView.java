/*
 * A square dial widget: onMeasure fixes its size and a scale mapping a 200-unit design square to
 * pixels, onDraw paints the rim and inner circles, and subclasses draw on top after calling it.
 * onDraw also resets matrixStack, which stays null until the first pass, to a single identity
 * matrix; the helpers pair canvas.save with a push and restore with a pop so the stack mirrors the
 * canvas transforms. Touches become a clockwise angle from straight up, passed to setTouchPoint on
 * press and to the abstract setTouchDiff on drag.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.Stack;

public abstract class RotaryDialView extends RelativeLayout {
    /**
     * scale is viewWidth / 200, so a 400 px view gives 2.0; scale stays 0 until the first
     * onMeasure.
     */
    public final float referenceSize = 200.0f;
    public float scale = 0.0f;
    public final TextPaint textPaint = new TextPaint();
    public final IconView contentView;
    public int viewWidth;
    public int viewHeight;
    public float centerX;
    public float centerY;
    /**
     * Degrees clockwise from straight up, -180 to 180, as stored by setTouchPoint.
     */
    public float touchAngle;
    /**
     * True when the press was at or above the center line.
     */
    public boolean touchInUpperHalf;
    // Mirrors the canvas transforms so they can be inverted for shadow offsets
    public Stack matrixStack;

    public static final int RIM_COLOR = Color.argb(255, 227, 220, 220);

    /**
     * Adds or subtracts 360 once, so inputs from -360 to 720 land in 0 to 360: -30 gives 330, 370
     * gives 10, and 360 stays 360.
     */
    public static float normalizeAngle(float angle) {
        if (angle < 0.0f) return angle + 360.0f;
        if (angle > 360.0f) return angle - 360.0f;
        return angle;
    }

    public RotaryDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout views skip onDraw by default, so without this the dial would not paint.
        setWillNotDraw(false);
        // Created here but added as a child only by attachContentView.
        contentView = new IconView(getContext(), 0);
    }

    public final void attachContentView() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, params);
    }

    public abstract void setTouchDiff(float diff);

    /**
     * onTouchEvent reads touchAngle back for drag differences, so an override that does not store
     * it changes those differences.
     */
    public void setTouchPoint(float angle) {
        touchAngle = angle;
    }

    /**
     * Clips to rect and shifts the layout down by half the free height: a 20 px box holding a 12
     * px layout starts 4 px below rect.top. Text is left-aligned, and anything past the box is
     * clipped.
     */
    public final void drawLayoutCentered(Canvas canvas, RectF rect, StaticLayout layout) {
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        canvas.clipRect(rect);
        float dy = (rect.height() - (float) layout.getHeight()) / 2.0f;
        canvas.translate(rect.left, rect.top + dy);
        layout.draw(canvas);
        matrixStack.pop();
        canvas.restore();
    }

    /**
     * Edges are design units; the layout width is the scaled box width truncated to whole pixels.
     */
    public final void drawTextInRect(Canvas canvas, String text, float left, float top, float right, float bottom) {
        float s = scale;
        RectF rect = new RectF(left * s, top * s, right * s, bottom * s);
        StaticLayout layout = new StaticLayout(
                text, textPaint, (int) rect.width(),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayoutCentered(canvas, rect, layout);
    }

    /**
     * Lays the text out in a box at the origin, then translates to (px, py) and rotates, so the
     * box turns about its top-left corner.
     */
    public final void drawRotatedText(Canvas canvas, String text, float width, float height, float angle, float px, float py) {
        float s = scale;
        RectF rect = new RectF(0.0f * s, 0.0f * s, width * s, height * s);
        StaticLayout layout = new StaticLayout(
                text, textPaint, (int) rect.width(),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        canvas.translate(px * scale, py * scale);
        ((Matrix) matrixStack.peek()).postTranslate(px * scale, py * scale);
        canvas.rotate(angle);
        ((Matrix) matrixStack.peek()).postRotate(angle);
        drawLayoutCentered(canvas, rect, layout);
        matrixStack.pop();
        canvas.restore();
    }

    /**
     * Must run before the text helpers; the size is scaled, so 8 at scale 2.0 gives 16 px text.
     */
    public final void setupTextPaint(int color, float textSize) {
        Paint tp = textPaint;
        tp.reset();
        tp.setFlags(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(color);
        tp.setTypeface(Typeface.create((String) null, Typeface.NORMAL));
        tp.setTextSize(textSize * scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh identity root each pass keeps depth left over from an earlier pass from leaking;
        // subclasses must call this before peeking at the stack.
        matrixStack = new Stack();
        matrixStack.push(new Matrix());

        int gray = Color.argb(255, 243, 243, 243);
        Paint p = Paints.ringPaint;

        RectF outerOval = Paints.outerOvalRect;
        outerOval.set(
                5.0f * scale,
                5.0f * scale,
                195.0f * scale,
                195.0f * scale);
        Path outerPath = Paints.outerOvalPath;
        outerPath.reset();
        outerPath.addOval(outerOval, Path.Direction.CW);
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Stroke widths in this method are in pixels, not scaled; at scale 1 this 10 px stroke on
        // an oval inset by 5 reaches the view edge.
        p.setStrokeWidth(10.0f);
        p.setStrokeMiter(10.0f);
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        p.setStyle(Paint.Style.STROKE);
        p.setColor(RIM_COLOR);
        canvas.drawPath(outerPath, p);
        matrixStack.pop();
        canvas.restore();

        RectF innerOval = Paints.innerOvalRect;
        // Inset 7.5 units, so the gray fill sits under the inner half of the rim stroke.
        innerOval.set(
                7.5f * scale,
                7.5f * scale,
                192.5f * scale,
                192.5f * scale);
        Path innerPath = Paints.innerOvalPath;
        innerPath.reset();
        innerPath.addOval(innerOval, Path.Direction.CW);
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(gray);
        canvas.drawPath(innerPath, p);

        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(2.0f);
        p.setStrokeMiter(10.0f);
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);
        canvas.drawPath(innerPath, p);
        matrixStack.pop();
        canvas.restore();

        RectF highlightRect = Paints.highlightRect;
        // A 170-unit circle set slightly off-center: 15.94 to 185.94 across and 15.13 to 185.13
        // down.
        highlightRect.set(
                15.94f * scale,
                15.13f * scale,
                185.94f * scale,
                185.13f * scale);
        Path highlightPath = Paints.highlightPath;
        highlightPath.reset();
        highlightPath.addOval(highlightRect, Path.Direction.CW);
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(2.0f);
        p.setStrokeMiter(10.0f);
        canvas.save();
        matrixStack.push(new Matrix((Matrix) matrixStack.peek()));
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.BLACK);
        canvas.drawPath(highlightPath, p);
        matrixStack.pop();
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the size is capped at 200 px; EXACTLY and UNSPECIFIED use the given size
        // as is.
        viewWidth = (wMode == MeasureSpec.AT_MOST) ? Math.min(200, wSize) : wSize;
        viewHeight = (hMode == MeasureSpec.AT_MOST) ? Math.min(200, hSize) : hSize;

        // Keep the view square, using the smaller side
        if (viewWidth > viewHeight) viewWidth = viewHeight;
        else viewHeight = viewWidth;

        // A 300 x 250 result becomes 250 x 250 with scale 1.25, so the design square fills the
        // view.
        scale = viewWidth / referenceSize;
        setMeasuredDimension(viewWidth, viewHeight);

        // Integer division happens before the cast, so a 201 px view gives 100.0.
        centerX = (float) (viewWidth / 2);
        centerY = (float) (viewHeight / 2);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX;
        // y is flipped so up is positive; atan2(dx, dy) then measures clockwise from straight up:
        // right of center gives 90, left gives -90, and below gives ±180.
        float dy = centerY - event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInUpperHalf = event.getY() <= centerY;
            float angle = (float) Math.toDegrees(Math.atan2(dx, dy));
            setTouchPoint(angle);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float angle = (float) Math.toDegrees(Math.atan2(dx, dy));
            // The difference is not wrapped: a press at 170 moved to -170 reports -340.
            setTouchDiff(angle - touchAngle);
        }
        // Consumes every event; actions other than press and move are ignored.
        return true;
    }
}
