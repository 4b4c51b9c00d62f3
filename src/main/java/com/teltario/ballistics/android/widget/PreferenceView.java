/*
 * Row with an icon, a label and a switch, set up from XML attributes. It dims itself when disabled
 * and passes switch changes to a ToggleListener. Listeners added through the static
 * setChangeListener are shared by every instance of the class.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import app.ballistics.ui.ToggleListener;

import app.ballistics.widget.ViewListener;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class PreferenceView extends LinearLayout {

    /**
     * Static, so one list serves every preference row; entries are appended with no duplicate
     * check, and nothing shown here removes them.
     */
    public static final ArrayList<ViewListener> listeners = new ArrayList<>();

    public Switch toggle;
    public ImageView icon;
    public TextView label;

    public PreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All setup sits in one try, so an exception leaves the later fields null and the row only
        // partly configured.
        try {
            inflate(getContext(), R.layout.preference_view, this);
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyleables.PREFERENCE_VIEW, 0, 0);
            icon = findViewById(R.id.preference_icon);
            label = findViewById(R.id.preference_label);
            toggle = findViewById(R.id.preference_toggle);

            // In this styleable array, index 1 is the icon and index 0 is the label text.
            Drawable iconDrawable = ta.getDrawable(1);
            String labelText = ta.getString(0);
            ta.recycle();
            icon.setImageDrawable(iconDrawable);
            label.setText(labelText);

            // The listener is given this view and the value 3.
            toggle.setOnCheckedChangeListener(new ToggleListener(this, 3));
        }
        catch (Exception ignored) { /* Suppress Error */ }
    }

    public boolean getChecked(){ return toggle.isChecked(); }

    public static void setChangeListener(ViewListener listener){ listeners.add(listener); }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        icon.setEnabled(enabled);
        // 63 out of 255 gives the disabled icon about a quarter of full opacity.
        icon.setImageAlpha(enabled ? 255 : 63);
        label.setEnabled(enabled);

        Resources r = getResources();
        label.setTextColor(enabled ? r.getColor(R.color.body_text_dark, null) : r.getColor(R.color.flat_edge_light, null));

        toggle.setEnabled(enabled);
    }

    public void setChecked(boolean on){ toggle.setChecked(on); }

}
