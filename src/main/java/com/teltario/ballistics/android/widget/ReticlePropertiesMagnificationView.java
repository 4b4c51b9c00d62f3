/*
 * Wraps a looping number selector in an inflated layout and exposes its value as a magnification,
 * clamped to 1–99.9 when set.
 */
package com.teltario.ballistics.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

public class ReticlePropertiesMagnificationView extends ConstraintLayout {
    public LoopingNumberSelectorView selector;

    public ReticlePropertiesMagnificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any inflation or lookup error is swallowed, which leaves selector null.
        try {
            inflate(getContext(), R.layout.reticle_properties_magnification_view, this);
            selector = findViewById(R.id.reticlePropertiesMagnificationViureticlePropertiesMagnificationViewSelectorew);
        }
        catch (Exception ex) {
        }

    }

    public double getSelectorValue() {
        return selector.getValue();
    }

    public void setSelectorValue(double value) {
        // Example: 0.5 is raised to 1, 120 is lowered to 99.9, and 4 passes unchanged.
        if (value < 1)
            value = 1;
        if (value > 99.9)
            value = 99.9;
        selector.setValue(value);
    }
}
