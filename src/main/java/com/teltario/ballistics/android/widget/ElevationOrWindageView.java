/*
 * Compound view for one adjustment panel. It inflates its layout, finds the title, icon,
 * adjustment, clicks, offset and path children, and takes its title text and icon from XML
 * attributes. Callers then push preformatted strings and styled spans into those children through
 * the setters, which skip null values.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import app.ballistics.widget.BaseLayoutView;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ElevationOrWindageView extends BaseLayoutView {

    public TextView titleView;
    public TextView offsetView;
    public TextView pathView;
    public ImageView iconView;
    public TextView adjustmentView;
    public TextView adjustmentUnitsView;
    public TextView adjustmentDirectionView;
    public TextView adjustmentClicksView;
    public TextView adjustmentClicksUnitsView;
    public TextView adjustmentClicksDirectionView;
    public String title;
    public Drawable iconDrawable;

    public ElevationOrWindageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // An inflation failure is ignored here; the lookups then give null, and the title
        // assignment below throws into the catch, which prints it.
        try { inflate(getContext(), getLayoutXmlId(), this); }
        catch (Exception ignored) { /* Suppress Error */ }

        // In this styleable array, index 1 holds the title string and index 0 the icon drawable;
        // each is null when the attribute is absent from the XML.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyleables.ELEVATION_OR_WINDAGE_VIEW, 0, 0);
        try {
            titleView = findViewById(R.id.adjustment_title);
            iconView = findViewById(R.id.adjustment_icon);
            adjustmentView = findViewById(R.id.adjustment_value);
            adjustmentUnitsView = findViewById(R.id.adjustment_value_units);
            adjustmentDirectionView = findViewById(R.id.adjustment_direction);
            offsetView = findViewById(R.id.adjustment_offset);
            adjustmentClicksView = findViewById(R.id.adjustment_clicks_value);
            adjustmentClicksUnitsView = findViewById(R.id.adjustment_clicks_units);
            adjustmentClicksDirectionView = findViewById(R.id.adjustment_clicks_direction);
            pathView = findViewById(R.id.adjustment_path);
            title = ta.getString(1);
            iconDrawable = ta.getDrawable(0);

            // A null title shows as empty text, and a null drawable clears the icon.
            titleView.setText(title);
            iconView.setImageDrawable(iconDrawable);
        }
        catch (Exception ignored) { ignored.printStackTrace(); }
        finally { ta.recycle(); }
    }

    public int getLayoutXmlId(){ return R.layout.elevation_or_windage_layout; }

    /**
     * These setters check only the argument, so they rely on the constructor having found every
     * view; a null value leaves the previous text in place.
     */
    public void setAdjustment(String adjustment){
        if (adjustment != null) adjustmentView.setText(adjustment);
    }

    public void setAdjustmentClicks(String adjustmentClicks){
        if (adjustmentClicks != null) adjustmentClicksView.setText(adjustmentClicks);
    }

    public void setAdjustmentClicksDirection(String adjustmentClicksDirection) {
        if (adjustmentClicksDirection != null) adjustmentClicksDirectionView.setText(adjustmentClicksDirection);
    }

    public void setAdjustmentClicksUnits(String adjustmentClicksUnits){
        if (adjustmentClicksUnits != null) adjustmentClicksUnitsView.setText(adjustmentClicksUnits);
    }

    public void setAdjustmentDirection(String adjustmentDirection){
        if (adjustmentDirection != null) adjustmentDirectionView.setText(adjustmentDirection);
    }

    public void setAdjustmentUnits(String adjustmentUnits){
        if (adjustmentUnits != null) adjustmentUnitsView.setText(adjustmentUnits);
    }

    /**
     * Takes a SpannableString so that styling spans in the offset text are kept on screen.
     */
    public void setOffset(SpannableString offsetText) {
        if (offsetText != null) offsetView.setText(offsetText);
    }

    public void setPath(SpannableString span) {
        if (span != null) pathView.setText(span);
    }

}
