/*
 * A settings screen for the shot's atmosphere: humidity, temperature, pressure and altitude come
 * from looping selectors or the hygrothermometer, and the pressure reference and atmosphere model
 * come from two spinners. Each edit is converted with BallisticsMath.convert, written to the
 * shared static environment or projectile, saved to state, and published to one SettingsViewModel
 * LiveData field. onCreate attaches a SensorObserver or ReadingObserver to each of those fields,
 * so published values flow back to the screen through them. refreshContent rebuilds all six fields
 * from state whenever the environment reports a change. onCreate must run first because it binds
 * every view and the view model that the callbacks use.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.SensorObserver;
import app.ballistics.ui.ReadingObserver;

import dial.AtmosphereListener;

import app.selector.ValueChangeListener;

import ballistics.PressureReference;

import ballistics.solver.AtmosphereType;

import ui.ballistics.SettingsViewModel;

import math.BallisticsMath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.service.EnvironmentSensorService;
import com.teltario.ballistics.android.widget.gauge.HygroThermoMeter;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.util.ArrayList;

import util.StringUtils;

/**
 * Both spinners, the four selectors and the hygrothermometer call back into this one activity.
 */
public class AtmosphereActivity extends BallisticActivity implements ValueChangeListener, AdapterView.OnItemSelectedListener, AtmosphereListener {

    /**
     * Views are bound in onCreate, and the callbacks below assume they are non-null.
     */
    public HygroThermoMeter hygroThermoMeter;
    public LoopingNumberSelectorView humiditySelector;
    public LoopingNumberSelectorView temperatureSelector;
    public LoopingNumberSelectorView pressureSelector;
    public LoopingNumberSelectorView altitudeSelector;

    public TextView humidityLabel;
    public TextView temperatureLabel;
    public TextView headingLabel;
    public TextView pressureLabel;
    public TextView stationLabel;

    public Spinner referenceSpinner;
    public Spinner modelSpinner;

    @Override
    public final String getScreenTitle() {
        return "Atmosphere";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(R.string.title_atmosphere_activity);
    }

    /**
     * Picks the branch by comparing the firing view with equals, so a view matching no selector is
     * ignored. Each branch follows the same order: convert, write the environment, persist state,
     * then publish.
     */
    @Override
    public final void onValueChanged(LoopingNumberSelectorView pickerView, double value) {
        if (pickerView.equals(humiditySelector)) {
            // The humidity selector value is truncated toward zero before being applied, for
            // example 55.8 becomes 55.
            applyHumidity((int)value);
        }
        else if (pickerView.equals(temperatureSelector)) {
            applyTemperature(value);
        }
        else if (pickerView.equals(pressureSelector))
        {
            // Converted with code 18 on the way in, while refreshContent converts state.pressure
            // back with code 17.
            final double pressure = BallisticsMath.convert(value, state.isMetric, 18);

            // The disabled flag is raised only around the environment write and cleared right after
            // it. Every environment write in this class follows this pattern.
            BaseBallisticsActivity.environment.disabled = true;
            BaseBallisticsActivity.environment.setPressure(pressure);
            BaseBallisticsActivity.environment.disabled = false;

            // The converted value is persisted, not the raw selector value.
            state.pressure = pressure;
            state.save();

            // Each LiveData field is created the first time it is needed, so this write works
            // whatever order the callbacks arrive in.
            SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
            if (viewModel.windAngle == null) {
                viewModel.windAngle = new MutableLiveData<>();
            }
            // The raw selector value, still in display units, goes to windAngle, which onCreate
            // observes with SensorObserver index 1.
            viewModel.windAngle.setValue(value);
        }
        else if (pickerView.equals(altitudeSelector))
        {
            // Converted with code 1 here, and back with code 2 in refreshContent.
            final double altitude = BallisticsMath.convert(value, state.isMetric, 1);

            BaseBallisticsActivity.environment.disabled = true;
            // The int cast truncates toward zero, so 1234.7 becomes 1234.0.
            double roundedAltitude = (int)altitude;
            // Altitudes outside the supported range are not applied to the environment
            if (roundedAltitude >= -5000.0 && roundedAltitude <= 100000.0) {
                // Listeners are notified only when the altitude really changes.
                BaseBallisticsActivity.environment.altitude = roundedAltitude;
                BaseBallisticsActivity.environment.notifyListeners();
            }
            BaseBallisticsActivity.environment.disabled = false;

            // state.altitude is saved even when it falls outside the range, so it can differ from
            // environment.altitude.
            state.altitude = roundedAltitude;
            state.save();

            SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
            if (viewModel.elevation == null) {
                viewModel.elevation = new MutableLiveData<>();
            }
            // Publishes the raw selector value truncated to int, for example 850.6 becomes 850.
            viewModel.elevation.setValue((int)value);
        }
    }

    /**
     * The hygrothermometer's int readings go through onValueChanged as though the matching
     * selector had fired, so they follow the same path.
     */
    @Override
    public final void onHumidityChanged(int humidity) {
        onValueChanged(humiditySelector, humidity);
    }

    @Override
    public final void onTemperatureChanged(int temperature) {
        onValueChanged(temperatureSelector, temperature);
    }

    /**
     * Humidity takes no unit conversion: the same int goes to the environment, to state and to
     * zeroDistance.
     */
    public final void applyHumidity(int value) {
        BaseBallisticsActivity.environment.disabled = true;
        BaseBallisticsActivity.environment.setHumidity(value);
        BaseBallisticsActivity.environment.disabled = false;

        state.humidity = value;
        state.save();

        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
        if (viewModel.zeroDistance == null) {
            viewModel.zeroDistance = new MutableLiveData<>();
        }
        viewModel.zeroDistance.setValue(value);
    }

    public final void applyTemperature(double value) {
        // Converted with code 16 here, while refreshContent reads it back with code 15.
        double temperature = BallisticsMath.convert(value, state.isMetric, 16);

        BaseBallisticsActivity.environment.disabled = true;
        // The converted value is truncated, so 21.9 becomes 21 in both the environment and state.
        BaseBallisticsActivity.environment.setTemperature((int)temperature);
        BaseBallisticsActivity.environment.disabled = false;

        state.temperature = (int)temperature;
        state.save();

        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData<>();
        }
        // windSpeed receives the raw display value truncated, not the converted one.
        viewModel.windSpeed.setValue((int)value);
    }

    /**
     * Reads only from state, converts back to display units and republishes all six fields, which
     * triggers every observer registered in onCreate. It writes nothing to the environment or to
     * state.
     */
    @Override
    public final void refreshContent()  {
        boolean metric = state.isMetric;

        // Humidity is stored and shown in the same unit, so it needs no conversion.
        int humidity = (int)state.humidity;
        int temperature = (int)BallisticsMath.convert(state.temperature, metric, 15);
        double pressure = BallisticsMath.convert(state.pressure, metric, 17);
        int altitude = (int)BallisticsMath.convert(state.altitude, metric, 2);
        // Both ids are spinner positions stored by onItemSelected, and they are published
        // unconverted.
        int station = state.barometricLocusId;
        int reference = state.referenceAtmosphereId;

        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
        if (viewModel.zeroDistance == null) {
            viewModel.zeroDistance = new MutableLiveData<>();
        }
        viewModel.zeroDistance.setValue(humidity);
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData<>();
        }
        viewModel.windSpeed.setValue(temperature);
        if (viewModel.windAngle == null) {
            viewModel.windAngle = new MutableLiveData<>();
        }
        viewModel.windAngle.setValue(pressure);
        if (viewModel.elevation == null) {
            viewModel.elevation = new MutableLiveData<>();
        }
        viewModel.elevation.setValue(altitude);
        if (viewModel.pressure == null) {
            viewModel.pressure = new MutableLiveData<>();
        }
        viewModel.pressure.setValue(station);
        if (viewModel.temperature == null) {
            viewModel.temperature = new MutableLiveData<>();
        }
        viewModel.temperature.setValue(reference);
    }

    /**
     * The base handling runs first, then every field is republished from state.
     */
    @Override
    public final void onEnvironmentChanged(float value, int kind) {
        super.onEnvironmentChanged(value, kind);
        refreshContent();
    }

    /** Ambient sensors feed this screen under the same settings as Shot angles' orientation. */
    @Override
    public final void onResume() {
        super.onResume();
        // Both settings default to false, so the service starts only when each is set.
        if (getBooleanSetting("CAMERA_MODE", false) && getBooleanSetting("SENSORS", false)) {
            application.startService(new Intent(application, EnvironmentSensorService.class));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The service is stopped on every pause, even when onResume did not start it.
        application.stopService(new Intent(application, EnvironmentSensorService.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below can resolve views.
        setContentView(R.layout.atmosphere_activity);

        setTitleText(R.string.title_atmosphere_activity);
        setIcon(R.drawable.ic_cloud);

        hygroThermoMeter = findViewById(R.id.atmosphere_hygrothermometer);

        humiditySelector = findViewById(R.id.humidity_picker);
        temperatureSelector = findViewById(R.id.temperature_picker);
        // The pressure selector is bound to twist_rate_picker and the altitude selector to
        // barometer_picker.
        pressureSelector = findViewById(R.id.twist_rate_picker);
        altitudeSelector = findViewById(R.id.barometer_picker);

        humidityLabel = findViewById(R.id.label_humidity);
        temperatureLabel = findViewById(R.id.label_temperature);
        pressureLabel = findViewById(R.id.label_pressure);
        headingLabel = findViewById(R.id.label_status);
        stationLabel = findViewById(R.id.label_station);

        // referenceSpinner comes from altitude_spinner and modelSpinner from unit_spinner.
        referenceSpinner = findViewById(R.id.altitude_spinner);
        modelSpinner = findViewById(R.id.unit_spinner);

        // These three start hidden, and onItemSelected shows them only when the Sea Level
        // reference is chosen.
        altitudeSelector.setVisibility(View.INVISIBLE);
        stationLabel.setVisibility(View.INVISIBLE);
        pressureLabel.setVisibility(View.INVISIBLE);

        // The inherited viewModel field is set here; the local of the same name below is only its
        // cast view.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        SettingsViewModel viewModel = (SettingsViewModel) this.viewModel;
        if (viewModel.zeroDistance == null) {
            viewModel.zeroDistance = new MutableLiveData<>();
        }
        // The pairings are: zeroDistance to SensorObserver 0, windSpeed to ReadingObserver 0,
        // windAngle to SensorObserver 1, elevation to ReadingObserver 1, pressure to
        // SensorObserver 2 and temperature to ReadingObserver 2.
        viewModel.zeroDistance.observe(this, new SensorObserver(this, 0));
        if (viewModel.windSpeed == null) {
            viewModel.windSpeed = new MutableLiveData<>();
        }
        viewModel.windSpeed.observe(this, new ReadingObserver(this, 0));
        if (viewModel.windAngle == null) {
            viewModel.windAngle = new MutableLiveData<>();
        }
        viewModel.windAngle.observe(this, new SensorObserver(this, 1));
        if (viewModel.elevation == null) {
            viewModel.elevation = new MutableLiveData<>();
        }
        viewModel.elevation.observe(this, new ReadingObserver(this, 1));
        if (viewModel.pressure == null) {
            viewModel.pressure = new MutableLiveData<>();
        }
        viewModel.pressure.observe(this, new SensorObserver(this, 2));
        if (viewModel.temperature == null) {
            viewModel.temperature = new MutableLiveData<>();
        }
        viewModel.temperature.observe(this, new ReadingObserver(this, 2));

        // Build the metric descriptions
        boolean metric = state.isMetric;
        // The metric flag is read once here, so a unit change takes effect only when the screen is
        // created again.
        pressureSelector.setMetric(metric);
        altitudeSelector.setMetric(metric);

        // A true flag selects the Celsius and millibar strings, and a false flag selects the
        // Fahrenheit and mercury strings.
        int headingTextId = metric? R.string.temperature_celsius : R.string.temperature_fahrenheit;
        int pressureTextId = metric? R.string.pressure_millibars : R.string.pressure_mercury;
        String temperatureText = metric? getString(R.string.temperature_celsius_symbol) : getString(R.string.temperature_fahrenheit_symbol);

        // The result is the temperature string, a space, then the unit symbol.
        temperatureText = StringUtils.concat(getString(R.string.temperature), " ", temperatureText);
        // The humidity label is built from the wind_speed string with " %" appended.
        String humidityText = getString(R.string.wind_speed);
        humidityText = StringUtils.concat(humidityText," %");

        headingLabel.setText(headingTextId);
        pressureLabel.setText(pressureTextId);
        temperatureLabel.setText(temperatureText);
        humidityLabel.setText(humidityText);

        // Register for value changes

        humiditySelector.addListener(this);
        temperatureSelector.addListener(this);
        pressureSelector.addListener(this);
        altitudeSelector.addListener(this);

        // onItemSelected looks up PressureReference.codeMap by the selected position, so this
        // list's order ties each label to a code.
        ArrayList<String> references = new ArrayList<>();
        references.add("Sea Level");
        references.add("Station");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, references);
        referenceSpinner.setAdapter(spinnerArrayAdapter);

        referenceSpinner.setOnItemSelectedListener(this);

        // The position chosen here indexes AtmosphereType.getLookup in onItemSelected.
        ArrayList<String> units = new ArrayList<>();
        units.add("ICAO");
        units.add("ASM");

        spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, units);
        modelSpinner.setAdapter(spinnerArrayAdapter);

        modelSpinner.setOnItemSelectedListener(this);

        // The hygrothermometer reports through onHumidityChanged and onTemperatureChanged.
        hygroThermoMeter.setChangeListener(this);
    }

    /**
     * Both spinners share this handler, and it tells them apart by the parent view.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Model updates are held while the setting changes and enabled again before the save.
        BaseBallisticsActivity.disableUpdates();
        if (parent.equals(referenceSpinner)) {
            // correctForAltitude is true only when the looked-up reference equals SeaLevel.
            boolean correctForAltitude = ((PressureReference)PressureReference.codeMap().get(position)).equals(PressureReference.SeaLevel);

            // seaLevel is set before notifying, so listeners see the new setting.
            BaseBallisticsActivity.environment.seaLevel = correctForAltitude;
            BaseBallisticsActivity.environment.notifyListeners();

            state.correctForAltitude = correctForAltitude;
            // The position is stored rather than a code, and refreshContent republishes it through
            // viewModel.pressure.
            state.barometricLocusId = position;

            // The altitude selector and its labels show only for the Sea Level reference.
            int visibility = correctForAltitude? View.VISIBLE : View.INVISIBLE;

            altitudeSelector.setVisibility(visibility);
            stationLabel.setVisibility(visibility);
            pressureLabel.setVisibility(visibility);
        }
        else
        if (parent.equals(modelSpinner)) {
            // hasSpin is true only when the looked-up model is ICAO.
            boolean hasSpin = ((AtmosphereType)AtmosphereType.getLookup().get(position)).equals(AtmosphereType.ICAO);

            BaseBallisticsActivity.projectile.icaoAtmosphere = hasSpin;
            // The range is recomputed right after the atmosphere flag changes.
            BaseBallisticsActivity.projectile.updateRange();

            state.referenceAtmosphereId = position;
        }
        BaseBallisticsActivity.enableUpdates();

        // The save runs even when the parent matches neither spinner.
        state.save();
    }

    /**
     * Leaves every setting unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
