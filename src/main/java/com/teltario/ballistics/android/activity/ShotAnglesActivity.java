/*
 * Edits the shot geometry: line-of-sight angle, azimuth, latitude and the Coriolis toggle. Values
 * are published through WindViewModel live data: windC carries line of sight, windA azimuth, windB
 * latitude and windSpeed the Coriolis flag, and observers apply them to the views. User input from
 * the selectors and gauges goes through onValueChanged, which writes the state, projectile or
 * environment and then republishes the value. When the camera mode and sensor settings are both
 * on, onResume starts the orientation service and onPause stops it, and the sensor callbacks feed
 * the same live data.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import ballistics.AtmosphereConditions;
import ballistics.Projectile;

import app.ballistics.TrajectoryConfiguration;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.ShotAnglesAimObserver;
import app.ballistics.ui.ShotAnglesObserver;
import app.ballistics.ui.ToggleListener;

import dial.AimDirectionListener;
import dial.LineOfSightListener;

import app.selector.ValueChangeListener;

import ui.ballistics.WindViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.application.BallisticsApplication;
import com.teltario.ballistics.android.service.OrientationSensorService;
import com.teltario.ballistics.android.widget.gauge.AimDirectionIndicator;
import com.teltario.ballistics.android.widget.gauge.Inclinometer;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

public class ShotAnglesActivity
        extends BallisticActivity
        implements ValueChangeListener, AimDirectionListener, LineOfSightListener
{
    public static final int defaultAngle = 0;

    public AimDirectionIndicator aimDirectionIndicator;
    public Inclinometer inclinometer;
    public LoopingNumberSelectorView lineOfSightSelector;
    public LoopingNumberSelectorView azimuthSelector;
    public LoopingNumberSelectorView latitudeSelector;
    public Switch coriolisSwitch;

    
    @Override
    public final String getScreenTitle()
    {
        return "ShootingAngles";
    }

    
    @Override
    public final String getScreenSubtitle()
    {
        return getString(R.string.shooting_angles);
    }

    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_slope);
        
        setTitleText(R.string.shooting_angles);
        setIcon(R.drawable.ic_title_angles);
        
        // The layout ids differ from the field names. Each selector is bound here to the value it
        // edits.
        lineOfSightSelector = findViewById(R.id.value_yaw);
        azimuthSelector = findViewById(R.id.value_pitch);
        latitudeSelector = findViewById(R.id.value_roll);
        
        coriolisSwitch = findViewById(R.id.switch_sensors);
        
        aimDirectionIndicator = findViewById(R.id.gauge_azimuth);
        
        inclinometer = findViewById(R.id.gauge_incline);
        
        // Taking the view model from ViewModelProvider keeps it across configuration changes.
        viewModel = new ViewModelProvider(this).get(WindViewModel.class);

        // Observers are paired with live data: windC and windB use ShotAnglesObserver with 0 and
        // 1, while windA and windSpeed use ShotAnglesAimObserver with 0 and 1.
        ShotAnglesObserver ys1 = new ShotAnglesObserver(this, 0);
        
        ((WindViewModel)viewModel).getWindC().observe(this, ys1);

        ShotAnglesAimObserver ys2 = new ShotAnglesAimObserver(this, 0);

        ((WindViewModel)viewModel).getWindA().observe(this, ys2);

        ShotAnglesObserver ys3 = new ShotAnglesObserver(this, 1);

        ((WindViewModel)viewModel).getWindB().observe(this, ys3);

        ShotAnglesAimObserver ys4 = new ShotAnglesAimObserver(this, 1);

        WindViewModel windViewModel = (WindViewModel) viewModel;

        // windSpeed is accessed as a field, not through a getter, so it is created lazily here and
        // again in refreshContent.
        if (windViewModel.windSpeed == null)
        {
            windViewModel.windSpeed = new MutableLiveData();
        }

        windViewModel.windSpeed.observe(this, ys4);
        
        lineOfSightSelector.addListener(this);
        azimuthSelector.addListener(this);
        latitudeSelector.addListener(this);
        
        // The gauges report back to this activity, which forwards their changes to onValueChanged.
        inclinometer.setChangeListener(this);
        aimDirectionIndicator.setChangeListener(this);
    }

    
    @Override
    public final void onPause()
    {
        super.onPause();
        
        BallisticsApplication application = BaseBallisticsActivity.application;
        
        if (application.orientationIntent != null)
        {
            application.stopService(application.orientationIntent);
            // Clearing the intent lets onResume start the service again.
            application.orientationIntent = null;
        }
    }

    
    @Override
    public final void onResume()
    {
        super.onResume();

        BallisticsApplication application = BaseBallisticsActivity.application;

        // Both settings default to false, so sensors stay off unless both are enabled.
        if (getBooleanSetting("CAMERA_MODE", false) && getBooleanSetting("SENSORS", false))
        {
            if (application.orientationIntent == null)
            {
                Intent intent = application.orientationIntent;
                
                if (intent == null)
                {
                    application.orientationIntent = new Intent(application, OrientationSensorService.class);
                    
                    application.startService(application.orientationIntent);
                }
            }
        }

        // The checked state is set before the listener is attached, so restoring the saved flag
        // does not fire ToggleListener.
        coriolisSwitch.setChecked(this.state.calculateCoriolis);
        coriolisSwitch.setOnCheckedChangeListener(new ToggleListener(this, 0));
    }

    
    @Override
    public final void refreshContent()
    {
        TrajectoryConfiguration config = state;

        double u = config.lineOfSight;
        double v = config.azimuth;
        double w = config.latitude;
        boolean x = config.calculateCoriolis;
       
        WindViewModel windViewModel = (WindViewModel) viewModel;

        // Values are rounded to the nearest integer for display; for example 12.6 becomes 13.
        windViewModel.getWindC().setValue((int) Math.round(u));

        windViewModel.getWindA().setValue((int) Math.round(v));

        windViewModel.getWindB().setValue((int) Math.round(w));

        if (windViewModel.windSpeed == null)
        {
            windViewModel.windSpeed = new MutableLiveData();
        }

        windViewModel.windSpeed.setValue(x);
    }


    @Override
    public final void onLocationChanged(float latitude, float longitude, float altitude)
    {
        super.onLocationChanged(latitude, longitude, altitude);

        ((WindViewModel) viewModel).getWindB().setValue(Math.round(latitude));
    }


    @Override
    public final void onOrientationChanged(float azimuth, float pitch, float roll)
    {
        super.onOrientationChanged(azimuth, pitch, roll);

        ((WindViewModel) viewModel).getWindA().setValue((int) azimuth);

        // Pitch is published with its sign flipped and truncated toward zero: pitch -5.8 gives 5
        // and pitch 7.2 gives -7.
        if (pitch <= 0f)
        {
            ((WindViewModel) viewModel).getWindC().setValue((int) Math.abs(pitch));
        }
        else if (pitch > 0f)
        {
            ((WindViewModel) viewModel).getWindC().setValue((int) -pitch);
        }
    }


    @Override
    public final void onAimDirectionChanged(int aimDirection)
    {
        // Gauge changes take the same path as a selector change on the matching selector.
        onValueChanged(azimuthSelector, aimDirection);
    }


    @Override
    public final void onLoSAngleChanged(int angle)
    {
        onValueChanged(lineOfSightSelector, angle);
    }


    @Override
    public final void onValueChanged(LoopingNumberSelectorView selector, double value)
    {
        // Updates are suspended while the projectile or environment changes and are re-enabled
        // before the state is saved.
        BaseBallisticsActivity.disableUpdates();
        
        if (selector.equals(lineOfSightSelector))
        {
            setLineOfSight(value);
        }
        else if (selector.equals(azimuthSelector))
        {
            setAzimuth(value);
        }
        else if (selector.equals(latitudeSelector))
        {
            Projectile projectile = BaseBallisticsActivity.projectile;

            // The range is recomputed only when the latitude actually changes.
            if (value != projectile.latitude)
            {
                projectile.latitude = value;
                projectile.updateRange();
            }

            state.latitude = value;

            ((WindViewModel)viewModel).getWindB().setValue((int) value);
        }

        BaseBallisticsActivity.enableUpdates();
        
        state.save();
    }


    /**
     * Saves the azimuth, publishes it and flags the projectile disabled while it is changed.
     * updateRange runs only when the value differs from the projectile's current azimuth.
     */
    public final void setAzimuth(double value)
    {
        TrajectoryConfiguration config = state;

        config.azimuth = value;
        config.save();

        ((WindViewModel)viewModel).getWindA().setValue((int) value);
        
        Projectile projectile = BaseBallisticsActivity.projectile;
        
        projectile.disabled = true;
        
        if (value != projectile.azimuth)
        {
            projectile.azimuth = value;
            projectile.updateRange();
        }
        
        BaseBallisticsActivity.projectile.disabled = false;
    }
    
    
    /**
     * Saves the line of sight, publishes it, and sets the environment inclination while the
     * environment is flagged disabled.
     */
    public final void setLineOfSight(double value)
    {
        TrajectoryConfiguration config = state;

        config.lineOfSight = value;
        config.save();

        ((WindViewModel)viewModel).getWindC().setValue((int) value);

        AtmosphereConditions environment = BaseBallisticsActivity.environment;

        environment.disabled = true;

        environment.setInclination(value);

        BaseBallisticsActivity.environment.disabled = false;
    }
}
