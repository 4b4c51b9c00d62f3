/*
 * Edits the active projectile: drag function, name, ballistic coefficient, weight, muzzle velocity
 * and, in airgun mode, energy. Selector callbacks land in onValueChanged, which writes each change
 * to both the shared BaseBallisticsActivity.projectile and state, saves, and brackets the work
 * with disableUpdates and enableUpdates. Values return to the screen through ZeroViewModel's
 * LiveData fields, observed by the observers registered in onCreate and filled by refreshContent.
 * Weight, velocity and energy are linked. In airgun mode energy and weight fix the velocity;
 * otherwise a velocity or weight change recomputes energy.
 */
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

public class ProjectileActivity extends BallisticActivity
        implements ValueChangeListener, AdapterView.OnItemSelectedListener {

    public final DecimalFormat decimalFormat = new DecimalFormat("#.00");

    public Spinner projectileSpinner;
    public EditText nameField;
    public LoopingNumberSelectorView bcSelector;
    public LoopingNumberSelectorView weightSelector;
    public LoopingNumberSelectorView velocitySelector;
    public LoopingNumberSelectorView energySelector;
    public TextView dragModelLabel;
    public TextView energyText;

    /**
     * Weight and velocity in display units, as the selectors show them, while state holds the
     * converted stored values.
     */
    public double displayWeight;
    public double displayVelocity;
    /**
     * Last energy from the solver or the energy selector, mirrored into state.scopeZoom.
     */
    public double energy;

    @Override
    public final String getScreenTitle() {
        return "Projectile";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(R.string.title_projectile);
    }

    /**
     * Every branch ends at enableUpdates, so edits are always wrapped between disableUpdates and
     * enableUpdates.
     */
    @Override
    public final void onValueChanged(LoopingNumberSelectorView view, double value) {

        BaseBallisticsActivity.disableUpdates();

        if (view.equals(bcSelector)) {
            BaseBallisticsActivity.projectile.setBallisticCoefficient(value);
            state.projectileBc = value;
            state.save();
        }
        else if (view.equals(weightSelector)) {

            // Converted with mode 10 and rounded to two decimals before comparing, so 168.004
            // becomes 168.0. A result within 0.0001 of the stored weight counts as no change, and
            // nothing is set or saved.
            double inputValue = BallisticsMath.convert(value, state.isMetric, 10);
            double rounded = (double)Math.round(inputValue * 100) / 100;

            if (Math.abs(rounded - state.projectileWeight) > 0.0001D) {
                BaseBallisticsActivity.projectile.setWeight(rounded);
                state.projectileWeight = rounded;
                displayWeight = value;

                // In airgun mode the held energy stays fixed and velocity is recomputed for the
                // new weight; otherwise velocity stays and the energy readout is recomputed.
                if (state.airgunMode)
                    updateVelocityFromEnergy();
                else
                    ((ZeroViewModel) viewModel).getHistory().setValue(computeEnergy());

                state.save();
            }
        }
        else if (view.equals(velocitySelector)) {
            applyVelocity(value);
        }
        else if (view.equals(energySelector)) {

            // Outside airgun mode, input from the energy selector is ignored. The converted value
            // is kept unrounded and then drives the velocity recalculation.
            if (state.airgunMode) {
                energy = BallisticsMath.convert(value, state.isMetric, 8);
                state.scopeZoom = energy;
                updateVelocityFromEnergy();
            }
        }

        BaseBallisticsActivity.enableUpdates();
    }

    @Override
    public final void refreshContent() {

        // Airgun mode keeps the editable energy selector and hides the text; other modes hide the
        // selector instead.
        if (state.airgunMode)
            energyText.setVisibility(View.GONE);
        else
            energySelector.setVisibility(View.GONE);

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        // Each LiveData field is created on first use because the ViewModel may hold null;
        // onCreate and updateVelocityFromEnergy use the same guard.
        if (zeroViewModel.windSpeed == null)
            zeroViewModel.windSpeed = new MutableLiveData();

        // windSpeed carries the drag model index, windAngle the coefficient, elevation the display
        // weight and temperature the display velocity, each feeding the observer attached to it in
        // onCreate.
        zeroViewModel.windSpeed.setValue(state.dragModelId);

        TrajectoryModel model = TrajectoryModel.fromCode(state.calculationMethodId);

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

        zeroViewModel.elevation.setValue(displayWeight);

        if (zeroViewModel.temperature == null)
            zeroViewModel.temperature = new MutableLiveData();

        zeroViewModel.temperature.setValue(displayVelocity);

        zeroViewModel.getHistory().setValue(computeEnergy());
    }

    /**
     * Besides returning a value, this overwrites energy and state.scopeZoom without
     * saving. The result is rounded to two decimals, in the same way as above.
     */
    public final double computeEnergy()
    {
        ObserverHub obs = BaseBallisticsActivity.ballisticsModel;
        energy = obs.solver.computeEnergy(BaseBallisticsActivity.projectile.velocity);
        state.scopeZoom = energy;
        // Only the returned display value is converted; energy and scopeZoom keep the solver's
        // unconverted result.
        double rounded = BallisticsMath.convert(energy, state.isMetric, 7);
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
        bcSelector = findViewById(R.id.ln_bc_selector);
        weightSelector = findViewById(R.id.ln_rcl_selector);
        velocitySelector = findViewById(R.id.ln_pressure_selector);
        energySelector = findViewById(R.id.ln_scope_height_selector);
        dragModelLabel = findViewById(R.id.projectile_drag_model);
        TextView velocityLabel = findViewById(R.id.lbl_bc);
        TextView weightLabel = findViewById(R.id.lbl_rcl);
        TextView energyLabel = findViewById(R.id.lbl_pressure);
        energyText = findViewById(R.id.projectile_drag_model_name);

        if (state.isMetric) {
            velocityLabel.setText(R.string.label_muzzle_velocity_meters_per_second);
            weightLabel.setText(R.string.label_zero_range_meters);
            energyLabel.setText(R.string.label_pressure_hectopascal);
        }
        else {
            velocityLabel.setText(R.string.label_muzzle_velocity_feet_per_second);
            weightLabel.setText(R.string.label_zero_range_yards);
            energyLabel.setText(R.string.label_pressure_inches_H_g);
        }

        // Obtained through ViewModelProvider, so the same ZeroViewModel and its last LiveData
        // values survive configuration changes.
        viewModel = new ViewModelProvider(this).get(ZeroViewModel.class);

        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.spinner_list_item, BaseBallisticsActivity.getDragFunctions());

        projectileSpinner.setAdapter(adapter);

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        // Registered with this activity as lifecycle owner, so LiveData delivers values only while
        // it is active. The index arguments tell the observers apart: int observers 0, 1 and 2
        // watch windSpeed, elevation and history, and slider observers 0 and 1 watch windAngle and
        // temperature.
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

        // Initial display values: weight is converted with mode 9 and kept to two decimals, and
        // velocity is converted with mode 2 and rounded to a whole number.
        double weight = BallisticsMath.convert(state.projectileWeight, state.isMetric, 9);
        displayWeight = (double)Math.round(weight * 100) / 100;

        double muzzleVelocity = BallisticsMath.convert(state.muzzleVelocity, state.isMetric, 2);
        displayVelocity = Math.round(muzzleVelocity);

        nameField.addTextChangedListener(new InputWatcher(0, this));
        projectileSpinner.setOnItemSelectedListener(this);

        weightSelector.setMetric(state.isMetric);
        velocitySelector.setMetric(state.isMetric);
        energySelector.setMetric(state.isMetric);

        weightSelector.setAirgunMode(state.airgunMode);
        velocitySelector.setAirgunMode(state.airgunMode);
        energySelector.setAirgunMode(state.airgunMode);

        // Listeners are attached only after units and airgun mode have been set on each selector.
        bcSelector.addListener(this);
        weightSelector.addListener(this);
        velocitySelector.addListener(this);
        energySelector.addListener(this);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        if (parent.equals(projectileSpinner)) {

            String model = projectileSpinner.getSelectedItem().toString();

            // Acts only when the position or the name differs from what is stored, so reselecting
            // the current entry saves nothing.
            if (state.dragModelId != pos || !model.equals(BaseBallisticsActivity.projectile.dragModelName)) {

                BaseBallisticsActivity.disableUpdates();

                Projectile projectile = BaseBallisticsActivity.projectile;

                // An empty or null name leaves the projectile's drag function and range untouched,
                // but the index is still stored and saved.
                if (model != null && !model.equals("")) {
                    projectile.dragModelName = model;
                    projectile.updateRange();
                }

                state.dragModelId = pos;
                state.save();
                BaseBallisticsActivity.enableUpdates();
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
     * change. That change recomputes and therefore overwrites energy.
     */
    public final void applyVelocity(double value)
    {
        double inputValue = BallisticsMath.convert(value, state.isMetric, 1);
        double rounded = (double)Math.round(inputValue);

        if (Math.abs(rounded - state.muzzleVelocity) > 0.0001D) {
            BaseBallisticsActivity.projectile.setVelocity(rounded);
            state.muzzleVelocity = rounded;
            // Keeps the unconverted selector value, while state gets the converted, whole-number
            // one.
            displayVelocity = value;
            ((ZeroViewModel) viewModel).getHistory().setValue(computeEnergy());
            state.save();
        }
    }

    public final void updateVelocityFromEnergy() {
        // Runs the inverse calculation from energy and the weight in grains, publishes the
        // rounded result, and then feeds that same result through applyVelocity.
        double computedValue = BaseBallisticsActivity.ballisticsModel.solver.computeVelocity(energy, state.projectileWeight);
        // Example: a solver result that converts to 812.4 publishes 812. applyVelocity then
        // converts 812 back and saves only if it differs from state, and its computeEnergy call
        // replaces the energy just used, so energy ends up recalculated from the rounded velocity.
        double rounded = Math.round(BallisticsMath.convert(computedValue, state.isMetric, 2));

        ZeroViewModel zeroViewModel = (ZeroViewModel) viewModel;

        if (zeroViewModel.temperature == null)
            zeroViewModel.temperature = new MutableLiveData();

        zeroViewModel.temperature.setValue(rounded);
        applyVelocity(rounded);
    }
}
