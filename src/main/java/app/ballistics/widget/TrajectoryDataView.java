package app.ballistics.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of trajectory output. Unlike the other row views, every setter here checks its text view
 * for null, so a layout that leaves out a column simply ignores that value.
 */
public final class TrajectoryDataView extends LinearLayout
{

    /**
     * Public fields the constructor never assigns; until other code sets them, every setter
     * silently does nothing.
     */
    public TextView textViewAbsoluteDrift;
    public TextView textViewAbsolutePath;
    public TextView textViewAngularDrift;
    public TextView textViewAngularPath;
    public TextView textViewCoriolis;
    public TextView textViewEnergy;
    public TextView textViewEotvos;
    public TextView textViewRange;
    public TextView textViewSpinDrift;
    public TextView textViewTimeOfFlight;
    public TextView textViewVelocity;

    /**
     * Creates an instance of TrajectoryDataView.
     *
     * @param context The {@code Context} the view is running in.
     */
    public TrajectoryDataView(Context context)
    {
        super(context);
    }

    /**
     * Sets the absolute drift of the trajectory.
     *
     * @param absoluteDrift The absolute drift to set.
     */
    public void setAbsoluteDrift(String absoluteDrift)
    {
        // Values arrive already as text, so the caller decides the formatting and units shown;
        // this view does no conversion or rounding.
        if (this.textViewAbsoluteDrift != null)
        {
            this.textViewAbsoluteDrift.setText(absoluteDrift);
        }
    }

    /**
     * Sets the absolute path of the trajectory.
     *
     * @param absolutePath The absolute path to set.
     */
    public void setAbsolutePath(String absolutePath)
    {
        if (this.textViewAbsolutePath != null)
        {
            this.textViewAbsolutePath.setText(absolutePath);
        }
    }

    /**
     * Sets the angular drift of the trajectory.
     *
     * @param angularDrift The angular drift to set.
     */
    public void setAngularDrift(String angularDrift)
    {
        if (this.textViewAngularDrift != null)
        {
            this.textViewAngularDrift.setText(angularDrift);
        }
    }

    /**
     * Sets the angular path of the trajectory.
     *
     * @param angularPath The angular path to set.
     */
    public void setAngularPath(String angularPath)
    {
        if (this.textViewAngularPath != null)
        {
            this.textViewAngularPath.setText(angularPath);
        }
    }

    /**
     * Sets the Coriolis value of the trajectory.
     *
     * @param coriolis The Coriolis value to set.
     */
    public void setCoriolis(String coriolis)
    {
        if (this.textViewCoriolis != null)
        {
            this.textViewCoriolis.setText(coriolis);
        }
    }

    /**
     * Sets the energy of the trajectory.
     *
     * @param energy The energy to set.
     */
    public void setEnergy(String energy)
    {
        if (this.textViewEnergy != null)
        {
            this.textViewEnergy.setText(energy);
        }
    }

    /**
     * Sets the eotvos value of the trajectory.
     *
     * @param eotvos The eotvos value to set.
     */
    public void setEotvos(String eotvos)
    {
        if (this.textViewEotvos != null)
        {
            this.textViewEotvos.setText(eotvos);
        }
    }

    /**
     * Sets the range of the trajectory.
     *
     * @param range The range to set.
     */
    public void setRange(String range)
    {
        if (this.textViewRange != null)
        {
            this.textViewRange.setText(range);
        }
    }

    /**
     * Sets the spin drift of the trajectory.
     *
     * @param spinDrift The spin drift to set.
     */
    public void setSpinDrift(String spinDrift)
    {
        if (this.textViewSpinDrift != null)
        {
            this.textViewSpinDrift.setText(spinDrift);
        }
    }

    /**
     * Sets the time of flight of the trajectory.
     *
     * @param timeOfFlight The time of flight to set.
     */
    public void setTimeOfFlight(String timeOfFlight)
    {
        if (this.textViewTimeOfFlight != null)
        {
            this.textViewTimeOfFlight.setText(timeOfFlight);
        }
    }

    /**
     * Sets the velocity of the trajectory.
     *
     * @param velocity The velocity to set.
     */
    public void setVelocity(String velocity)
    {
        if (this.textViewVelocity != null)
        {
            this.textViewVelocity.setText(velocity);
        }
    }
}
