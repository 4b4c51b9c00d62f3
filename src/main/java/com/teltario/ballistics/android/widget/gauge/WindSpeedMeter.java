/*
 * Maps wind speed to a needle at 240° plus 1.5° per unit, up to 160 when the inherited metric flag
 * is set and 100 otherwise. The speed lives in windSpeed, which changes only through accepted
 * setWindSpeed calls, and getWindSpeed returns it instead of reading the needle back.
 */
package com.teltario.ballistics.android.widget.gauge;

import app.chart.IconView;
import app.chart.WindChartView;
import dial.WindSpeedListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WindSpeedMeter extends WindChartView {

    public final IconView needle = new IconView(getContext());
    public WindSpeedListener changeListener;

    public int windSpeed;
    public float rotationAtTouch;
    
    public WindSpeedMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(needle, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        attachContentView();
        // 0 is in range for both unit settings, so this always places the needle at 240°.
        setWindSpeed(0);
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setChangeListener(WindSpeedListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override public void setTouchDiff(float diff) {
        float newRotation = rotationAtTouch + diff;
        // The extra half degree lets the top value be reached: 480.5 gives (480.5 - 240) / 1.5 =
        // 160.3, truncated to 160.
        if(newRotation < 240f || (metric && newRotation > 480.5f) || (!metric && newRotation > 390.5f)) {
            return;
        }
        // Example: 300° gives 40.
        int speed = (int) ((newRotation - 240f) / 1.5f);
        setWindSpeed(speed);
        if(changeListener != null) changeListener.onWindSpeedChanged(speed);
    }

    @Override public void setTouchPoint(float angle) {
        super.setTouchPoint(angle);
        rotationAtTouch = needle.getRotation();
    }

    public void setWindSpeed(int speed) {
        if((metric && (speed >= 0 && speed <= 160)) || (!metric && (speed >= 0 && speed <= 100))) {
            windSpeed = speed;
            needle.setRotation(240f + (speed * 1.5f));
        }
    }
}
