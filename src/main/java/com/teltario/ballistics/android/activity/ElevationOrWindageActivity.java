/*
 * Edits either the elevation turret or the windage turret, picked once in onCreate from the
 * "ElevationOrWindage" intent extra, through five spinners and three looping number selectors.
 * User changes arrive in onItemSelected and onValueChanged, which write into the presenter's
 * Turret, call update on it and push the recomputed click count or magnitude into the
 * ChartViewModel series. refreshContent copies the presenter's current values into the view
 * model's live data, and onCreate registers sync observers on those same live data. onCreate must
 * run before anything else, because every handler dereferences presenter, viewModel and the view
 * fields it assigns.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.SelectionSyncObserver;
import app.ballistics.ui.ValueSyncObserver;

import app.selector.ValueChangeListener;

import app.ballistics.Turret;
import app.ballistics.TurretAdjustment;

import ui.ballistics.BallisticPresenter;
import ui.ballistics.ChartViewModel;
import ui.ballistics.ElevationPresenter;
import ui.ballistics.HorizontalDirection;
import ui.ballistics.HorizontalPresenter;
import ui.ballistics.VerticalDirection;

import ballistics.AngularUnit;
import ballistics.ProjectileStandard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so that one object receives events from all spinners and
 * selectors and tells them apart by their source.
 */
public class ElevationOrWindageActivity extends BallisticActivity
        implements ValueChangeListener, AdapterView.OnItemSelectedListener {
    
    public TextView      titleLabel;
    public Spinner       unitSpinner;
    public Spinner       milStandardSpinner;
    public Spinner       clickUnitSpinner;
    public Spinner       directionSpinner;
    public Spinner       adjustUnitSpinner;
    public LoopingNumberSelectorView  clickValueSelector;
    public LoopingNumberSelectorView  clicksSelector;
    public LoopingNumberSelectorView  offsetSelector;

    /**
     * True only when the intent extra equals the Elevation constant's name; a missing or different
     * extra selects windage.
     */
    public         boolean  isElevation;
    /**
     * Holds an ElevationPresenter exactly when isElevation is true and a HorizontalPresenter
     * otherwise; the casts in refreshContent and onItemSelected depend on that pairing.
     */
    public         BallisticPresenter presenter;

    @Override
    public final String getScreenTitle() {
        return isElevation ? "Elevation" : "Windage";
    }

    @Override
    public final String getScreenSubtitle() {
        return isElevation ? getString(R.string.elevation_or_windage_adjustments)
                : getString(R.string.adjustments);
    }

    @Override
    public final void onValueChanged(LoopingNumberSelectorView section, double value) {
        // Each branch matches one of the three selectors; an event from any other view changes
        // nothing.
        if (section.equals(clickValueSelector)) {
            Turret turret = presenter.state;
            // A new click size keeps baseClicks fixed and recomputes the offset from it, so only
            // the magnitude series B changes.
            turret.unitsPerClick = value;
            turret.update();
            presenter.updateOffset();
            ((ChartViewModel) viewModel).getSeriesB().setValue(presenter.getMagnitude());
        } else if (section.equals(clicksSelector)) {
            // The cast truncates toward zero, so 3.7 becomes 3 and -2.9 becomes -2.
            presenter.baseClicks = (int) value;
            presenter.updateOffset();
            ((ChartViewModel) viewModel).getSeriesB().setValue(presenter.getMagnitude());
        } else if (section.equals(offsetSelector)) {
            // Editing the offset works the other way round: the value is stored first and the
            // click count is derived from it, so series A is pushed instead of B.
            presenter.setValue(value);
            presenter.computeBaseCount();
            ((ChartViewModel) viewModel).getSeriesA().setValue(presenter.baseClicks);
        }
    }

    @Override
    public final void refreshContent() {
        ChartViewModel vm = ((ChartViewModel) viewModel);

        // Every live-data field is created lazily here and in onCreate, so whichever method runs
        // first makes the instance and the other reuses it.
        if (vm.windSpeed == null) {
            vm.windSpeed = new MutableLiveData();
        }
        vm.windSpeed.setValue(presenter.getPrimaryUnit().code);
        if (vm.windAngle == null) {
            vm.windAngle = new MutableLiveData();
        }
        vm.windAngle.setValue(presenter.getMode().code);
        if (vm.elevation == null) {
            vm.elevation = new MutableLiveData();
        }
        // Passes clickUnits through AngularUnit.fromCode and posts that unit's code.
        vm.elevation.setValue(AngularUnit.fromCode(presenter.state.clickUnits).code);

        // The fourth value depends on the mode: the vertical direction for elevation, the
        // horizontal side for windage, both posted to the same temperature field.
        if (isElevation) {
            ElevationPresenter el = (ElevationPresenter) presenter;
            if (vm.temperature == null) {
                vm.temperature = new MutableLiveData();
            }
            vm.temperature.setValue(el.getDirection().code);
        } else {
            HorizontalPresenter h = (HorizontalPresenter) presenter;
            if (vm.temperature == null) {
                vm.temperature = new MutableLiveData();
            }
            vm.temperature.setValue(h.getSide().code);
        }

        if (vm.pressure == null) {
            vm.pressure = new MutableLiveData();
        }
        vm.pressure.setValue(AngularUnit.fromCode(presenter.state.offsetUnits).code);
        if (vm.humidity == null) {
            vm.humidity = new MutableLiveData();
        }
        vm.humidity.setValue(presenter.state.unitsPerClick);
        // The two series are posted last, after all unit and direction values.
        vm.getSeriesA().setValue(presenter.baseClicks);
        vm.getSeriesB().setValue(presenter.getMagnitude());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elevation_or_windage);

        // Setup controls
        titleLabel = findViewById(R.id.labelWindDirection);
        unitSpinner = findViewById(R.id.spinnerUnit);
        milStandardSpinner = findViewById(R.id.spinnerList);
        clickUnitSpinner = findViewById(R.id.spinnerWindUnitss);
        directionSpinner = findViewById(R.id.spinnerWindDirection);
        adjustUnitSpinner = findViewById(R.id.spinnerAdjustUnit);
        clickValueSelector = findViewById(R.id.SelectorWindSpeed);
        clicksSelector = findViewById(R.id.SelectorWindAngle);
        offsetSelector = findViewById(R.id.SelectorAdjustValue);
        
        // The activity-scoped provider returns the same ChartViewModel instance when the activity
        // is recreated, which is why the lazy null checks can find fields already set.
        viewModel = new ViewModelProvider(this).get(ChartViewModel.class);

        Intent intent = getIntent();
        String mode = intent.getStringExtra("ElevationOrWindage");
        // Comparing with the constant's name first makes a null extra yield false instead of
        // throwing.
        isElevation = TurretAdjustment.Elevation.name().equals(mode);
        ArrayList<String> directionTitles = new ArrayList<>();

        if (isElevation) {
            // Both presenters are given the shared turret from the base activity's state, so edits
            // here change that turret directly.
            presenter = new ElevationPresenter(this, state.elevationTurret, state.isMetric);
            setTitleText(R.string.elevation_or_windage_adjustments);
            setIcon(R.mipmap.ic_elevation);
            titleLabel.setText(resources.getString(R.string.elevation_or_windage_adjust_title_elevation));
            directionTitles.add(resources.getString(R.string.up));
            directionTitles.add(resources.getString(R.string.down));
        } else {
            presenter = new HorizontalPresenter(this, state.windageTurret, state.isMetric);
            setTitleText(R.string.adjustments);
            setIcon(R.mipmap.ic_windage);
            titleLabel.setText(resources.getString(R.string.elevation_or_windage_adjust_title_windage));
            directionTitles.add(resources.getString(R.string.left));
            directionTitles.add(resources.getString(R.string.right));
        }

        // Get the main Unit options
        ArrayList<String> units = new ArrayList<String>();
        // The order of this list matters: onItemSelected passes the spinner position straight to
        // AngularUnit.fromCode, so position n must show the unit whose code is n.
        units.add("MoA");
        units.add("Mil");
        units.add("IpHY");

        // These options fill milStandardSpinner, whose positions go straight to
        // ProjectileStandard.fromCode.
        ArrayList<String> list = this.getUnitOptions();

        // Three spinners share the same units list, but each gets its own adapter.
        ArrayAdapter<String> unitesAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, units);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        ArrayAdapter<String> unitsAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, units);
        ArrayAdapter<String> directionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, directionTitles);
        ArrayAdapter<String> unitAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item, units);

        unitSpinner.setAdapter(unitesAdapter);
        milStandardSpinner.setAdapter(listAdapter);
        clickUnitSpinner.setAdapter(unitsAdapter2);
        directionSpinner.setAdapter(directionAdapter);
        adjustUnitSpinner.setAdapter(unitAdapter3);
        // All five spinners report to onItemSelected, which tells them apart by comparing the
        // parent view.
        unitSpinner.setOnItemSelectedListener(this);
        milStandardSpinner.setOnItemSelectedListener(this);
        clickUnitSpinner.setOnItemSelectedListener(this);
        directionSpinner.setOnItemSelectedListener(this);
        adjustUnitSpinner.setOnItemSelectedListener(this);
        clickValueSelector.addListener(this);
        clicksSelector.addListener(this);
        offsetSelector.addListener(this);

        ChartViewModel vm = ((ChartViewModel) viewModel);

        // Each live datum is observed for the lifetime of this activity, and refreshContent posts
        // to these same instances.
        if (vm.windSpeed == null) {
            vm.windSpeed = new MutableLiveData();
        }
        vm.windSpeed.observe(this, new SelectionSyncObserver(this, 1));
        if (vm.windAngle == null) {
            vm.windAngle = new MutableLiveData();
        }
        vm.windAngle.observe(this, new ValueSyncObserver(this, 2));
        if (vm.elevation == null) {
            vm.elevation = new MutableLiveData();
        }
        vm.elevation.observe(this, new SelectionSyncObserver(this, 2));
        if (vm.temperature == null) {
            vm.temperature = new MutableLiveData();
        }
        vm.temperature.observe(this, new ValueSyncObserver(this, 3));
        if (vm.pressure == null) {
            vm.pressure = new MutableLiveData();
        }
        vm.pressure.observe(this, new SelectionSyncObserver(this, 3));
        if (vm.humidity == null) {
            vm.humidity = new MutableLiveData();
        }
        vm.humidity.observe(this, new ValueSyncObserver(this, 0));
        vm.getSeriesA().observe(this, new SelectionSyncObserver(this, 0));
        vm.getSeriesB().observe(this, new ValueSyncObserver(this, 1));
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(unitSpinner)) {
            // The selected position is used as the unit code with no mapping in between.
            AngularUnit unit = AngularUnit.fromCode(position);
            Turret turret = presenter.state;
            turret.displayUnits = unit.code;
            turret.update();
        } else if (parent.equals(milStandardSpinner)) {
            ProjectileStandard standard = ProjectileStandard.fromCode(position);
            Turret turret = presenter.state;
            turret.milSpec = standard.code;
            turret.update();
        } else if (parent.equals(clickUnitSpinner)) {
            AngularUnit unit = AngularUnit.fromCode(position);
            Turret turret = presenter.state;
            turret.clickUnits = unit.code;
            turret.update();
        } else if (parent.equals(directionSpinner)) {
            if (isElevation) {
                ElevationPresenter p = (ElevationPresenter) presenter;
                // The map is looked up by spinner position, so the up and down titles added in
                // onCreate must keep the order of the VerticalDirection codes.
                java.util.Map<Integer, VerticalDirection> codes = VerticalDirection.getCodes();
                VerticalDirection direction = codes.get(position);
                Turret turret = p.state;
                // The direction is kept as the sign of the offset
                if (direction.equals(VerticalDirection.Up)) {
                    // Up keeps the magnitude and makes it negative, for example 2.5 or -2.5 both
                    // become -2.5, while Down gives 2.5; an offset of 0 stays 0 either way.
                    turret.offset = -Math.abs(turret.offset);
                } else {
                    turret.offset = Math.abs(turret.offset);
                }
                turret.update();
            } else {
                HorizontalPresenter p = (HorizontalPresenter) presenter;
                java.util.Map<Integer, HorizontalDirection> codes = HorizontalDirection.getCodes();
                HorizontalDirection side = codes.get(position);
                Turret turret = p.state;
                // The side is kept as the sign of the offset
                if (side.equals(HorizontalDirection.Left)) {
                    // Left stores a negative offset and Right a positive one, by the same sign
                    // rule as the elevation branch.
                    turret.offset = -Math.abs(turret.offset);
                } else {
                    turret.offset = Math.abs(turret.offset);
                }
                turret.update();
            }
        } else if (parent.equals(adjustUnitSpinner)) {
            // Changing the offset's unit changes how many clicks the same offset needs, so the
            // click count is recomputed after update and pushed to series A.
            AngularUnit unit = AngularUnit.fromCode(position);
            Turret turret = presenter.state;
            turret.offsetUnits = unit.code;
            turret.update();
            presenter.computeBaseCount();
            ((ChartViewModel) viewModel).getSeriesA().setValue(presenter.baseClicks);
        }
    }

    /**
     * Clearing the selection leaves the turret as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
