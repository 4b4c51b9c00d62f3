/*
 * Shows an aim heading as a needle on a compass face and lets the user drag it to a new heading. A
 * touch first goes through setTouchPoint, which stores the needle's normalized rotation as a
 * baseline. Each following setTouchDiff turns the needle to that baseline plus the drag offset and
 * reports the resulting heading to the listener, if one is set. onDraw paints the compass point
 * labels over the base dial, with N in red and the intercardinal points smaller.
 */
package com.teltario.ballistics.android.widget.gauge;

import dial.AimDirectionListener;
import app.chart.CompassView;
import app.chart.IconView;
import app.chart.RotaryDialView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AimDirectionIndicator extends CompassView {

    /**
     * Fills the whole view and is added as child 0, so its default rotation pivot is the dial's
     * center.
     */
    public final IconView needle = new IconView(getContext(), 2);
    public AimDirectionListener changeListener;
    public float rotationAtTouch;

    public AimDirectionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(needle, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        attachContentView();
    }

    /**
     * Truncates rather than rounds, so a normalized rotation of 89.9 reads as 89.
     */
    public int getAimDirection() {
        return (int) RotaryDialView.normalizeAngle(needle.getRotation());
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setupTextPaint(Color.RED, 17f);
        drawTextInRect(canvas, "N", 93.53f, 16.07f, 115.78f, 33.57f);

        setupTextPaint(Color.BLACK, 17f);
        drawRotatedText(canvas, "E", 16.78f, 17.5f, 90f, 184.12f, 95.78f);
        drawTextInRect(canvas, "S", 95.6f, 168.16f, 112.47f, 185.66f);
        drawRotatedText(canvas, "W", 23.07f, 17.5f, -90f, 17.93f, 108.88f);

        setupTextPaint(Color.BLACK, 12f);
        drawRotatedText(canvas, "NE", 21.88f, 17.5f, 45f, 137.62f, 51.65f);
        drawRotatedText(canvas, "SE", 22.32f, 17.5f, 135f, 149.74f, 138.3f);
        drawRotatedText(canvas, "SW", 24.25f, 17.5f, -135f, 64.16f, 148.64f);
        drawRotatedText(canvas, "NW", 25.58f, 17.5f, -45f, 51.31f, 64.85f);

        setupTextPaint(Color.BLUE, 12f);
        drawTextInRect(canvas, "AIM DIRECTION", 55.03f, 152.83f, 158.02f, 173.83f);
    }

    public void setAimDirection(int aimDirection) {
        // Values outside 0..360 are ignored without error; 360 and 0 point the same way.
        if (aimDirection >= 0 && aimDirection <= 360) {
            needle.setRotation(aimDirection);
        }
    }

    public void setChangeListener(AimDirectionListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override public void setTouchDiff(float diff) {
        // The rotation is not normalized here and may run past 360 or below 0; getAimDirection
        // normalizes on read.
        needle.setRotation(rotationAtTouch + diff);
        if(changeListener != null) changeListener.onAimDirectionChanged(getAimDirection());
    }

    @Override public void setTouchPoint(float angle) {
        super.setTouchPoint(angle);
        rotationAtTouch = RotaryDialView.normalizeAngle(needle.getRotation());
    }
}
