package app.ballistics.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a bullet list: a selection check box and text views for brand, catalogue number,
 * description, style, and weight with BC.
 */
public final class BulletRowView extends LinearLayout
{

    /**
     * The constructor assigns none of these public fields. Each stays null, and its getter returns
     * null, until other code sets it.
     */
    public CheckBox checkBoxSelectedBullet;
    public TextView textViewBrand;
    public TextView textViewCatNo;
    public TextView textViewDescription;
    public TextView textViewStyle;
    public TextView textViewWeightAndBC;

    /**
     * Creates an instance of BulletRowView.
     *
     * @param context The {@code Context} the view is running in.
     */
    public BulletRowView(Context context)
    {
        super(context);
    }

    /**
     * Gets the {@code CheckBox} view for the bullet is selected.
     *
     * @return The {@code CheckBox} instance.
     */
    public CheckBox getCheckBoxSelectedBullet()
    {
        return this.checkBoxSelectedBullet;
    }

    /**
     * Gets the {@code TextView} view for the bullet brand.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewBrand()
    {
        return this.textViewBrand;
    }

    /**
     * Gets the {@code TextView} view for the bullet catalog number.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewCatNo()
    {
        return this.textViewCatNo;
    }

    /**
     * Gets the {@code TextView} view for the bullet description.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewDescription()
    {
        return this.textViewDescription;
    }

    /**
     * Gets the {@code TextView} view for the bullet style.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewStyle()
    {
        return this.textViewStyle;
    }

    /**
     * Gets the {@code TextView} view for the bullet weight and BC.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewWeightAndBC()
    {
        return this.textViewWeightAndBC;
    }
}
