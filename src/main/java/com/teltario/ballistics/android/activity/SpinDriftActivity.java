/*
 * Edits the length, diameter, barrel twist rate and twist direction of the shared
 * BaseBallisticsActivity.projectile and mirrors each edit into state. Selector changes arrive in
 * onValueChanged and spinner choices in onItemSelected, and both set projectile.disabled while
 * writing and clear it afterwards. refreshContent and updateResultText publish values through
 * SpinDriftViewModel LiveData fields observed by the observers attached in onCreate. The stability
 * text is recomputed after every selector change and every refresh.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ballistics.TrajectoryConfiguration;
import ballistics.Projectile;
import ballistics.TwistDirection;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.SpinDriftObserver;
import app.ballistics.ui.SpinDriftSpinnerObserver;
import app.ballistics.ui.ToggleListener;

import app.selector.ValueChangeListener;

import math.BallisticsMath;

import viewmodel.SpinDriftViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This activity renders parameters used to calculate and adjust the effect of the drift induced by
 * the rotation of the projectile around its longitudinal axis.
 */
public class SpinDriftActivity extends BallisticActivity
        implements ValueChangeListener, AdapterView.OnItemSelectedListener {

    public static final int REQUEST_CODE = 0;
    public TextView resultOneLabel;
    public TextView resultTwoLabel;
    public TextView resultThreeLabel;
    public TextView resultFourLabel;
    public LoopingNumberSelectorView lengthSelector;
    public LoopingNumberSelectorView diameterSelector;
    public LoopingNumberSelectorView twistRateSelector;
    public Spinner directionSpinner;
    public Switch modeSwitch;

    @Override
    public final String getScreenTitle() {
        return "SpinDrift";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(2131689753);
    }

    /**
     * Each selector feeds one configuration field: lengthSelector sets projectileLength,
     * diameterSelector sets projectileDiameter and twistRateSelector sets barrelTwistRate.
     * projectile.disabled is held while fields change and is released before the result text is
     * refreshed.
     */
    @Override
    public final void onValueChanged(LoopingNumberSelectorView selector, double value) {
        // isMetric is read once and every branch converts with the same mode 5.
        final boolean isMetric = state.isMetric;
        BaseBallisticsActivity.projectile.disabled = true;
        if (selector.equals(lengthSelector)) {
            // The converted value reaches state even when out of range, e.g. a converted length of
            // 5.0 is stored in state.projectileLength while the projectile keeps its previous
            // length.
            value = BallisticsMath.convert(value, isMetric, 5);
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // Only values inside the supported range reach the calculator.
            if (value >= 0.10000000149011612 && value <= 4.0) {
                configuration.length = value;
                configuration.updateRange();
            }
            state.projectileLength = value;
        } else if (selector.equals(diameterSelector)) {
            value = BallisticsMath.convert(value, isMetric, 5);
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // 99.999 itself lies just below the upper bound and is accepted.
            if (value >= 0.10000000149011612 && value <= 99.9990005493164) {
                configuration.diameter = value;
                configuration.updateRange();
            }
            state.projectileDiameter = value;
        } else if (selector.equals(twistRateSelector)) {
            value = BallisticsMath.convert(value, isMetric, 5);
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // Twist rate accepts 2 to 100 inclusive.
            if (value >= 2.0 && value <= 100.0) {
                configuration.twistRate = value;
                configuration.updateRange();
            }
            state.barrelTwistRate = value;
        }
        // Runs for every call, including one from an unmatched selector, before disabled is
        // cleared.
        state.update();
        BaseBallisticsActivity.projectile.disabled = false;
        // Called after disabled is cleared and after any updateRange, so getStability is read from
        // the updated projectile.
        updateResultText();
    }

    /**
     * Publishes length, diameter and twist rate converted with mode 4, the twist direction and the
     * calculateSpinDrift flag through reticleScale, magnification, focusDistance, illumination and
     * eyeRelief, then refreshes the stability text.
     */
    @Override
    public final void refreshContent() {
        final double projectileLength = BallisticsMath.convert(state.projectileLength, state.isMetric, 4);
        final double projectileDiameter = BallisticsMath.convert(state.projectileDiameter, state.isMetric, 4);
        final double twistRate = BallisticsMath.convert(state.barrelTwistRate, state.isMetric, 4);
        final SpinDriftViewModel spinDriftViewModel = (SpinDriftViewModel) viewModel;
        if (spinDriftViewModel.reticleScale == null) {
            spinDriftViewModel.reticleScale = new MutableLiveData();
        }
        spinDriftViewModel.reticleScale.setValue(projectileLength);
        if (spinDriftViewModel.magnification == null) {
            spinDriftViewModel.magnification = new MutableLiveData();
        }
        spinDriftViewModel.magnification.setValue(projectileDiameter);
        if (spinDriftViewModel.focusDistance == null) {
            spinDriftViewModel.focusDistance = new MutableLiveData();
        }
        spinDriftViewModel.focusDistance.setValue(twistRate);
        if (spinDriftViewModel.illumination == null) {
            spinDriftViewModel.illumination = new MutableLiveData();
        }
        // The byte direction widens to int unchanged, e.g. 1 stays 1, the same spinner position
        // onItemSelected stored.
        spinDriftViewModel.illumination.setValue((int) state.barrelTwistDirection);
        if (spinDriftViewModel.eyeRelief == null) {
            spinDriftViewModel.eyeRelief = new MutableLiveData();
        }
        spinDriftViewModel.eyeRelief.setValue(state.calculateSpinDrift);
        updateResultText();
    }

    /**
     * Shows the configuration's stability with up to three decimals, e.g. 12.3456 as "12.346" and
     * 5.0 as "5". When calculateSpinDrift is off the text is cleared to "".
     */
    public final void updateResultText() {
        // The flag is read from the shared projectile, not from state.calculateSpinDrift, so the
        // text follows the projectile.
        final String resultStr = BaseBallisticsActivity.projectile.calculateSpinDrift?
                new DecimalFormat("##.###").format(BaseBallisticsActivity.projectile.getStability()) : "";
        final SpinDriftViewModel spinDriftViewModel = (SpinDriftViewModel) viewModel;
        if (spinDriftViewModel.sightHeight == null) {
            spinDriftViewModel.sightHeight = new MutableLiveData();
        }
        spinDriftViewModel.sightHeight.setValue(resultStr);
    }

    /**
     * Binds the views, labels three result fields with one unit string, attaches observers to six
     * SpinDriftViewModel fields, fills the direction spinner and registers listeners last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427376);
        setTitleText(2131689753);
        setIcon(2131165466);
        viewModel = new ViewModelProvider(this).get(SpinDriftViewModel.class);
        lengthSelector = (LoopingNumberSelectorView) findViewById(2131231374);
        diameterSelector = (LoopingNumberSelectorView) findViewById(2131231373);
        twistRateSelector = (LoopingNumberSelectorView) findViewById(2131230879);
        resultOneLabel = (TextView) findViewById(2131231661);
        resultTwoLabel = (TextView) findViewById(2131231659);
        resultThreeLabel = (TextView) findViewById(2131231615);
        resultFourLabel = (TextView) findViewById(2131231680);
        directionSpinner = (Spinner) findViewById(2131231539);
        modeSwitch = (Switch) findViewById(2131231505);
        // One unit string chosen by state.isMetric goes to three labels; resultFourLabel gets no
        // text here.
        final String unit = state.isMetric? resources.getString(2131689596) :
                resources.getString(2131689593);
        resultThreeLabel.setText(unit);
        resultTwoLabel.setText(unit);
        resultOneLabel.setText(unit);
        final SpinDriftViewModel spinDriftViewModel = (SpinDriftViewModel) viewModel;
        if (spinDriftViewModel.reticleScale == null) {
            spinDriftViewModel.reticleScale = new MutableLiveData();
        }
        spinDriftViewModel.reticleScale.observe(this, new SpinDriftSpinnerObserver(this, 1));
        if (spinDriftViewModel.magnification == null) {
            spinDriftViewModel.magnification = new MutableLiveData();
        }
        spinDriftViewModel.magnification.observe(this, new SpinDriftObserver(this, 2));
        if (spinDriftViewModel.focusDistance == null) {
            spinDriftViewModel.focusDistance = new MutableLiveData();
        }
        spinDriftViewModel.focusDistance.observe(this, new SpinDriftSpinnerObserver(this, 2));
        if (spinDriftViewModel.illumination == null) {
            spinDriftViewModel.illumination = new MutableLiveData();
        }
        spinDriftViewModel.illumination.observe(this, new SpinDriftSpinnerObserver(this, 0));
        if (spinDriftViewModel.eyeRelief == null) {
            spinDriftViewModel.eyeRelief = new MutableLiveData();
        }
        spinDriftViewModel.eyeRelief.observe(this, new SpinDriftObserver(this, 1));
        if (spinDriftViewModel.sightHeight == null) {
            spinDriftViewModel.sightHeight = new MutableLiveData();
        }
        spinDriftViewModel.sightHeight.observe(this, new SpinDriftObserver(this, 0));
        // Spinner positions follow insertion order, 0 for optionLeft and 1 for optionRight, and
        // onItemSelected uses that position both as the codeMap key and as the stored direction.
        final ArrayList<CharSequence> items = new ArrayList<>();
        final String optionLeft = resources.getString(2131689589);
        final String optionRight = resources.getString(2131689583);
        items.add(optionLeft);
        items.add(optionRight);
        final ArrayAdapter<CharSequence> itemAdapter = new ArrayAdapter<>(
                this,
                2131427380,
                items);

        directionSpinner.setAdapter(itemAdapter);
        // The listener may fire for the initial selection; onItemSelected ignores a position equal
        // to state.barrelTwistDirection.
        directionSpinner.setOnItemSelectedListener(this);
        lengthSelector.setMetric(state.isMetric);
        diameterSelector.setMetric(state.isMetric);
        twistRateSelector.setMetric(state.isMetric);
        lengthSelector.addListener(this);
        diameterSelector.addListener(this);
        twistRateSelector.addListener(this);
        modeSwitch.setOnCheckedChangeListener(new ToggleListener(this, 2));
    }

    /**
     * With a stored direction of 0, picking position 0 only toggles disabled on and off, while
     * position 1 sets twistDirection from codeMap().get(1), calls updateRange and stores 1 in
     * state.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BaseBallisticsActivity.projectile.disabled = true;
        if (parent.equals(directionSpinner) &&
                state.barrelTwistDirection != position) {
            final Projectile configuration = BaseBallisticsActivity.projectile;
            // The result is cast, so codeMap must map every spinner position to a TwistDirection.
            configuration.twistDirection = (TwistDirection) TwistDirection.codeMap().get(position);
            configuration.updateRange();
            // Narrowed to byte; positions 0 and 1 fit.
            state.barrelTwistDirection = (byte) position;
            state.update();
        }
        BaseBallisticsActivity.projectile.disabled = false;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
