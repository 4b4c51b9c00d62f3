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
    public LoopingNumberSelectorView yawSelector;
    public LoopingNumberSelectorView pitchSelector;
    public LoopingNumberSelectorView rollSelector;
    public Switch sensorSwitch;

    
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
        
        yawSelector = findViewById(R.id.value_yaw);
        pitchSelector = findViewById(R.id.value_pitch);
        rollSelector = findViewById(R.id.value_roll);
        
        sensorSwitch = findViewById(R.id.switch_sensors);
        
        aimDirectionIndicator = findViewById(R.id.gauge_azimuth);
        
        inclinometer = findViewById(R.id.gauge_incline);
        
        viewModel = new ViewModelProvider(this).get(WindViewModel.class);

        ShotAnglesObserver ys1 = new ShotAnglesObserver(this, 0);
        
        ((WindViewModel)viewModel).getWindC().observe(this, ys1);

        ShotAnglesAimObserver ys2 = new ShotAnglesAimObserver(this, 0);

        ((WindViewModel)viewModel).getWindA().observe(this, ys2);

        ShotAnglesObserver ys3 = new ShotAnglesObserver(this, 1);

        ((WindViewModel)viewModel).getWindB().observe(this, ys3);

        ShotAnglesAimObserver ys4 = new ShotAnglesAimObserver(this, 1);

        WindViewModel windViewModel = (WindViewModel) viewModel;

        if (windViewModel.windSpeed == null)
        {
            windViewModel.windSpeed = new MutableLiveData();
        }

        windViewModel.windSpeed.observe(this, ys4);
        
        yawSelector.addListener(this);
        pitchSelector.addListener(this);
        rollSelector.addListener(this);
        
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
            application.orientationIntent = null;
        }
    }

    
    @Override
    public final void onResume()
    {
        super.onResume();

        BallisticsApplication application = BaseBallisticsActivity.application;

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

        sensorSwitch.setChecked(this.state.calculateCoriolis);
        sensorSwitch.setOnCheckedChangeListener(new ToggleListener(this, 0));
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
    public final void onRollChanged(float azimuth, float pitch, float roll)
    {
        super.onRollChanged(azimuth, pitch, roll);

        ((WindViewModel) viewModel).getWindB().setValue(Math.round(azimuth));
    }


    @Override
    public final void onPitchChanged(float azimuth, float pitch, float roll)
    {
        super.onPitchChanged(azimuth, pitch, roll);

        ((WindViewModel) viewModel).getWindA().setValue((int) azimuth);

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
        onValueChanged(pitchSelector, aimDirection);
    }


    @Override
    public final void onLoSAngleChanged(int angle)
    {
        onValueChanged(yawSelector, angle);
    }


    @Override
    public final void onValueChanged(LoopingNumberSelectorView selector, double value)
    {
        BaseBallisticsActivity.enableUpdates();
        
        if (selector.equals(yawSelector))
        {
            setYawValue(value);
        }
        else if (selector.equals(pitchSelector))
        {
            setPitchValue(value);
        }
        else if (selector.equals(rollSelector))
        {
            Projectile atmosphere = BaseBallisticsActivity.atmosphere;

            if (value != atmosphere.latitude)
            {
                atmosphere.latitude = value;
                atmosphere.updateRange();
            }

            state.latitude = value;

            ((WindViewModel)viewModel).getWindB().setValue((int) value);
        }

        BaseBallisticsActivity.disableUpdates();
        
        state.save();
    }


    public final void setPitchValue(double value)
    {
        TrajectoryConfiguration config = state;

        config.azimuth = value;
        config.save();

        ((WindViewModel)viewModel).getWindA().setValue((int) value);
        
        Projectile atmosphere = BaseBallisticsActivity.atmosphere;
        
        atmosphere.disabled = true;
        
        if (value != atmosphere.azimuth)
        {
            atmosphere.azimuth = value;
            atmosphere.updateRange();
        }
        
        BaseBallisticsActivity.atmosphere.disabled = false;
    }
    
    
    public final void setYawValue(double value)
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
