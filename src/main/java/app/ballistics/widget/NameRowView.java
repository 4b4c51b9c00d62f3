package app.ballistics.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The text view fields start null. Assign them before calling either setter, or the setter throws
 * NullPointerException.
 */
public final class NameRowView extends LinearLayout
{

    public TextView textViewLongName;
    public TextView textViewShortName;

    /**
     * Creates an instance of NameRowView.
     *
     * @param context The {@code Context} the view is running in.
     */
    public NameRowView(Context context)
    {
        super(context);
    }

    /**
     * Sets the long name.
     *
     * @param longName The long name to set, or null to clear it.
     */
    public void setLongName(String longName)
    {
        // Cleared first, so passing null empties the field rather than keeping the old name.
        this.textViewLongName.setText("");

        if (longName != null)
        {
            this.textViewLongName.setText(longName);
        }
    }

    /**
     * Sets the short name.
     *
     * @param shortName The short name to set, or null to clear it.
     */
    public void setShortName(String shortName)
    {
        this.textViewShortName.setText("");

        if (shortName != null)
        {
            this.textViewShortName.setText(shortName);
        }
    }
}
