/*
 * Shows wind direction as a needle over a clock-style face labeled 1 to 12, with 12 in red, and
 * lets the user drag the needle. setTouchPoint stores the needle's normalized rotation as a
 * baseline. Each setTouchDiff then turns the needle to baseline plus drag offset and reports the
 * heading to the listener, if set. The value read and written is the rotation in degrees, not an
 * hour label.
 */
package com.teltario.ballistics.android.widget.gauge;

import app.chart.CompassView;
import app.chart.IconView;
import app.chart.RotaryDialView;
import dial.WindDirectionListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WindDirectionMeter extends CompassView {

    /**
     * Fills the view as child 0, so it rotates about the dial's center.
     */
    public final IconView needle = new IconView(getContext());
    public WindDirectionListener changeListener;
    public float rotationAtTouch;

    public WindDirectionMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(needle, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        attachContentView();
    }

    public int getWindDirection() {
        // Truncates the normalized rotation, so 44.8 reads as 44.
        return (int) RotaryDialView.normalizeAngle(needle.getRotation());
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setupTextPaint(Color.BLACK, 15f);
        drawTextInRect(canvas, "1", 139.96f, 28.18f, 151.54f, 45.68f);
        drawTextInRect(canvas, "2", 163.88f, 58.67f, 175.45f, 76.17f);
        drawTextInRect(canvas, "3", 173.34f, 92.1f, 184.37f, 109.6f);
        drawTextInRect(canvas, "4", 163.48f, 127.54f, 175.05f, 145.04f);
        drawTextInRect(canvas, "5", 135.6f, 157.4f, 146.14f, 173.33f);
        drawTextInRect(canvas, "6", 96.54f, 170.48f, 107.0f, 184.36f);
        drawTextInRect(canvas, "7", 58.34f, 158.83f, 69.91f, 174.18f);
        drawTextInRect(canvas, "8", 27.43f, 125.22f, 39.0f, 142.72f);
        drawTextInRect(canvas, "9", 17.94f, 91.74f, 32.79f, 109.24f);
        drawTextInRect(canvas, "10", 29.64f, 56.34f, 49.23f, 73.84f);
        drawTextInRect(canvas, "11", 56.89f, 27.43f, 74.72f, 44.93f);

        setupTextPaint(Color.RED, 15f);
        drawTextInRect(canvas, "12", 94.08f, 16.08f, 112.83f, 33.58f);

        setupTextPaint(Color.BLUE, 15f);
        drawTextInRect(canvas, "WIND DIRECTION", 43.6f, 124.39f, 151.6f, 157.61f);
    }

    public void setChangeListener(WindDirectionListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override public void setTouchDiff(float diff) {
        // Not normalized when set, so the rotation may grow past 360 or fall below 0 across drags;
        // getWindDirection normalizes on read, and the next setTouchPoint resets the baseline to a
        // normalized angle.
        needle.setRotation(rotationAtTouch + diff);
        if(changeListener != null) changeListener.onWindDirectionChanged(getWindDirection());
    }

    @Override public void setTouchPoint(float angle) {
        super.setTouchPoint(angle);
        rotationAtTouch = RotaryDialView.normalizeAngle(needle.getRotation());
    }

    public void setWindDirection(int windDirection) {
        // Accepts 0..360 inclusive and silently ignores anything else.
        if (windDirection >= 0 && windDirection <= 360) {
            needle.setRotation(windDirection);
        }
    }
}
