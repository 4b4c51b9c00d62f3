/*
 * Lets the user pick a shooting range with either a looping number selector or a text box, keeping
 * both in step and clamping to 0–3999, or 0–399 in airgun mode. Selector changes arrive through
 * onValueChanged, which updates range, mirrors it into the text box and calls persistRange.
 * persistRange writes the value as the stored configuration's plot end, both to the database and
 * to the shared environment's max range. setRange pushes an outside value into both inputs after
 * clamping.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.TrajectoryConfiguration;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.InputWatcher;

import app.ballistics.widget.IntRangeInputFilter;
import app.ballistics.widget.RangeListener;

import app.selector.ValueChangeListener;

import android.content.ContentValues;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class RangeView extends ConstraintLayout implements ValueChangeListener {

    public static final int DEFAULT_INDEX = 0;

    public LoopingNumberSelectorView selector;
    public TextView unitsLabel;
    public EditText rangeText;
    /**
     * Last range taken from the selector or from setRange, in the whole-unit scale the selector
     * shows; it is cast to int when persisted.
     */
    public double range;
    public final ArrayList<RangeListener> listeners = new ArrayList<>();
    public boolean useTextBox;
    public boolean airgunMode;

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Exceptions from inflation and view lookup are swallowed, so the view is still built but
        // its fields may stay null; setAirgunMode and setUnitsLabelText check for that.
        try {
            inflate(getContext(), R.layout.range_view, this);
        }
        catch (Exception ex) {
        }
        try {
            selector = findViewById(R.id.rangeViewSelector);
            unitsLabel = findViewById(R.id.rangeViewUnitsLabel);
            rangeText =  findViewById(R.id.rangeViewRangeText);
            selector.addListener(this);
            rangeText.addTextChangedListener(new InputWatcher(1, this));
            // Starts in selector mode, the same state setUseTextBox(false) gives.
            selector.setVisibility(View.VISIBLE);
            rangeText.setVisibility(View.GONE);
        }
        catch (Exception ex) {
        }
    }

    @Override
    public final void onValueChanged(LoopingNumberSelectorView looper, double value) {
        range = value;
        setRangeOnEditText(value);
        persistRange();
    }

    private void setRangeOnEditText(double range) {
        // The cast drops the fraction, so 12.7 shows as "12".
        String rangeString = String.valueOf((long)range);
        rangeText.setText(rangeString, TextView.BufferType.EDITABLE);
    }

    public double getRange() {
        return range;
    }

    public final void persistRange() {
        // For each listener the range is stored as the plot end of the current configuration and passed on to the plot
        for(RangeListener listener : listeners) {
            TrajectoryConfiguration configuration = BaseBallisticsActivity.repository.store;
            // The int cast truncates, so 250.9 is stored as 250; with an empty listener list
            // nothing is written at all.
            configuration.plotTerminate = (int) range;
            ContentValues values = new ContentValues();
            values.put("PlotTerminate", Integer.valueOf(configuration.plotTerminate));
            // A failed database update is ignored, and the environment's max range is still set
            // below.
            try {
                ((SQLiteDatabase) configuration.database).update("TrajectoryConfigurations", values, configuration.getWhereClause(), null);
            }
            catch (Exception ex) {
            }
            BaseBallisticsActivity.environment.setMaxRange(configuration.plotTerminate);
        }
    }

    public void setAirgunMode(boolean airgunMode) {
        this.airgunMode = airgunMode;
        if (selector != null)
            selector.setAirgunMode(airgunMode);
        if (rangeText != null) {
            // These limits match clampRange's caps; the current range is not re-clamped here.
            if (airgunMode)
                rangeText.setFilters(new InputFilter[]{new IntRangeInputFilter(399)});
            else
                rangeText.setFilters(new InputFilter[]{new IntRangeInputFilter(3999)});
        }
    }

    public final void setRange(double range) {
        // Clamps first so that the selector, the text box and range all hold the same in-bounds
        // value.
        this.range = clampRange(range);
        selector.setValue(this.range);
        setRangeOnEditText(this.range);
    }

    public final double clampRange(double range) {
        // Example: -5 becomes 0; 5000 becomes 3999, or 399 in airgun mode; 250 passes unchanged.
        if (range < 0) {
            range = 0;
        }

        if (airgunMode) {
            if (range > 399) {
                range = 399;
            }
        }
        else {
            if (range > 3999) {
                range = 3999;
            }
        }

        return range;
    }

    public void setUnitsLabelText(int stringResId) {
        if (unitsLabel != null)
            unitsLabel.setText(stringResId);
    }

    public void setUseTextBox(boolean useTextBox) {
        this.useTextBox = useTextBox;
        // Only one input is visible at a time, but both keep their listeners, so the hidden one
        // still gets updates.
        if (this.useTextBox) {
            selector.setVisibility(View.GONE);
            rangeText.setVisibility(View.VISIBLE);
        }
        else {
            selector.setVisibility(View.VISIBLE);
            rangeText.setVisibility(View.GONE);
        }
    }
}
