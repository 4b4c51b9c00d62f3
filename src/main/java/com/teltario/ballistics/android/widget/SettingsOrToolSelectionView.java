/*
 * Shows an icon with short and long description texts, taking their first values from the view's
 * styled XML attributes and letting code replace the texts later.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

public class SettingsOrToolSelectionView extends LinearLayout {

    public String shortDescriptionText;
    public String longDescriptionText;
    public ImageView iconView;
    public TextView shortDescriptionView;
    public TextView longDescriptionView;
    public Drawable icon;

    public SettingsOrToolSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            inflate(getContext(), R.layout.settings_or_tool_selection_view, this);

            // The attribute array must be recycled once read, which happens after the three values
            // below are taken.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrStyleables.SettingsOrToolSelectionView, 0, 0);

            shortDescriptionView = findViewById(R.id.shortDescriptionText);
            longDescriptionView = findViewById(R.id.longDescriptionText);
            iconView = findViewById(R.id.iconImage);

            // Styleable indices: 2 is the short text, 1 the long text and 0 the icon; a missing
            // attribute gives null.
            shortDescriptionText = a.getString(2);
            longDescriptionText = a.getString(1);
            icon = a.getDrawable(0);
            a.recycle();

            // An exception anywhere earlier in this block skips the rest silently, so the views
            // may be left without text or icon.
            shortDescriptionView.setText(shortDescriptionText);
            longDescriptionView.setText(longDescriptionText);
            iconView.setImageDrawable(icon);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Neither setter checks for null; both expect the views found in the constructor.
     */
    public void setLongDescription(String longDescription) {
        longDescriptionView.setText(longDescription);
    }

    public void setShortDescription(String shortDescription) {
        shortDescriptionView.setText(shortDescription);
    }
}
