package app.ballistics.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Both setters dereference their text view, so the public fields must be assigned before either
 * setter is called.
 */
public final class DescriptionRowView extends LinearLayout
{

    public TextView textViewDesignationAndType;
    public TextView textViewDescription;

    /**
     * Creates an instance of DescriptionRowView.
     *
     * @param context The {@code Context} the view is running in.
     */
    public DescriptionRowView(Context context)
    {
        super(context);
    }

    /**
     * Sets the description.
     *
     * @param description The description to set, or null to clear it.
     */
    public void setDescription(String description)
    {
        // Clearing first means a null argument leaves the field empty instead of keeping the
        // previous text.
        this.textViewDescription.setText("");

        if (description != null)
        {
            this.textViewDescription.setText(description);
        }
    }

    /**
     * Sets the designation and type.
     *
     * @param designationAndType The designation and type to set, or null to clear it.
     */
    public void setDesignationAndType(String designationAndType)
    {
        this.textViewDesignationAndType.setText("");

        if (designationAndType != null)
        {
            this.textViewDesignationAndType.setText(designationAndType);
        }
    }
}
