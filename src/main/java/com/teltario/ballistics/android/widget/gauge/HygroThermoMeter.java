/*
 * Draws a combined hygrometer and thermometer with one needle per quantity, each mapped linearly
 * at 1.5° of rotation per unit. Humidity runs from 285° upward, and temperature runs from 105° (50
 * °C) to 255° (-50 °C). A touch in the upper half drives the humidity needle and any other touch
 * drives the temperature needle. setTouchPoint must run first to snapshot that needle's angle;
 * setTouchDiff then adds the drag offset, discards positions off the scale and notifies the
 * listener. Temperature changes go to the listener as an AtmosphereActivity, in Fahrenheit or
 * Celsius depending on its projectile's metric setting.
 */
package com.teltario.ballistics.android.widget.gauge;

import dial.AtmosphereListener;
import app.chart.IconView;
import app.chart.RotaryDialView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltario.ballistics.android.activity.AtmosphereActivity;

public class HygroThermoMeter extends RotaryDialView {

    /**
     * Added as child 0 and the humidity needle as child 1, both filling the view so each turns
     * about the dial's center.
     */
    public final IconView temperatureNeedle = new IconView(getContext(), 3);
    public final IconView humidityNeedle;
    public AtmosphereListener changeListener;

    public float temperatureAtTouch;
    public float humidityAtTouch;

    public HygroThermoMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(temperatureNeedle, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        humidityNeedle = new IconView(getContext(), 1);
        addView(humidityNeedle, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        attachContentView();

        // Start positions: 105° reads as 50 °C and 285° as 0% humidity.
        temperatureNeedle.setRotation(105);
        humidityNeedle.setRotation(285);
    }

    public int getHumidity() {
        final float normalized = normalizeAngle(humidityNeedle.getRotation());
        // the humidity scale runs past 360°, so low angles belong to its upper end
        final float adjusted = normalized < 76f ? normalized + 360f : normalized;
        // Example: a normalized reading of 0 becomes 360, giving (360 - 285) / 1.5 = 50%.
        return (int) ((adjusted - 285f) / 1.5f);
    }

    /**
     * The quotient is truncated before it is subtracted from 50: 105° gives 50, 180° gives 0, 255°
     * gives -50, and 106° still gives 50.
     */
    public int getTemperature() {
        return 50 - (int) ((normalizeAngle(temperatureNeedle.getRotation()) - 105f) / 1.5f);
    }

    /**
     * Labels: humidity 0..100 in black on the upper arc, Celsius -50..50 in blue, and the matching
     * Fahrenheit values (for example -50 °C = -58 °F) in red on the lower arc.
     */
    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setupTextPaint(Color.BLACK, 10f);
        drawTextInRect(canvas, "0", 21.00f, 72.74f, 29.46f, 85.15f);
        drawTextInRect(canvas, "10", 27.47f, 53.15f, 43.44f, 67.89f);
        drawTextInRect(canvas, "20", 39.82f, 37.33f, 54.85f, 51.85f);
        drawTextInRect(canvas, "30", 55.04f, 26.24f, 70.48f, 38.55f);
        drawTextInRect(canvas, "40", 73.89f, 18.45f, 88.94f, 29.56f);
        drawTextInRect(canvas, "50", 93.54f, 15.70f, 108.11f, 27.43f);
        drawTextInRect(canvas, "60", 115.70f, 20.32f, 130.65f, 30.07f);
        drawTextInRect(canvas, "70", 134.10f, 26.70f, 148.09f, 37.28f);
        drawTextInRect(canvas, "80", 149.41f, 40.57f, 165.13f, 50.67f);
        drawTextInRect(canvas, "90", 162.18f, 56.19f, 177.15f, 68.37f);
        drawTextInRect(canvas, "100", 163.18f, 73.04f, 183.16f, 86.65f);
        drawTextInRect(canvas, "%", 168.20f, 83.2f, 181.33f, 96.91f);
        drawTextInRect(canvas, "HYGROMETER", 62.2f, 72.33f, 140.91f, 87f);

        setupTextPaint(Color.BLUE, 10f);
        drawTextInRect(canvas, "-50", 20.06f, 114.07f, 41.42f, 125.46f);
        drawTextInRect(canvas, "-40", 26.71f, 132.75f, 48.26f, 142.75f);
        drawTextInRect(canvas, "-30", 36.03f, 147.23f, 55.57f, 158.63f);
        drawTextInRect(canvas, "-20", 49.71f, 157.34f, 71.44f, 170.63f);
        drawTextInRect(canvas, "-10", 67.33f, 166.72f, 88.52f, 179.64f);
        drawTextInRect(canvas, "0", 95.76f, 172.64f, 108.81f, 184.52f);
        drawTextInRect(canvas, "10", 114.52f, 171.09f, 132.46f, 180.33f);
        drawTextInRect(canvas, "20", 134.24f, 161.38f, 151.16f, 171.38f);
        drawTextInRect(canvas, "30", 148.67f, 150.34f, 164.07f, 159.34f);
        drawTextInRect(canvas, "40", 161.00f, 134.51f, 176.70f, 143.51f);
        drawTextInRect(canvas, "50", 168.87f, 115.39f, 185.35f, 125.37f);
        drawTextInRect(canvas, "°C", 169.37f, 100.52f, 187.48f, 113.18f);
        drawTextInRect(canvas, "THERMO", 60.99f, 114.20f, 108.13f, 128.02f);

        setupTextPaint(Color.RED, 10f);
        drawTextInRect(canvas, "-58", 35.57f, 109.24f, 56.50f, 122.83f);
        drawTextInRect(canvas, "-40", 40.65f, 126.07f, 62.68f, 136.02f);
        drawTextInRect(canvas, "-22", 48.91f, 140.94f, 68.29f, 151.28f);
        drawTextInRect(canvas, "-4", 62.52f, 151.19f, 79.68f, 161.15f);
        drawTextInRect(canvas, "14", 76.54f, 157.81f, 91.81f, 168.63f);
        drawTextInRect(canvas, "32", 93.65f, 159.15f, 111.35f, 172.06f);
        drawTextInRect(canvas, "50", 111.87f, 159.48f, 131.00f, 169.94f);
        drawTextInRect(canvas, "68", 127.36f, 150.46f, 145.33f, 164.91f);
        drawTextInRect(canvas, "86", 138.54f, 140.11f, 155.72f, 150.41f);
        drawTextInRect(canvas, "104", 144.43f, 126.04f, 165.26f, 135.04f);
        drawTextInRect(canvas, "122", 148.91f, 111.48f, 170.64f, 121.48f);
        drawTextInRect(canvas, "°F", 154.63f, 99.26f, 172.54f, 111.59f);
        drawTextInRect(canvas, "METER", 104.28f, 114.66f, 141.81f, 127.70f);

    }

    public void setChangeListener(AtmosphereListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setHumidity(int humidity) {
        if (humidity >= 0 && humidity <= 100) {
            // 100% sets 435°, past a full turn; getHumidity folds the wrapped angle back.
            humidityNeedle.setRotation(285 + (humidity * 1.5f));
        }
    }

    public void setTemperature(int temperature) {
        if (temperature >= -50 && temperature <= 50) {
            // Example: 0 °C gives 105 + 50 × 1.5 = 180°; -50 °C gives 255°.
            temperatureNeedle.setRotation(105 + ((50 - temperature) * 1.5f));
        }
    }

    @Override public void setTouchDiff(float diff) {
        if(touchInUpperHalf) {
            float newRotation = normalizeAngle(humidityAtTouch + diff);
            // Rejects the gap strictly between 76° and 285°, which lies off the humidity arc; 76°
            // itself is kept and reads as 100%.
            if(newRotation > 76f && newRotation < 285) return;
            humidityNeedle.setRotation(newRotation);
            if(changeListener != null) changeListener.onHumidityChanged(getHumidity());
        } else {
            float newRotation = normalizeAngle(temperatureAtTouch + diff);
            // Drags outside 105..255° (50 to -50 °C) are dropped, and the needle stays at its last
            // accepted position.
            if(newRotation < 105f || newRotation > 255f) return;
            temperatureNeedle.setRotation(newRotation);
            if(changeListener != null) {
                // Celsius from the needle; for example, 20 °C is sent as 20 × 9 / 5 + 32 = 68 when
                // metric is off.
                int temperature = getTemperature();
                // Any listener that is not an AtmosphereActivity makes this cast throw
                // ClassCastException.
                AtmosphereActivity activity = (AtmosphereActivity) changeListener;
                // the activity takes Fahrenheit unless metric units are selected
                activity.onTemperatureChanged(!activity.projectile.metric ? (int) (temperature * 9.0 / 5.0 + 32.0) : temperature);
            }
        }
    }

    @Override public void setTouchPoint(float angle) {
        // super runs first, and the touchInUpperHalf check that follows picks which needle's
        // normalized angle becomes the baseline. setTouchDiff checks the same flag, so the other
        // needle's baseline is left as it was.
        super.setTouchPoint(angle);
        if(touchInUpperHalf) {
            humidityAtTouch = RotaryDialView.normalizeAngle(humidityNeedle.getRotation());
        } else {
            temperatureAtTouch = RotaryDialView.normalizeAngle(temperatureNeedle.getRotation());
        }
    }
}
