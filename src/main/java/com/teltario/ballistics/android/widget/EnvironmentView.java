/*
 * Constraint layout that only inflates the environment layout into itself; any inflation error is
 * swallowed, which leaves the view empty.
 */
package com.teltario.ballistics.android.widget;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class EnvironmentView extends ConstraintLayout {

    public EnvironmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try { inflate(getContext(), R.layout.environment_layout, this); }
        catch (Exception ignored) { /* Suppress Error */ }
    }

}
