/*
 * Stacks two ReticleSurfaceView children in a RelativeLayout, the reticle at child index 0 and an
 * aiming pointer at index 1 above it, and paints a white disc clipped to a centred circle behind
 * them. setMagnification clamps the requested magnification and derives scale from it. In
 * fixed-scale mode both children are drawn enlarged by that scale; otherwise they stay at 1 and
 * magnification only reaches the pointer's position. updateReticleOffset then turns offsetX and
 * offsetY into a pixel translation of the aiming view. setAimingPointer(ReticleData) hands the
 * aiming view new data only when it matches the reticle's units, after copying the reticle's
 * diameter into it.
 */
package com.teltario.ballistics.android.widget.virtualreticle;

import app.ballistics.widget.ReticleDrawListener;

import app.reticle.surface.ReticleData;
import app.reticle.surface.ReticleLayoutParams;
import app.reticle.surface.ReticleSurfaceView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ReticleViewingSurface extends RelativeLayout {

    /**
     * Child index 0, added by initViews; setReticle only reassigns this field.
     */
    public ReticleSurfaceView reticle;
    /**
     * Child index 1, drawn over the reticle and moved by view translation rather than by layout.
     */
    public ReticleSurfaceView aimingView;
    public boolean fixedScale;
    public double magnification;
    public double zoomRatio;
    public double minMagnification;
    public double maxMagnification;
    public boolean magnificationEnabled;
    public int width;
    public int height;

    /**
     * Constant true, so the clip branch in onDraw always runs.
     */
    public final boolean circularClip = true;
    public Paint paint;

    /**
     * Offsets in reticle units; updateReticleOffset multiplies them by the aiming view's pixels
     * per unit.
     */
    public double offsetY;
    public double offsetX;

    /**
     * Stays 1 until setMagnification runs while magnificationEnabled is set.
     */
    public float scale = 1.0f;

    public ReticleDrawListener drawingListener;

    /**
     * Applied only when the reticle already has data, the new data is an aim point, and both use
     * the same units; anything else is dropped silently. The caller's object is changed, since its
     * diameter is overwritten with the reticle's. postInvalidate queues the redraw, so this may be
     * called off the UI thread.
     */
    public void setAimingPointer(ReticleData pointerData){
        if(reticle.getReticleData()!=null &&pointerData.aimPoint) {
            if(reticle.getReticleData().units== pointerData.units) {
                pointerData.diameter = reticle.getReticleData().diameter;
                aimingView.setReticleData(pointerData);
                aimingView.postInvalidate();
            }
        }
    }

    /**
     * Only reassigns the field; the view passed in is not added as a child here.
     */
    public void setAimingPointer(ReticleSurfaceView view){
        aimingView = view;
    }

    public ReticleViewingSurface(Context context, AttributeSet attrs) {
        super(context, attrs,0);

        initViews();
    }

    public final void initViews() {
        // ViewGroups skip onDraw by default; without this the circular clip and white disc are
        // never drawn.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setColor(Color.WHITE);

        reticle = new ReticleSurfaceView(this);
        aimingView = new ReticleSurfaceView(this);

        // Insertion order puts the aiming pointer above the reticle; both fill this layout.
        addView(reticle,0, new ReticleLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ReticleLayoutParams params = new ReticleLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(aimingView, 1, params);
    }

    /**
     * Translation is pixels per unit times offset times a ratio: scale in fixed mode, scale
     * divided by zoomRatio otherwise, so zoomRatio must be nonzero then. Example: 10 px per unit,
     * offsetY 2, scale 4 and zoomRatio 2 give 10*2*(4/2) = 40 px down; fixed mode gives 80 px.
     */
    public final void updateReticleOffset(){

        float pixelsPerUnit = aimingView.getPixelsPerUnit();
        float newX, newY;

        float ratio = scale;

        if (fixedScale){
            newY = (float)(pixelsPerUnit*offsetY)*ratio;
            newX = (float)(pixelsPerUnit*offsetX)*ratio;
        }else{
            ratio = (float)(scale/zoomRatio);
            newY = (float)(pixelsPerUnit*offsetY)*ratio;
            newX = (float)(pixelsPerUnit*offsetX)*ratio;
        }

        aimingView.setTranslationX(newX);
        aimingView.setTranslationY(newY);
    }

    public double getMagnification(){
        return magnification;
    }

    public ReticleSurfaceView getReticle() {
        return reticle;
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circularClip){
            int x =  width/2;
            int y = height/2;

            float radius = (width > height)? y: x;
            Path path = new Path();
            path.addRoundRect(new RectF(x-radius, y-radius, x+radius, y+radius), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Does nothing while magnificationEnabled is false. Otherwise it checks max first, so if min
     * exceeds max the result is min. Scale is set before updateReticleOffset runs because that
     * method reads it.
     */
    public void setMagnification(double magnification){
        if (magnificationEnabled){
            if(magnification>maxMagnification) magnification = maxMagnification;
            if(magnification<minMagnification) magnification = minMagnification;

            if (fixedScale){
                // maps the magnification range onto an image scale from 1 to 10
                float range = (float) Math.abs(maxMagnification-minMagnification);
                // Example: limits 3 and 12 with input 7.5 give (4.5*9/9)+1 = 5.5; equal limits
                // give 1 instead of dividing by zero.
                this.scale = (range!=0)? (float)((magnification-minMagnification)*9/range)+1:1.0f;
            }else {
                this.scale = (float) magnification;
            }

            this.magnification = magnification;

            if (fixedScale){
                reticle.setImageMagnification(scale);
                aimingView.setImageMagnification(scale);

            }else{
                reticle.setImageMagnification(1.0f);
                aimingView.setImageMagnification(1.0f);
            }

            updateReticleOffset();
        }
    }

    public void setReticle(ReticleSurfaceView reticle){
        this.reticle = reticle;
    }

    public void setReticleViewDrawingListener(ReticleDrawListener listener) {
        drawingListener = listener;
    }

}
