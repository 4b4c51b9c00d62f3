/*
 * Presents a line-of-sight angle from -90 to 90 degrees as a needle whose rotation runs from 180
 * down to 0, using angle = 90 - rotation; the needle starts at 90°, which reads as level.
 * setTouchPoint stores the raw needle rotation, and setTouchDiff adds the drag offset, drops any
 * position outside 0..180 and reports the new angle. Every setter in this class keeps the rotation
 * inside 0..180, so no normalizing is needed.
 */
package com.teltario.ballistics.android.widget.gauge;

import app.chart.IconView;
import dial.LineOfSightListener;
import app.chart.RotaryDialView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Inclinometer extends RotaryDialView {

    public final IconView needle = new IconView(getContext(), 2);
    public LineOfSightListener changeListener;
    public float rotationAtTouch;

    public Inclinometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(needle, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        needle.setRotation(90f);
        attachContentView();
    }

    public int getLoSAngle() {
        // The rotation is truncated before subtracting, so 30.6° gives 90 - 30 = 60; 0° gives 90
        // and 180° gives -90.
        return 90 - (int) needle.getRotation();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setupTextPaint(Color.BLACK, 8f);
        // Each label for value v is turned by 90 - v degrees, the needle angle at which the dial
        // reads v.
        drawRotatedText(canvas, "-90", 17.25f, 9.21f, 180f, 105.12f, 184.07f);
        drawRotatedText(canvas, "-80", 17.25f, 9.21f, 170f, 120.76f, 182.22f);
        drawRotatedText(canvas, "-70", 17.25f, 9.21f, 160f, 133.63f, 177.75f);
        drawRotatedText(canvas, "-60", 17.25f, 9.21f, 150f, 147.03f, 170.45f);
        drawRotatedText(canvas, "-50", 17.25f, 9.21f, 140f, 158.78f, 160.86f);
        drawRotatedText(canvas, "-40", 17.25f, 9.21f, 130f, 168.37f, 149.92f);
        drawRotatedText(canvas, "-30", 17.25f, 9.21f, 120f, 175.63f, 138.27f);
        drawRotatedText(canvas, "-20", 17.25f, 9.21f, 110f, 181.45f, 123.99f);
        drawRotatedText(canvas, "-10", 17.25f, 9.21f, 100f, 183.94f, 109.14f);
        drawRotatedText(canvas,    "0",  9.79f, 9.21f,  90f, 184.41f, 98.23f);
        drawRotatedText(canvas,   "10", 14.22f, 9.21f,  80f, 182.44f, 81.08f);
        drawRotatedText(canvas,   "20", 14.06f, 9.21f,  70f, 177.78f, 67.31f);
        drawRotatedText(canvas,   "30", 15.12f, 9.21f,  60f, 171.04f, 54.25f);
        drawRotatedText(canvas,   "40", 13.95f, 9.21f,  50f, 161.69f, 42.68f);
        drawRotatedText(canvas,   "50", 13.95f, 9.21f,  40f, 151.36f, 33.27f);
        drawRotatedText(canvas,   "60", 13.95f, 9.21f,  30f, 139.30f, 25.51f);
        drawRotatedText(canvas,   "70", 13.95f, 9.21f,  20f, 126.76f, 19.56f);
        drawRotatedText(canvas,   "80", 18.5f, 9.21f,   10f, 111.96f, 16.36f);
        drawTextInRect(canvas,    "90", 97.13f, 15.73f, 115.76f, 24.94f);

        setupTextPaint(Color.BLACK, 17f);
        drawTextInRect(canvas, "LINE\nOF\nSIGHT", 26.42f, 62.57f, 98.92f, 135.12f);
    }

    public void setChangeListener(LineOfSightListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setLoSAngle(int angle) {
        if (angle >= -90 && angle <= 90) {
            // Example: 30 sets 60°; values outside -90..90 are ignored.
            needle.setRotation(90 - angle);
        }
    }

    @Override public void setTouchDiff(float diff) {
        float newRotation = rotationAtTouch + diff;
        // Out-of-range moves are dropped rather than clamped, so a fast drag past an end leaves
        // the needle at its last accepted angle.
        if(newRotation < 0f || newRotation > 180f) return;
        needle.setRotation(newRotation);
        if(changeListener != null) changeListener.onLoSAngleChanged(getLoSAngle());
    }

    @Override public void setTouchPoint(float angle) {
        super.setTouchPoint(angle);
        rotationAtTouch = needle.getRotation();
    }
}
