/*
 * Lets the user set wind speed and direction through two looping number selectors and two gauge
 * meters, and keeps the shared environment, the saved state and a ConfigViewModel in step. Edits
 * from the selectors and from the meters both go through onValueChanged into setWindSpeed or
 * setWindDirection. Each of these pushes the value into the environment, saves it to state and
 * publishes an int to the view model's LiveData. refreshDisplay goes the other way, reading state
 * back and republishing both values; it runs on refreshContent and after onWindChanged. onCreate
 * must create the view model before any of these methods run, since each one casts and uses it.
 */
package com.teltario.ballistics.android.activity;

import app.adapter.DelegateAdapter;

import androidx.lifecycle.ViewModelProvider;

import core.CallbackAdapter;

import math.BallisticsMath;

import dial.WindDirectionListener;
import dial.WindSpeedListener;

import app.selector.ValueChangeListener;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;

import ui.ballistics.ConfigViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.gauge.WindDirectionMeter;
import com.teltario.ballistics.android.widget.gauge.WindSpeedMeter;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

/**
 * Implements all three listener interfaces itself, so the selectors and both meters call back into
 * this one activity.
 */
public class WindActivity extends BallisticActivity implements ValueChangeListener, WindSpeedListener, WindDirectionListener {

    public LoopingNumberSelectorView speedSelector;
    public LoopingNumberSelectorView directionSelector;

    public WindSpeedMeter speedMeter;
    public WindDirectionMeter directionMeter;
    public TextView unitLabel;
    public Button weatherMeterButton;

    @Override
    public final String getScreenTitle() {
        return "Wind";
    }

    @Override public final String getScreenSubtitle() { return  getString(R.string.screen_wind_title); }

    @Override
    public final void onWindChanged(float windSpeed, short heading) {
        super.onWindChanged(windSpeed, heading);
        refreshDisplay();
    }

    @Override
    public final void onValueChanged(LoopingNumberSelectorView selector, double newValue) {
        // Dispatches by which selector reported; a selector that is neither field is ignored. The
        // meter callbacks also arrive here, so both input paths share one route.
        if (selector.equals(speedSelector))
            setWindSpeed(newValue);
        else if (selector.equals(directionSelector))
            setWindDirection(newValue);
    }

    @Override
    public final void refreshContent() {
        refreshDisplay();
    }

    public final void setWindDirection(double newDirection) {
        // The disabled flag is raised only for the duration of setAzimuth and cleared straight
        // after, so it never stays set past this one update.
        BaseBallisticsActivity.environment.disabled = true;
        BaseBallisticsActivity.environment.setAzimuth(newDirection);
        BaseBallisticsActivity.environment.disabled = false;
        // state keeps the direction as a double; only the LiveData copy below is truncated, e.g.
        // 45.7 is saved as 45.7 but published as 45.
        state.windAngle= newDirection;
        state.save();
        ConfigViewModel viewModel = (ConfigViewModel) this.viewModel;
        // windDirection may still be null if nothing has created it yet, so it is created lazily
        // here, as at every other access.
        if (viewModel.windDirection == null) {
            viewModel.windDirection = new MutableLiveData();
        }
        viewModel.windDirection.setValue((int) (newDirection));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wind);
        setTitleText(R.string.screen_wind_title);
        setIcon(R.drawable.wind_48);

        speedSelector = findViewById(R.id.wind_speed_number_selector);
        directionSelector = findViewById(R.id.wind_direction_number_selector);

        speedMeter = findViewById(R.id.wind_speed_meter);
        directionMeter = findViewById(R.id.wind_direction_meter);

        unitLabel = findViewById(R.id.wind_speed_units);
        weatherMeterButton = findViewById(R.id.btn_weather_meter);
        // The weather meter button is hidden when the app runs under this one package name and
        // shown otherwise.
        if (BaseBallisticsActivity.application.getPackageName().equals("com.teltario.ballistics"))
            weatherMeterButton.setVisibility(View.GONE);

        // The view model has to exist before the observers below are attached, because every later
        // access casts viewModel.
        viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);

        CallbackAdapter speedObserver = new CallbackAdapter(3, this);
        ConfigViewModel viewModel = (ConfigViewModel) this.viewModel;
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData();
        }
        // The observers are tied to this activity's lifecycle, so LiveData delivers values to them
        // only while it is at least started and drops them once it is destroyed.
        viewModel.windSpeed.observe(this, speedObserver);

        DelegateAdapter directionObserver = new DelegateAdapter(3, this);
        if (viewModel.windDirection == null) {
            viewModel.windDirection = new MutableLiveData();
        }
        viewModel.windDirection.observe(this, directionObserver);

        // The unit flag is read once here; the selector, meter and label keep this setting for the
        // life of the activity.
        boolean metric = state.isMetric;

        speedSelector.setMetric(metric);
        speedSelector.addListener(this);

        directionSelector.addListener(this);

        speedMeter.setMetric(metric);
        speedMeter.setChangeListener(this);
        directionMeter.setChangeListener(this);

        // The label shows the metres-per-second string when metric and the miles-per-hour string
        // otherwise.
        String unit = metric ? resources.getString(R.string.mps_unit): resources.getString(R.string.mph_unit);

        unitLabel.setText(unit);

    }

    @Override
    public final void onWindSpeedChanged(int speed) {
        // The meter's int speed widens to double and then takes the same path as a selector
        // change.
        onValueChanged(speedSelector, speed);
    }

    @Override
    public final void onWindDirectionChanged(int direction) {
        onValueChanged(directionSelector, direction);
    }

    /**
     * Its public void (View) form is the one an XML android:onClick handler needs.
     */
    public void onWeatherMeterButtonClicked(View view) {
        openActivity(WeatherMeterActivity.class);
    }

    public final void setWindSpeed(double newSpeed) {
        // The saved state keeps the value after convert with 14. refreshDisplay converts it
        // back for display with 13.
        double adjustedSpeed = BallisticsMath.convert(newSpeed, state.isMetric, 14);
        BaseBallisticsActivity.environment.disabled = true;
        BaseBallisticsActivity.environment.setWindSpeed(adjustedSpeed);
        BaseBallisticsActivity.environment.disabled = false;
        // state stores the converted value, while the LiveData below gets the unconverted input
        // cut to an int, e.g. 12.9 publishes 12.
        state.windSpeed = adjustedSpeed;
        state.save();
        ConfigViewModel viewModel = (ConfigViewModel) this.viewModel;
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData();
        }
        viewModel.windSpeed.setValue((int) newSpeed);
    }

    public final void refreshDisplay() {
        double speed = state.windSpeed;
        double direction = state.windAngle;

        // Only speed is converted on the way back; direction is published as stored, truncated to
        // an int.
        speed = BallisticsMath.convert(speed, state.isMetric, 13);
        ConfigViewModel viewModel = (ConfigViewModel) this.viewModel;
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData();
        }
        // LiveData.setValue has to be called on the main thread.
        viewModel.windSpeed.setValue((int) speed);
        ConfigViewModel directionModel = (ConfigViewModel) this.viewModel;
        if (directionModel.windDirection == null) {
            directionModel.windDirection = new MutableLiveData();
        }
        directionModel.windDirection.setValue((int) (direction));
    }

}
