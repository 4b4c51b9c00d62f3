/*
 * Keeps the sighting inputs (scope height, zero range and zeroSwitch) in step with the shared
 * BaseBallisticsActivity.projectile and the inherited state, and publishes the atmosphere stored
 * for the zero. Selector changes reach onValueChanged, which writes in-range values to the
 * projectile and every value to state between disableUpdates and enableUpdates. When a table loads
 * while zeroSwitch is checked, onTableLoaded copies the current weather into the zero fields,
 * locks the zero and calls updateComputedValues. refreshContent and updateComputedValues set
 * TargetViewModel LiveData fields, which the observers attached in onCreate receive.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import ballistics.Projectile;

import app.ballistics.ui.BallisticTableActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.SightingObserver;
import app.ballistics.ui.SightingReadoutObserver;
import app.ballistics.ui.ToggleListener;

import app.selector.ValueChangeListener;

import math.BallisticsMath;

import ui.ballistics.TargetViewModel;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import util.StringUtils;

/**
 * This activity shows the ballistics table together with the parameters used for sight adjustment.
 */
public class SightingActivity extends BallisticTableActivity implements ValueChangeListener {

    public static final int REQUEST_CODE = 0;
    public TextView unitOneLabel;
    public TextView unitTwoLabel;
    public TextView valueOneLabel;
    public TextView valueTwoLabel;
    public TextView valueThreeLabel;
    public TextView valueFourLabel;
    public TextView fieldOneLabel;
    public TextView fieldTwoLabel;
    public TextView fieldThreeValue;
    public TextView fieldFourValue;
    public TextView fieldFiveValue;
    public TextView fieldSixValue;
    public LoopingNumberSelectorView scopeHeightSelector;
    public LoopingNumberSelectorView zeroRangeSelector;
    public Switch zeroSwitch;
    /**
     * Formats with at most two decimals and no forced trailing zeros, e.g. 1013.256 gives
     * "1013.26" and 29.9 gives "29.9"; used only for the zero pressure.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * Alias of this, handed to the observers and used to find and remove the activity in
     * ballisticsModel.listeners.
     */
    public final SightingActivity self = this;

    @Override
    public final String getScreenTitle() {
        return "Sighting";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(2131689743);
    }

    /**
     * A selector other than the two known ones skips both branches but still runs state.update()
     * and unchecks zeroSwitch.
     */
    @Override
    public final void onValueChanged(LoopingNumberSelectorView selector, double value) {
        // Every path reaches enableUpdates below, so the projectile and state writes in between
        // all happen while updates are disabled.
        BaseBallisticsActivity.disableUpdates();
        // The scope height is rounded with mode 6 before the range check.
        if (selector.equals(scopeHeightSelector)) {
            // The converted value is what state receives even when it fails the range check, e.g.
            // a converted 150.0 reaches state.scopeHeight while the projectile keeps its old
            // height.
            value = BallisticsMath.convert(value, state.isMetric, 6);
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // Only values inside the supported range reach the calculator.
            if (value >= -100.0 && value <= 100.0) {
                // zeroAngle is reset to 0 and zeroLock cleared before updateRange, so the range is
                // updated with no locked zero.
                configuration.scopeHeight = value;
                configuration.zeroAngle = 0.0;
                configuration.zeroLock = false;
                configuration.updateRange();
            }
            state.scopeHeight = value;
        } else if (selector.equals(zeroRangeSelector)) {
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // Zero range is used as given with no unit conversion; 1 to 3000 inclusive reach the
            // projectile, while e.g. 0.5 or 3500 are only stored in state.
            if (value >= 1.0 && value <= 3000.0) {
                configuration.zeroRange = value;
                configuration.zeroAngle = 0.0;
                configuration.zeroLock = false;
                configuration.updateRange();
            }
            state.zeroRange = value;
        }
        state.update();
        BaseBallisticsActivity.enableUpdates();
        // Any change switches the active sighting off.
        zeroSwitch.setChecked(false);
    }

    /**
     * Runs the base handling first; only a checked zeroSwitch captures the zero conditions, and
     * the listener removal at the end happens either way.
     */
    @Override
    public final void onTableLoaded(double[][] table) {
        super.onTableLoaded(table);
        if (zeroSwitch.isChecked()) {
            BaseBallisticsActivity.disableUpdates();
            // Each current weather value is copied into its zero counterpart, so later edits to
            // humidity, altitude, pressure or temperature leave the stored zero conditions
            // unchanged.
            state.zeroHumidity = state.humidity;
            state.zeroAltitude = state.altitude;
            state.zeroPressure = state.pressure;
            state.zeroTemperature = state.temperature;
            state.zeroBarometricLocusId = state.barometricLocusId;
            state.zeroReferenceAtmosphereId = state.referenceAtmosphereId;
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // zeroAngle is read before zeroLock is set and updateRange runs, so state keeps the
            // angle the projectile held when the table arrived.
            state.zeroAngle = configuration.zeroAngle;
            configuration.zeroLock = true;
            configuration.updateRange();
            state.zeroLock = true;
            state.update();
            BaseBallisticsActivity.enableUpdates();
            // Called after enableUpdates, so the published zero conditions come from the state
            // that was just updated.
            updateComputedValues();
        }
        // The activity is taken off the model's listener list after every table load, whether or
        // not the switch was checked.
        final ArrayList<?> observers = BaseBallisticsActivity.ballisticsModel.listeners;
        if (observers.contains(self)) {
            observers.remove(self);
        }
    }

    /**
     * Publishes scope height converted with mode 3, zero range unconverted and the zeroLock flag
     * through distance, targetHeight and targetWidth, in that order.
     */
    @Override
    public final void refreshContent() {
        final double scopeHeight = BallisticsMath.convert(state.scopeHeight, state.isMetric, 3);
        final double zeroRange = state.zeroRange;
        final TargetViewModel targetViewModel = (TargetViewModel) viewModel;
        // Any of the TargetViewModel fields may still be null, so each is created before setValue,
        // as onCreate does before observing; LiveData.setValue must run on the main thread.
        if (targetViewModel.distance == null) {
            targetViewModel.distance = new MutableLiveData<>();
        }
        targetViewModel.distance.setValue(scopeHeight);
        if (targetViewModel.targetHeight == null) {
            targetViewModel.targetHeight = new MutableLiveData<>();
        }
        targetViewModel.targetHeight.setValue(zeroRange);
        if (targetViewModel.targetWidth == null) {
            targetViewModel.targetWidth = new MutableLiveData<>();
        }
        targetViewModel.targetWidth.setValue(state.zeroLock);
    }

    /**
     * Binds views, attaches one observer to each of nine TargetViewModel LiveData fields, fills
     * the unit-dependent labels, and registers the selector and switch listeners last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427375);
        setTitleText(2131689743);
        setIcon(2131165480);
        scopeHeightSelector = (LoopingNumberSelectorView) findViewById(2131231456);
        zeroRangeSelector = (LoopingNumberSelectorView) findViewById(2131231833);
        zeroSwitch = (Switch) findViewById(2131231832);
        unitOneLabel = (TextView) findViewById(2131231675);
        unitTwoLabel = (TextView) findViewById(2131231703);
        fieldOneLabel = (TextView) findViewById(2131231699);
        fieldTwoLabel = (TextView) findViewById(2131231694);
        fieldThreeValue = (TextView) findViewById(2131231701);
        fieldFourValue = (TextView) findViewById(2131231698);
        fieldFiveValue = (TextView) findViewById(2131231700);
        fieldSixValue = (TextView) findViewById(2131231697);
        valueOneLabel = (TextView) findViewById(2131231696);
        valueTwoLabel = (TextView) findViewById(2131231693);
        valueThreeLabel = (TextView) findViewById(2131231695);
        valueFourLabel = (TextView) findViewById(2131231692);
        // ViewModelProvider(this) returns the same TargetViewModel while the activity is
        // recreated, and observing with this as owner ties each observer to the activity's
        // lifecycle.
        viewModel = new ViewModelProvider(this).get(TargetViewModel.class);
        final TargetViewModel targetViewModel = (TargetViewModel) viewModel;
        if (targetViewModel.distance == null) {
            targetViewModel.distance = new MutableLiveData<>();
        }
        targetViewModel.distance.observe(this, new SightingReadoutObserver(self, 3));
        if (targetViewModel.targetHeight == null) {
            targetViewModel.targetHeight = new MutableLiveData<>();
        }
        targetViewModel.targetHeight.observe(this, new SightingObserver(self, 4));
        if (targetViewModel.targetWidth == null) {
            targetViewModel.targetWidth = new MutableLiveData<>();
        }
        targetViewModel.targetWidth.observe(this, new SightingObserver(self, 0));
        if (targetViewModel.targetSpeed == null) {
            targetViewModel.targetSpeed = new MutableLiveData<>();
        }
        targetViewModel.targetSpeed.observe(this, new SightingReadoutObserver(self, 0));
        if (targetViewModel.angle == null) {
            targetViewModel.angle = new MutableLiveData<>();
        }
        targetViewModel.angle.observe(this, new SightingObserver(self, 1));
        if (targetViewModel.leadDistance == null) {
            targetViewModel.leadDistance = new MutableLiveData<>();
        }
        targetViewModel.leadDistance.observe(this, new SightingReadoutObserver(self, 1));
        if (targetViewModel.hitZone == null) {
            targetViewModel.hitZone = new MutableLiveData<>();
        }
        targetViewModel.hitZone.observe(this, new SightingObserver(self, 2));
        if (targetViewModel.hitChance == null) {
            targetViewModel.hitChance = new MutableLiveData<>();
        }
        targetViewModel.hitChance.observe(this, new SightingReadoutObserver(self, 2));
        if (targetViewModel.rangeEstimate == null) {
            targetViewModel.rangeEstimate = new MutableLiveData<>();
        }
        targetViewModel.rangeEstimate.observe(this, new SightingObserver(self, 3));

        final boolean isMetric = state.isMetric;
        // Each label is a field name with a trailing space joined by StringUtils.concat to a unit
        // string picked by isMetric.
        final String fieldOne = resources.getString(2131689747) + " ";
        final String fieldTwo = resources.getString(2131689744) + " ";
        final String fieldThree = resources.getString(2131689741) + " ";
        final String unitOne = resources.getString(isMetric? 2131689571 : 2131689574);
        final String unitTwo = resources.getString(isMetric? 2131689587 : 2131689580);
        final String unitThree = resources.getString(isMetric? 2131689595 : 2131689592);
        final String labelOne = StringUtils.concat(fieldOne, unitOne);
        final String labelTwo = StringUtils.concat(fieldTwo, unitTwo);
        final String labelThree = StringUtils.concat(fieldThree, unitThree);
        if (state.isMetric) {
            unitOneLabel.setText(2131689590);
            unitTwoLabel.setText(2131689584);
        } else {
            unitOneLabel.setText(2131689593);
            unitTwoLabel.setText(2131689603);
        }
        // Only fieldThreeValue, fieldFourValue, valueTwoLabel, valueOneLabel and the two unit
        // labels get text in this method.
        fieldThreeValue.setText(labelOne);
        fieldFourValue.setText(labelTwo);
        valueTwoLabel.setText(labelThree);
        final String labelFour = resources.getString(2131689742) + " " + "%";
        valueOneLabel.setText(labelFour);
        // Listeners are added after every view field is assigned, since onValueChanged reads the
        // selectors and zeroSwitch.
        scopeHeightSelector.addListener(this);
        zeroRangeSelector.addListener(this);
        zeroSwitch.setOnCheckedChangeListener(new ToggleListener(this, 1));
    }

    /**
     * A reference atmosphere id of 0 gives "ICAO" and any other "ASM"; a barometric locus id of 0
     * gives "Sea Level" and any other "Station".
     */
    public final void updateComputedValues() {
        final String refAtm = state.zeroReferenceAtmosphereId == 0? "ICAO" : "ASM";
        final String barStation = state.zeroBarometricLocusId == 0? "Sea Level" : "Station";
        // Humidity, altitude and temperature are truncated toward zero by the int cast, e.g. 45.9
        // gives "45" and -3.7 gives "-3"; only pressure keeps decimals through decimalFormat.
        final String humidity = String.valueOf((int) (state.zeroHumidity));
        final int altitude = (int) BallisticsMath.convert(state.zeroAltitude, state.isMetric, 2);
        final double pressure = BallisticsMath.convert(state.zeroPressure, state.isMetric, 17);
        final String pressValue = decimalFormat.format(pressure);
        final int temperature = (int) BallisticsMath.convert(state.zeroTemperature, state.isMetric, 15);
        final TargetViewModel targetViewModel = (TargetViewModel) viewModel;
        if (targetViewModel.targetSpeed == null) {
            targetViewModel.targetSpeed = new MutableLiveData<>();
        }
        targetViewModel.targetSpeed.setValue(refAtm);
        if (targetViewModel.angle == null) {
            targetViewModel.angle = new MutableLiveData<>();
        }
        targetViewModel.angle.setValue(barStation);
        if (targetViewModel.hitChance == null) {
            targetViewModel.hitChance = new MutableLiveData<>();
        }
        targetViewModel.hitChance.setValue(humidity);
        if (targetViewModel.rangeEstimate == null) {
            targetViewModel.rangeEstimate = new MutableLiveData<>();
        }
        targetViewModel.rangeEstimate.setValue(String.valueOf(altitude));
        if (targetViewModel.hitZone == null) {
            targetViewModel.hitZone = new MutableLiveData<>();
        }
        targetViewModel.hitZone.setValue(pressValue);
        if (targetViewModel.leadDistance == null) {
            targetViewModel.leadDistance = new MutableLiveData<>();
        }
        targetViewModel.leadDistance.setValue(String.valueOf(temperature));
    }
}
