package app.ballistics.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a profile list: a selection check box and text views for the profile name, projectile
 * name and calibre, weight and BC, and reticle and zero.
 */
public final class ProfileRowView extends LinearLayout
{
    /**
     * The constructor does not set these public fields, so every getter returns null until other
     * code assigns them.
     */
    public CheckBox checkBoxSelectedProfile;
    public TextView textViewName;
    public TextView textViewProjectileNameAndCalibre;
    public TextView textViewProjectileWeightAndBC;
    public TextView textViewReticleAndZero;


    /**
     * Creates an instance of ProfileRowView.
     *
     * @param context The {@code Context} the view is running in.
     */
    public ProfileRowView(Context context)
    {
        super(context);
    }


    /**
     * Gets the {@code CheckBox} view for the profile is selected.
     *
     * @return The {@code CheckBox} instance.
     */
   public CheckBox getCheckBoxSelectedProfile()
   {
        return this.checkBoxSelectedProfile;
   }

    /**
     * Gets the {@code TextView} view for the profile name.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewName()
    {
        return this.textViewName;
    }

    /**
     * Gets the {@code TextView} view for the projectile name and calibre.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewProjectileNameAndCalibre()
    {
        return this.textViewProjectileNameAndCalibre;
    }

    /**
     * Gets the {@code TextView} view for the projectile weight and BC.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewProjectileWeightAndBC()
    {
        return this.textViewProjectileWeightAndBC;
    }


    /**
     * Gets the {@code TextView} view for the reticle and zero.
     *
     * @return The {@code TextView} instance.
     */
    public TextView getTextViewReticleAndZero()
    {
        return this.textViewReticleAndZero;
    }
}
