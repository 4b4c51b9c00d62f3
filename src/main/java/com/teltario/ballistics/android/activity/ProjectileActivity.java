package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import app.ballistics.ObserverHub;
import math.BallisticsMath;
import androidx.lifecycle.ViewModelProvider;
import app.selector.ValueChangeListener;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.InputWatcher;
import app.ballistics.ui.ProjectileIntObserver;
import app.ballistics.ui.ProjectileSliderObserver;

import ballistics.Projectile;
import ballistics.TrajectoryModel;

import ui.ballistics.ZeroViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.text.DecimalFormat;

/**
 * Edits the projectile part of the current state. Each change is written to state, saved, and
 * republished through ZeroViewModel fields, which the observers registered in onCreate push back
 * into the screen.
 */
public class ProjectileActivity extends BallisticActivity
        implements ValueChangeListener, AdapterView.OnItemSelectedListener {

    public final DecimalFormat decimalFormat = new DecimalFormat("#.00");

    public Spinner projectileSpinner;
    public EditText nameField;
    public LoopingNumberSelectorView velocitySelector;
    public LoopingNumberSelectorView zeroRangeSelector;
    public LoopingNumberSelectorView pressureSelector;
    public LoopingNumberSelectorView scopeHeightSelector;
    public TextView dragModelLabel;
    public TextView airgunLabel;

    public double zeroRange;
    public double lastSelectorValue;
    public double computedVelocity;

    @Override
    public final String getScreenTitle() {
        return "Projectile";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(R.string.title_projectile);
    }

    /**
     * Every branch ends at disableUpdates, so edits are always wrapped between enableUpdates and
     * disableUpdates.
     */
    @Override
    public final void onValueChanged(LoopingNumberSelectorView view, double value) {

        BaseBallisticsActivity.enableUpdates();

        if (view.equals(velocitySelector)) {
            BaseBallisticsActivity.atmosphere.setDiameter(value);
            state.projectileBc = value;
            state.save();
        }
        else if (view.equals(zeroRangeSelector)) {

            double inputValue = BallisticsMath.convert(value, state.isMetric, 10);
            // Rounds to two decimals. For example, 12.3456 becomes 1234.56, rounds to 1235, and
            // gives 12.35.
            double rounded = (double)Math.round(inputValue * 100) / 100;

            // The tolerance skips the save and recompute when rounding leaves the stored value
            // unchanged, as happens with repeated selector callbacks.
            if (Math.abs(rounded - state.projectileWeight) > 0.0001D) {
                BaseBallisticsActivity.atmosphere.setWeight(rounded);
                state.projectileWeight = rounded;
                zeroRange = value;

                // In airgun mode the value comes from the inverse calculation; otherwise the
                // forward result is pushed straight into history.
                if (state.airgunMode)
                    refreshComputedRange();
                else
                    ((ZeroViewModel) viewModel).getHistory().setValue(computeRange());

                state.save();
            }
        }
        else if (view.equals(pressureSelector)) {
            applyInputValue(value);
        }
        else if (view.equals(scopeHeightSelector)) {

            // This selector only acts in airgun mode. refreshContent hides it in every other mode.
            if (state.airgunMode) {
                double roundedZoom = BallisticsMath.convert(value, state.isMetric, 8);
                computedVelocity = roundedZoom;
                state.scopeZoom = computedVelocity;
                refreshComputedRange();
            }
        }

        BaseBallisticsActivity.disableUpdates();
    }

    /**
     * Republishes state into the view model. Each live field is created on demand because it can
     * still be null here.
     */
    @Override
    public final void refreshContent() {

        if (state.airgunMode)
            airgunLabel.setVisibility(View.GONE);
        else
            scopeHeightSelector.setVisibility(View.GONE);

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        if (zeroViewModel.windSpeed == null)
            zeroViewModel.windSpeed = new MutableLiveData();

        zeroViewModel.windSpeed.setValue(state.dragModelId);

        TrajectoryModel model = TrajectoryModel.fromCode(state.calculationMethodId);

        // A method code outside these three leaves the label as it was.
        switch (model) {
            case PointMass:
                dragModelLabel.setText(R.string.item_point_mass);
                break;
            case Pejsa:
                dragModelLabel.setText(R.string.item_pejsa);
                break;
            case Siacci:
                dragModelLabel.setText(R.string.item_siacci);
                break;
        }

        nameField.setText(state.projectileName);

        if (zeroViewModel.windAngle == null)
            zeroViewModel.windAngle = new MutableLiveData();

        zeroViewModel.windAngle.setValue(state.projectileBc);

        if (zeroViewModel.elevation == null)
            zeroViewModel.elevation = new MutableLiveData();

        zeroViewModel.elevation.setValue(zeroRange);

        if (zeroViewModel.temperature == null)
            zeroViewModel.temperature = new MutableLiveData();

        zeroViewModel.temperature.setValue(lastSelectorValue);

        zeroViewModel.getHistory().setValue(computeRange());
    }

    /**
     * Besides returning a value, this overwrites computedVelocity and state.scopeZoom without
     * saving. The result is rounded to two decimals, in the same way as above.
     */
    public final double computeRange()
    {
        ObserverHub obs = BaseBallisticsActivity.ballisticsModel;
        double velocity = obs.profile.computeDrift(BaseBallisticsActivity.atmosphere.velocity);
        computedVelocity = velocity;
        state.scopeZoom = computedVelocity;
        double rounded = BallisticsMath.convert(velocity, state.isMetric, 7);
        return (double)Math.round(rounded * 100) / 100;
    }

    public void onBulletsClicked(View view)
    {
        openActivity(BulletDbManufacturersActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectile);

        setTitleText(R.string.title_projectile);
        setIcon(R.drawable.ic_bullet);

        projectileSpinner = findViewById(R.id.spnr_projectiles);
        nameField = findViewById(R.id.edtxt_projectile_name);
        velocitySelector = findViewById(R.id.ln_bc_selector);
        zeroRangeSelector = findViewById(R.id.ln_rcl_selector);
        pressureSelector = findViewById(R.id.ln_pressure_selector);
        scopeHeightSelector = findViewById(R.id.ln_scope_height_selector);
        dragModelLabel = findViewById(R.id.projectile_drag_model);
        TextView velocityLabel = findViewById(R.id.lbl_bc);
        TextView zeroRangeLabel = findViewById(R.id.lbl_rcl);
        TextView pressureLabel = findViewById(R.id.lbl_pressure);
        airgunLabel = findViewById(R.id.projectile_drag_model_name);

        if (state.isMetric) {
            velocityLabel.setText(R.string.label_muzzle_velocity_meters_per_second);
            zeroRangeLabel.setText(R.string.label_zero_range_meters);
            pressureLabel.setText(R.string.label_pressure_hectopascal);
        }
        else {
            velocityLabel.setText(R.string.label_muzzle_velocity_feet_per_second);
            zeroRangeLabel.setText(R.string.label_zero_range_yards);
            pressureLabel.setText(R.string.label_pressure_inches_H_g);
        }

        // The view model must exist before the observers below attach to its fields.
        viewModel = new ViewModelProvider(this).get(ZeroViewModel.class);

        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.spinner_list_item, BaseBallisticsActivity.getDragFunctions());

        projectileSpinner.setAdapter(adapter);

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        ProjectileIntObserver windSpeedObs = new ProjectileIntObserver(this, 0);
        if (zeroViewModel.windSpeed == null)
            zeroViewModel.windSpeed = new MutableLiveData();
        zeroViewModel.windSpeed.observe(this, windSpeedObs);

        ProjectileSliderObserver windAngleObs = new ProjectileSliderObserver(this, 0);
        if (zeroViewModel.windAngle == null)
            zeroViewModel.windAngle = new MutableLiveData();
        zeroViewModel.windAngle.observe(this, windAngleObs);

        ProjectileIntObserver elevationObs = new ProjectileIntObserver(this, 1);
        if (zeroViewModel.elevation == null)
            zeroViewModel.elevation = new MutableLiveData();
        zeroViewModel.elevation.observe(this, elevationObs);

        ProjectileSliderObserver temperatureObs = new ProjectileSliderObserver(this, 1);
        if (zeroViewModel.temperature == null)
            zeroViewModel.temperature = new MutableLiveData();
        zeroViewModel.temperature.observe(this, temperatureObs);

        ProjectileIntObserver historyObs = new ProjectileIntObserver(this, 2);
        zeroViewModel.getHistory().observe(this, historyObs);

        // Initial display values: weight rounded to two decimals, muzzle velocity to a whole
        // number.
        double weight = BallisticsMath.convert(state.projectileWeight, state.isMetric, 9);
        zeroRange = (double)Math.round(weight * 100) / 100;

        double muzzleVelocity = BallisticsMath.convert(state.muzzleVelocity, state.isMetric, 2);
        lastSelectorValue = Math.round(muzzleVelocity);

        nameField.addTextChangedListener(new InputWatcher(0, this));
        projectileSpinner.setOnItemSelectedListener(this);

        zeroRangeSelector.setMetric(state.isMetric);
        pressureSelector.setMetric(state.isMetric);
        scopeHeightSelector.setMetric(state.isMetric);

        zeroRangeSelector.setAirgunMode(state.airgunMode);
        pressureSelector.setAirgunMode(state.airgunMode);
        scopeHeightSelector.setAirgunMode(state.airgunMode);

        // Listeners are attached only after the metric and airgun settings, so any callback those
        // setters cause cannot reach onValueChanged.
        velocitySelector.addListener(this);
        zeroRangeSelector.addListener(this);
        pressureSelector.addListener(this);
        scopeHeightSelector.addListener(this);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        if (parent.equals(projectileSpinner)) {

            String model = projectileSpinner.getSelectedItem().toString();

            // Skips reselection of the current item, including the callback a Spinner makes for
            // its initial item, so nothing is saved when position and name already match.
            if (state.dragModelId != pos || !model.equals(BaseBallisticsActivity.atmosphere.name)) {

                BaseBallisticsActivity.enableUpdates();

                Projectile projectile = BaseBallisticsActivity.atmosphere;

                // An empty name is not written into the projectile, but the position is still
                // stored.
                if (model != null && !model.equals("")) {
                    projectile.name = model;
                    projectile.updateRange();
                }

                state.dragModelId = pos;
                state.save();
                BaseBallisticsActivity.disableUpdates();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    public void onSpinDriftClicked(View view)
    {
        openActivity(SpinDriftActivity.class);
    }

    /**
     * Converts the value, rounds it to a whole number (2950.6 becomes 2951), and saves only a real
     * change. That change recomputes the range and therefore overwrites computedVelocity.
     */
    public final void applyInputValue(double value)
    {
        double inputValue = BallisticsMath.convert(value, state.isMetric, 1);
        double rounded = (double)Math.round(inputValue);

        if (Math.abs(rounded - state.muzzleVelocity) > 0.0001D) {
            BaseBallisticsActivity.atmosphere.setVelocity(rounded);
            state.muzzleVelocity = rounded;
            lastSelectorValue = value;
            ((ZeroViewModel) viewModel).getHistory().setValue(computeRange());
            state.save();
        }
    }

    public final void refreshComputedRange() {
        // Runs the inverse calculation from computedVelocity and the weight in grains, publishes the
        // rounded result, and then feeds that same result through applyInputValue.
        double computedValue = BaseBallisticsActivity.ballisticsModel.profile.computeVelocity(computedVelocity, state.projectileWeight);
        double rounded = Math.round(BallisticsMath.convert(computedValue, state.isMetric, 2));

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        if (zeroViewModel.temperature == null)
            zeroViewModel.temperature = new MutableLiveData();

        zeroViewModel.temperature.setValue(rounded);
        applyInputValue(rounded);
    }
}
