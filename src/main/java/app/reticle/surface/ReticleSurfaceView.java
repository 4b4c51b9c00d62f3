/*
 * Custom View that renders a parsed ReticleData centred in its measured area. onMeasure records
 * the offered size. onDraw derives pixels per reticle unit from the shorter side, pushes that
 * scale into the three primitive maps, then draws them so later maps paint over earlier ones.
 * elevation and drift shift aim-point reticles. After a successful draw, if this view is the
 * surface's aiming view, it forwards the presenters' current angles to the activity's ReticleView.
 */
package app.reticle.surface;

import ui.ballistics.BallisticPresenter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.teltario.ballistics.android.activity.MainActivity;
import com.teltario.ballistics.android.widget.ReticleView;
import com.teltario.ballistics.android.widget.virtualreticle.ReticleViewingSurface;

public final class ReticleSurfaceView extends View {
    public final ReticleViewingSurface surface;
    public float elevation = 0.0f;
    public float drift = 0.0f;
    public float pixelsPerUnit;
    public boolean drawn;
    public float magnification = 1;
    public int measuredWidth, measuredHeight;
    public final Paint backgroundPaint, linePaint;
    public final TextPaint textPaint;
    public ReticleData reticleData;

    public ReticleSurfaceView(ReticleViewingSurface surface) {
        super(surface.getContext());
        // Clears the will-not-draw flag so the framework calls onDraw.
        this.setWillNotDraw(false);
        this.surface = surface;
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(backgroundPaint);
        // Stays false when there is no reticle, becoming true only after all three maps are drawn.
        this.drawn = false;
        if (reticleData == null) return;

        // Integer halving truncates odd sizes, so a width of 301 gives centerX 150. The next line
        // uses the shorter side: an 800 by 600 view with diameter 20 gets 300 * 2 / 20 = 30 pixels
        // per unit.
        float centerX = (float) (measuredWidth / 2);
        float centerY = (float) (measuredHeight / 2);
        // the reticle diameter spans the shorter side of the view
        pixelsPerUnit = ((measuredWidth > measuredHeight) ? centerY : centerX) * 2 / reticleData.diameter;

        // Scale must reach every primitive before drawing because each sizes and positions itself
        // from it.
        reticleData.horizontalDictionary.setScale(pixelsPerUnit);
        reticleData.verticalDictionary.setScale(pixelsPerUnit);
        reticleData.reticleDictionary.setScale(pixelsPerUnit);

        // Draw order is reticle, vertical, horizontal, so horizontal primitives end up on top.
        drawPrimitives(reticleData.reticleDictionary, canvas, centerX, centerY);
        drawPrimitives(reticleData.verticalDictionary, canvas, centerX, centerY);
        drawPrimitives(reticleData.horizontalDictionary, canvas, centerX, centerY);

        drawn = true;
        if (surface.drawingListener != null) {
            if (equals(surface.aimingView)) {
                // Any listener other than a MainActivity makes this cast throw ClassCastException.
                MainActivity activity = (MainActivity) surface.drawingListener;
                ReticleView reticleView = activity.reticleView;
                BallisticPresenter elevationPresenter = activity.elevationPresenter;
                reticleView.updateReticleOffsets(elevationPresenter.angle, activity.horizontalPresenter.angle,
                        elevationPresenter.getPrimaryUnit(), activity.horizontalPresenter.getPrimaryUnit(),
                        elevationPresenter.getMode(), activity.horizontalPresenter.getMode());
            }
        }
    }

    /**
     * Aim-point reticles get the current elevation and drift copied into every primitive before
     * drawing; otherwise each primitive keeps the offsets it already holds, 0 by default.
     */
    public final void drawPrimitives(PrimitiveMap map, Canvas canvas, float centerX, float centerY) {
        if (reticleData.aimPoint) {
            for (ReticlePrimitive primitive : map.values()) {
                primitive.elevationOffset = elevation;
                primitive.driftOffset = drift;
                primitive.draw(canvas, centerX, centerY, linePaint, textPaint);
            }
        } else {
            for (ReticlePrimitive primitive : map.values()) {
                primitive.draw(canvas, centerX, centerY, linePaint, textPaint);
            }
        }
    }

    /**
     * @return pixels per reticle unit used by the last draw
     */
    public float getPixelsPerUnit() {
        return pixelsPerUnit;
    }

    public void setDrift(float drift) {
        this.drift = drift;
    }

    public float getDrift() {
        return drift;
    }

    /**
     * Replaces View's z-elevation setter without calling super; the value only shifts aim-point
     * primitives.
     */
    @Override
    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes regardless of mode, so the view claims the full size it is offered.
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setImageMagnification(float magnification) {
        this.magnification = magnification;
        // Scales the whole view around its pivot; pixelsPerUnit is unaffected.
        setScaleX(magnification);
        setScaleY(this.magnification);
    }

    public void setReticleData(ReticleData reticleData) {
        // The new data appears at the next onDraw; this setter does not request one.
        this.reticleData = reticleData;
    }

    public ReticleData getReticleData() {
        return reticleData;
    }
}
