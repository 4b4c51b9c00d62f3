/*
 * Shows a bounded number as a horizontal row of looping scroll pickers, either one per digit or a
 * wide leading picker for the whole integer part followed by digit pickers, with a spacer or
 * decimal mark between them. Styled attributes choose the input kind and the metric and airgun
 * flags. Each size change rebuilds the row: rebuildSelectors sets range, picker count and decimal
 * places for the kind, creates the pickers and then replays the stored value. setValue splits a
 * number into per-picker digits and pushes them to the pickers, and before the first rebuild it
 * only stores the number. setMetric and setSelectorType only store their value until the next
 * rebuild.
 */
package com.teltario.ballistics.android.widget.looper;

import app.ballistics.styleable.AttrStyleables;

import app.tasks.DelayedAction;

import app.selector.LoopingNumberPicker;
import app.selector.NumberAdapter;
import app.selector.InputField;
import app.selector.ValueChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;

/**
 * Pickers are sized from width and height, which only onSizeChanged fills in, and they are added
 * to this horizontal layout from left to right in picker order.
 */
public class LoopingNumberSelectorView extends LinearLayout {

    /**
     * setValue stores any number here while ready is false, so it can be replayed once the pickers
     * exist.
     */
    public double value;
    /**
     * Bounds are set per input kind by rebuildSelectors, and once ready, setValue ignores numbers
     * outside them.
     */
    public double minValue;
    public double maxValue;
    /**
     * Number of trailing pickers that show fractional digits; setValue shifts the value left by
     * this many places before splitting it.
     */
    public int decimalPlaces = 0;

    /**
     * One entry per picker, mirroring what setValue last pushed to it.
     */
    public int[] digits;
    public LoopingNumberPicker[] selectors = null;

    public boolean airgun;
    public boolean metric;
    public InputField selectorType;

    public int width;
    public int height;
    /**
     * Counts pickers, not shown digits: a leading picker counts once even though it holds the
     * whole integer part.
     */
    public int digitCount;
    public boolean hasLeadingPicker;
    /**
     * Stays false until rebuildSelectors has run, so early setValue calls only store the number.
     */
    public boolean ready = false;
    public final ArrayList<ValueChangeListener> listeners = new ArrayList<>();
    /**
     * Reads true only while setValueQuietly runs.
     */
    public boolean updatingValue = false;

    /**
     * Appends without checking, so adding the same listener twice stores it twice.
     */
    public final void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Before the first rebuild, digitCount is 0, so the loop is skipped and the number is simply
     * stored.
     */
    public void setValue(double v) {
        if (!ready) {
            value = v;
        }
        // Once ready, out-of-range input is dropped whole, leaving both value and the pickers as
        // they were.
        if (v < minValue || v > maxValue) {
            return;
        }
        // Scales to an integer of all shown digits, truncating extra decimals: 305 with four
        // digits and no decimals gives 305, split per place as 0, 3, 0, 5. When the first picker
        // is a leading one, its place value covers the whole integer part. Scaling the decimal
        // form keeps 2.01 at 2010, where the binary product 2009.999... would truncate to 2009.
        int rest = java.math.BigDecimal.valueOf(v).movePointRight(decimalPlaces).intValue();
        for (int i = 0; i < digitCount; i++) {
            // A picker the user is scrolling ends the update here, so pickers to its left may
            // already show new digits while value keeps its old number.
            if (selectors[i].scrolling) {
                return;
            }
            int placeValue = (int) Math.pow(10, digitCount - 1 - i);
            if (rest >= 0) {
                // A rest below the place value gives a 0 digit. For a leading picker the quotient
                // may exceed 9: 1013.25 with three pickers and two decimals scales to 101325, and
                // 101325 / 100 gives 1013.
                if (rest >= placeValue) {
                    digits[i] = rest / placeValue;
                    selectors[i].setValue(rest / placeValue);
                    rest = rest - rest / placeValue * placeValue;
                } else {
                    digits[i] = 0;
                    selectors[i].setValue(0);
                }
            } else {
                // Negative: the first picker takes the integer part rounded down, the later ones
                // the digits of the positive rest, so -0.25 shows as -1 and 750 thousandths.
                digits[i] = Math.floorDiv(rest, placeValue);
                selectors[i].setValue(digits[i]);
                rest = rest - digits[i] * placeValue;
            }
        }
        value = v;
    }

    /**
     * Lays out one full-width picker listing every integer from the truncated minValue to
     * maxValue, such as -90 to 90. With digitCount 1, the only place value is 1, so setValue hands
     * the whole scaled value to this picker.
     */
    public final void setUpSingleSelector() {
        digitCount = 1;
        int min = (int) minValue;
        int max = (int) maxValue;
        int w = width;
        selectors = new LoopingNumberPicker[digitCount];
        digits = new int[digitCount];
        selectors[digitCount - 1] = createSelector(max, min, w);
        addView(selectors[digitCount - 1], w, height);
    }

    /**
     * Builds one looping picker over the consecutive integers minVal to maxVal, with items half
     * the view height tall and snapping to the nearest item. Values fill adapter.values in
     * ascending order, so values[k] is minVal + k.
     */
    public final LoopingNumberPicker createSelector(int maxVal, int minVal, int selectorWidth) {
        Context context = getContext();
        LoopingNumberPicker picker = new LoopingNumberPicker(context, null);
        int index = 0;
        picker.scrolling = false;
        picker.loopingEnabled = true;
        picker.selectorView = this;
        NumberAdapter adapter = new NumberAdapter();
        adapter.itemHeight = height / 2;
        adapter.itemWidth = selectorWidth;
        // Start near the middle of a large virtual range so the list can scroll both ways
        if (minVal <= 0) {
            // startPosition is a multiple of count plus |minVal|, which is the index of 0 in
            // values. For 0 to 9, count is 10 and the start is 500000000. For -90 to 90, count is
            // 181, base is 499999830 and the start is 499999920.
            adapter.count = Math.abs(minVal) + maxVal + 1;
            int base = 500000000 - 500000000 % adapter.count;
            adapter.startPosition = Math.abs(minVal) + base;
        } else {
            // Here the start is a multiple of count minus minVal. For Pressure's metric leading
            // picker, 301 to 1085 gives count 785, base 499999470 and start 499999169.
            adapter.count = maxVal - minVal + 1;
            adapter.startPosition = 500000000 - 500000000 % adapter.count - minVal;
        }
        adapter.values = new int[adapter.count];
        while (minVal <= maxVal) {
            adapter.values[index] = minVal;
            minVal++;
            index++;
        }
        picker.adapter = adapter;
        picker.layoutManager = new LinearLayoutManager(context);
        picker.setHasFixedSize(true);
        picker.setLayoutManager(picker.layoutManager);
        picker.setAdapter(picker.adapter);
        picker.snapHelper = new LinearSnapHelper();
        picker.snapHelper.attachToRecyclerView(picker);
        // Items are height/2 tall, so an offset of height/4 centers the start item vertically:
        // with height 200, it spans 50 to 150.
        int offset = picker.scrollOffset = height / 4;
        // Sets the pending position and offset; this also clears a saved anchor, so restored
        // state does not override this start position.
        picker.layoutManager.scrollToPositionWithOffset(picker.adapter.startPosition, offset);
        return picker;
    }

    /**
     * startingDigit is the top of the first picker's range, which starts at 0. A startingDigit of
     * 0 instead asks for a leading picker that spans the truncated minValue to maxValue and is
     * twice as wide as a digit picker.
     */
    private void setUpMultipleRecyclerLoopingNumberSelectorView(int startingDigit) {
        hasLeadingPicker = startingDigit == 0;
        int extraUnit = hasLeadingPicker ? 1 : 0;
        // Reserves 10 px for each spacer plus 10 more when a 20 px decimal mark replaces one.
        // Width 600 with three pickers, two decimals and a leading picker gives (600 - 30) / 4 =
        // 142, so 284 + 142 + 142 + 10 + 20 = 598 px.
        int shrink = 10 * (digitCount - 1);
        if (decimalPlaces > 0) {
            shrink += 10;
        }
        int w = (width - shrink) / (digitCount + extraUnit);
        selectors = new LoopingNumberPicker[digitCount];
        digits = new int[digitCount];
        for (int i = 0; i < selectors.length; i++) {
            if (i == 0 && hasLeadingPicker) {
                int min = (int) minValue;
                int max = (int) maxValue;
                selectors[i] = createSelector(max, min, 2 * w);
                addView(selectors[i], 2 * w, height);
            } else {
                selectors[i] = createSelector(startingDigit, 0, w);
                addView(selectors[i], w, height);
            }
            // Spacers go only between pickers, never after the last.
            if (i < digitCount - 1) {
                View sep = new View(getContext());
                // The mark follows the last integer picker: for three pickers with two decimals, i
                // = 3 - 2 - 1 = 0.
                if (decimalPlaces > 0 && i == (digitCount - decimalPlaces - 1)) {
                    sep.setBackground(ContextCompat.getDrawable(getContext(), 2131165395));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            20,
                            20
                    );
                    // The margins put the square's bottom at three quarters of the height, level
                    // with the lower edge of the centered item: with height 200, it sits at 130 to
                    // 150 with 50 below.
                    lp.setMargins(
                            0,
                            (int) (height * 0.75 - 20),
                            0,
                            (int) (height * 0.25)
                    );
                    addView(sep, lp);
                } else {
                    addView(sep, 10, height);
                }
            }
            // Digits after the first always run 0-9
            startingDigit = 9;
        }
    }

    public final void rebuildSelectors() {
        // removeAllViews also drops the spacers and the decimal mark.
        if (selectors != null) {
            removeAllViews();
            selectors = null;
        }
        // A type or mode that sets neither builds no decimals, or no pickers at all.
        decimalPlaces = 0;
        digitCount = 0;

        // Range and digit layout per selector type
        switch (selectorType) {
            // Wherever a nonzero startingDigit is passed, it equals the leading digit of maxValue
            // at that picker count: Range's 3999 over four pickers starts at 0-3, and Altitude's
            // 29029 over five starts at 0-2.
            case Range: {
                minValue = 0;
                maxValue = airgun ? 399 : 3999;
                digitCount = airgun ? 3 : 4;
                setUpMultipleRecyclerLoopingNumberSelectorView(3);
                break;
            }
            case WindSpeed: {
                minValue = 0;
                maxValue = metric ? 160 : 100;
                setUpSingleSelector();
                break;
            }
            case ThreeSixty: {
                minValue = 0;
                maxValue = 359;
                setUpSingleSelector();
                break;
            }
            case NinetyMinusNinety: {
                minValue = -90;
                maxValue = 90;
                setUpSingleSelector();
                break;
            }
            case Humidity: {
                minValue = 0;
                maxValue = 100;
                setUpSingleSelector();
                break;
            }
            case Temperature: {
                minValue = metric ? -50 : -58;
                maxValue = metric ? 50 : 122;
                setUpSingleSelector();
                break;
            }
            case Pressure: {
                minValue = metric ? 301 : 8.0;
                maxValue = metric ? 1085.99 : 32.99;
                digitCount = 3;
                decimalPlaces = 2;
                // Passing 0 gives a leading integer picker, 301 to 1085 when metric because the
                // cast truncates 1085.99, followed by two decimal pickers.
                setUpMultipleRecyclerLoopingNumberSelectorView(0);
                break;
            }
            case Altitude: {
                minValue = 0;
                maxValue = metric ? 8848 : 29029;
                digitCount = metric ? 4 : 5;
                setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 8 : 2);
                break;
            }
            case TurretClickFraction: {
                minValue = 0;
                maxValue = 1;
                digitCount = 4;
                decimalPlaces = 3;
                setUpMultipleRecyclerLoopingNumberSelectorView(1);
                break;
            }
            case ClicksOffset: {
                minValue = 0;
                maxValue = 300;
                digitCount = 3;
                setUpMultipleRecyclerLoopingNumberSelectorView(3);
                break;
            }
            case ClicksOffsetAngle: {
                minValue = 0;
                maxValue = 500;
                digitCount = 6;
                decimalPlaces = 3;
                setUpMultipleRecyclerLoopingNumberSelectorView(5);
                break;
            }
            case BallisticCoefficient: {
                minValue = 0.005d;
                maxValue = 1.5d;
                digitCount = 4;
                decimalPlaces = 3;
                setUpMultipleRecyclerLoopingNumberSelectorView(1);
                break;
            }
            case Weight: {
                decimalPlaces = 3;
                digitCount = 6;
                if (airgun) {
                    minValue = metric ? 0.064 : 1;
                    maxValue = metric ? 19.439 : 300;
                    digitCount = metric ? 5 : 6;
                    setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 1 : 3);
                } else {
                    minValue = metric ? 0.9 : 15;
                    maxValue = metric ? 260 : 4000;
                    // Keeps the six pickers set above; imperial uses two decimals, so 4000 fits as
                    // 4000.00 with a first picker of 0-4.
                    decimalPlaces = metric ? 3 : 2;
                    setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 2 : 4);
                }
                break;
            }
            case MuzzleVelocity: {
                if (airgun) {
                    digitCount = 6;
                    minValue = metric ? 31 : 100;
                    maxValue = metric ? 609.6 : 2000;
                    decimalPlaces = metric ? 3 : 2;
                    setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 6 : 2);
                } else {
                    digitCount = 4;
                    minValue = metric ? 122 : 400;
                    maxValue = metric ? 1524 : 5000;
                    setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 1 : 5);
                }
                break;
            }
            case MuzzleEnergy: {
                if (airgun) {
                    decimalPlaces = 2;
                    digitCount = 6;
                    minValue = metric ? 0.12 : 0.089;
                    maxValue = metric ? 3612.02 : 2664.89;
                    setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 3 : 2);
                }
                break;
            }
            case Length: {
                decimalPlaces = 3;
                digitCount = metric ? 6 : 4;
                minValue = metric ? 3.81 : 0.15;
                maxValue = metric ? 173 : 6.811;
                setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 1 : 6);
                break;
            }
            case Diameter: {
                decimalPlaces = 3;
                digitCount = metric ? 5 : 4;
                minValue = metric ? 2.54 : 0.1;
                maxValue = metric ? 91.44 : 3.6;
                setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 9 : 3);
                break;
            }
            case TwistRate: {
                decimalPlaces = 2;
                digitCount = metric ? 6 : 4;
                minValue = metric ? 76.2 : 3;
                maxValue = metric ? 2540 : 99;
                setUpMultipleRecyclerLoopingNumberSelectorView(metric ? 2 : 9);
                break;
            }
            case ScopeHeight: {
                digitCount = 4;
                decimalPlaces = 3;
                minValue = metric ? -254 : -100;
                maxValue = metric ? 254 : 100;
                // The leading picker runs from -254 to 254 or from -100 to 100, and negative
                // values reach it through setValue's rounded-down split.
                setUpMultipleRecyclerLoopingNumberSelectorView(0);
                break;
            }
            case ZeroRange: {
                digitCount = 6;
                // startingDigit depends only on metric, matching 274.320 and 2743.20 when metric
                // and 300.000 and 3000.00 otherwise.
                int startingDigit = metric ? 2 : 3;
                if (airgun) {
                    decimalPlaces = 3;
                    minValue = metric ? 0.914 : 1;
                    maxValue = metric ? 274.32 : 300;
                } else {
                    decimalPlaces = 2;
                    minValue = metric ? 9.144 : 10;
                    maxValue = metric ? 2743.2 : 3000;
                }
                setUpMultipleRecyclerLoopingNumberSelectorView(startingDigit);
                break;
            }
            case PlotIntervals: {
                minValue = 0;
                if (airgun) {
                    digitCount = 2;
                    maxValue = 59;
                } else {
                    digitCount = 3;
                    maxValue = 599;
                }
                // Both modes start at 0-5, matching 59 and 599.
                setUpMultipleRecyclerLoopingNumberSelectorView(5);
                break;
            }
            case Magnification: {
                decimalPlaces = 1;
                digitCount = 2;
                minValue = 1;
                maxValue = 99;
                setUpMultipleRecyclerLoopingNumberSelectorView(0);
                break;
            }
            default:
                break;
        }
        // ready is set before the replay so setValue splits the stored value into the new pickers.
        // An out-of-range stored value leaves them at their start positions.
        ready = true;
        setValue(value);
        // Handler() binds to this thread's looper, so the action runs only after the current
        // message, including this rebuild, has finished.
        new Handler().post(new DelayedAction(9, this));
    }

    /**
     * updatingValue stays true for the whole setValue call and is reset in finally even if
     * setValue throws.
     */
    public final void setValueQuietly(double newValue) {
        updatingValue = true;
        try {
            setValue(newValue);
        } finally {
            updatingValue = false;
        }
    }

    public InputField getSelectorType() {
        return selectorType;
    }

    public double getValue() {
        return value;
    }

    /**
     * Only stores the flag; ranges and pickers change at the next rebuildSelectors, such as from
     * setAirgunMode or a size change.
     */
    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    @Override
    public final void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Rebuilds only on a real change to a positive size, so a zero-size pass builds nothing,
        // and the rebuild reapplies the stored value.
        if (xNew != xOld || yNew != yOld) {
            if (xNew > 0 && yNew > 0) {
                width = xNew;
                height = yNew;
                rebuildSelectors();
            }
        }
    }

    public LoopingNumberSelectorView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Attribute slots are read by index: 2 for the selector type flag, 1 for metric and 0 for
        // airgun, defaulting to 0 or false.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs,
                AttrStyleables.loopingNumberSelector,
                0,
                0
        );
        try {
            int selectorId = typedArray.getInt(
                    2,
                    0
            );
            // If any read throws, the exception is printed and the later reads are skipped,
            // leaving metric and airgun false.
            selectorType = (InputField) InputField.getByFlag().get(selectorId);
            metric = typedArray.getBoolean(
                    1,
                    false
            );
            airgun = typedArray.getBoolean(
                    0,
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled on every path.
            typedArray.recycle();
        }
    }

    /**
     * Rebuilds at once with the new flag, unlike setMetric and setSelectorType.
     */
    public void setAirgunMode(boolean airgun) {
        this.airgun = airgun;
        if (airgun) {
            switch (selectorType) {
                case Range: {
                    // Airgun Range tops out at 399, and rebuildSelectors ends with
                    // setValue(value), which would reject a larger stored value and leave the
                    // pickers unset, so the value is clamped first.
                    if (value > 399) {
                        value = 399;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        rebuildSelectors();
    }

    /**
     * Like setMetric, this takes effect only at the next rebuild.
     */
    public void setSelectorType(InputField selectorType) {
        this.selectorType = selectorType;
    }
}
