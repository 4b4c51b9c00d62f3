/*
 * Draws a wind speed dial: after the parent class draws the base dial, it places fixed scale
 * labels, a title and a unit label in hard-coded rectangles on the canvas. The metric flag, set
 * through setMetric or directly, picks between two layouts: a scale ending at 100 with an mph
 * label, or a scale extended to 160 with a kph label.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public abstract class WindChartView extends RotaryDialView {

    public boolean metric;

    public WindChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Runs first so the parent's dial drawing lies under the labels drawn below.
        super.onDraw(canvas);

        // Draw the speed scale labels around the dial
        setupTextPaint(Color.BLACK, 12);
        drawTextInRect(canvas, "0", 29.43f, 133.38f, 39.84f, 145.88f);
        drawTextInRect(canvas, "10", 18.78f, 113.65f, 33.08f, 126.15f);
        drawTextInRect(canvas, "20", 17.43f, 93.19f, 32.76f, 105.69f);
        drawTextInRect(canvas, "30", 20.18f, 73.13f, 42.81f, 85.63f);
        drawTextInRect(canvas, "40", 26.82f, 55.35f, 49.28f, 67.85f);
        drawTextInRect(canvas, "50", 40.34f, 39.56f, 61.06f, 52.06f);
        drawTextInRect(canvas, "60", 55.7f, 27.35f, 77.67f, 39.85f);
        drawTextInRect(canvas, "70", 73.82f, 19.12f, 93.23f, 31.62f);
        drawTextInRect(canvas, "80", 93.85f, 15.5f, 112.38f, 28f);
        drawTextInRect(canvas, "90", 113.55f, 19.1f, 132.75f, 31.6f);
        drawTextInRect(canvas, "100", 127.51f, 28.9f, 148.74f, 41.4f);
        // Only the metric scale goes past 100, adding six labels from 110 to 160, 10 apart.
        if (metric) {
            drawTextInRect(canvas, "110", 143.37f, 41.32f, 163.9f, 53.82f);
            drawTextInRect(canvas, "120", 154.48f, 57f, 176.1f, 69.5f);
            drawTextInRect(canvas, "130", 160.74f, 75.42f, 181.86f, 87.92f);
            drawTextInRect(canvas, "140", 162.73f, 94.32f, 184.62f, 106.82f);
            drawTextInRect(canvas, "150", 160.49f, 114.03f, 182.25f, 126.53f);
            drawTextInRect(canvas, "160", 150.95f, 132.58f, 173.86f, 145.08f);
        }

        // Draw the title and the unit label on the dial
        setupTextPaint(Color.BLACK, 17);
        // Drawn after the paint is set up at size 17, so the title and unit label are larger than
        // the scale numbers; the unit rectangle differs slightly between kph and mph.
        drawTextInRect(canvas, "WIND SPEED", 48.71f, 143.07f, 155.07f, 164.41f);
        if (metric) {
            drawTextInRect(canvas, "kph", 120.58f, 89.17f, 164.61f, 108.48f);
        } else {
            drawTextInRect(canvas, "mph", 120.28f, 89.92f, 164.32f, 109.23f);
        }
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }
}
