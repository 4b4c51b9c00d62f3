/*
 * Displays a tile with two rows, each an icon, a value and a label, with the icon keys read from
 * styled XML attributes. Keys map to drawable resources through a static table, and each setter
 * updates a row only when both the input and its view exist.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import app.ballistics.widget.BaseLayoutView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import java.util.HashMap;

public class SmallTileView extends BaseLayoutView {

    /**
     * Shared by all instances and filled again with the same six entries on every construction;
     * the repeated puts just overwrite the same keys.
     */
    public static final HashMap<String, Integer> ICON_RESOURCES = new HashMap<>();


    public String topIconPath;
    public String bottomIconPath;
    public ImageView topIconView;
    public TextView topValueView;
    public TextView topLabelView;
    public ImageView bottomIconView;
    public TextView bottomValueView;
    public TextView bottomLabelView;

    public SmallTileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // Inflation errors are ignored, which leaves the view lookups below returning null.
            inflate(getContext(), getLayoutXmlId(), this);
        }
        catch (Exception ex) {
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrStyleables.SmallTileView, 0, 0);

        ICON_RESOURCES.put("impeller", R.drawable.ic_impeller);
        ICON_RESOURCES.put("windcompass", R.drawable.ic_wind_compass);
        ICON_RESOURCES.put("rifleshooting", R.drawable.ic_rifle_shoot);
        ICON_RESOURCES.put("compass", R.drawable.ic_compass);
        ICON_RESOURCES.put("zero", R.drawable.ic_zero);
        ICON_RESOURCES.put("scopeheight", R.drawable.ic_scope);

        try {
            topIconView = findViewById(R.id.tileViewTopIcon);
            topValueView = findViewById(R.id.tileViewTopText);
            topLabelView = findViewById(R.id.tileViewTopLabel);
            bottomIconView = findViewById(R.id.tileViewBottomIcon);
            bottomValueView = findViewById(R.id.tileViewBottomText);
            bottomLabelView = findViewById(R.id.tileViewBottomLabel);
            // Styleable index 1 holds the top icon key and index 0 the bottom one.
            topIconPath = a.getString(1);
            bottomIconPath = a.getString(0);
            setTopIconPath(topIconPath);
            setBottomIconPath(bottomIconPath);

        }
        catch (Exception e) {
            // Errors while wiring are printed, not rethrown, and the finally block still recycles
            // the attribute array.
            e.printStackTrace();
        }
        finally {
            a.recycle();
        }
    }


    public int getLayoutXmlId() {
        return R.layout.small_tile_view;
    }

    public void setBottomIconPath(String path) {
        // A key missing from ICON_RESOURCES yields null, and unboxing it to int throws
        // NullPointerException; in the constructor that is caught and printed, while other callers
        // see it propagate.
        if (path != null && bottomIconView != null)
            bottomIconView.setImageResource(ICON_RESOURCES.get(path));
    }

    public void setBottomLabel(String text) {
        // Null text is ignored rather than clearing the view; the same holds for each of the text
        // setters below.
        if (text != null && bottomLabelView != null)
            bottomLabelView.setText(text);
    }

    public void setBottomValue(String text) {
        if (text != null && bottomValueView != null)
            bottomValueView.setText(text);
    }

    public void setTopIconPath(String path) {
        if (path != null && topIconView != null)
            topIconView.setImageResource(ICON_RESOURCES.get(path));
    }

    public void setTopLabel(String text) {
        if (text != null && topLabelView != null)
            topLabelView.setText(text);
    }

    public void setTopValue(String text) {
        if (text != null && topValueView != null)
            topValueView.setText(text);
    }

}
