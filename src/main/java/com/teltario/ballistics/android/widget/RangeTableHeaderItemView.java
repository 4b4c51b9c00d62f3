/*
 * One column header of the range table. It inflates a title and units pair, takes the title from
 * the first XML attribute, and lets callers change the units text later.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RangeTableHeaderItemView extends ConstraintLayout {

    public final TextView unitsView;
    public final TextView titleView;

    public RangeTableHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try { inflate(getContext(), R.layout.range_table_header_item_layout, this); }
        catch (Exception ignored) { /* Suppress Error */ }

        titleView = findViewById(R.id.item_title);
        unitsView = findViewById(R.id.item_units);

        // Index 0 of the styleable array is the title; if the attribute is absent it is null and
        // the title shows empty.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyleables.RANGE_TABLE_HEADER_ITEM_VIEW, 0, 0);
        String title = ta.getString(0);
        titleView.setText(title);
        ta.recycle();
    }

    /**
     * Checks only the view; a null units string shows as empty text.
     */
    public void setUnits(String units) {
        if (unitsView != null) unitsView.setText(units);
    }
}
