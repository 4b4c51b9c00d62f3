/*
 * Main console screen that turns the solver's trajectory table into scope corrections and shows
 * them. On first creation it builds the shared ballistics objects once, then inflates the layout
 * (unless the pro package runs in camera mode) and attaches observers to every LiveData in
 * MainViewModel. When a table arrives while resumed, onTableLoaded reads the row at the configured
 * range and combines drop, drift and earth-rotation terms. It turns them into angles and several
 * units, stores them in static fields, and pushes presenter results to the view model and reticle.
 * Wind changes refresh the wind text, taps open the editor screens, and a granted location
 * permission schedules the location service.
 */
package com.teltario.ballistics.android.activity;

import androidx.lifecycle.ViewModelProvider;

import ballistics.BallisticsDefaults;
import ballistics.AtmosphereConditions;
import ballistics.Projectile;
import ballistics.ProjectileType;
import ballistics.TrajectoryModel;
import ballistics.TwistDirection;
import ballistics.Angles;

import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.ServiceStarterTask;
import app.ballistics.ui.TextBinderObserver;
import app.ballistics.ui.UiRefreshTask;
import app.ballistics.ui.UnitsBinderObserver;

import app.ballistics.widget.RangeListener;
import app.ballistics.widget.ReticleClickListener;
import app.ballistics.widget.ReticleDrawListener;

import ballistics.solver.DataColumn;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ObserverHub;
import app.ballistics.TableCallback;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.TurretAdjustment;

import ui.ballistics.MainViewModel;

import math.BallisticsMath;

import model.ShotResult;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;

import com.teltario.ballistics.android.widget.AtmosphereView;
import com.teltario.ballistics.android.widget.ElevationOrWindageView;
import com.teltario.ballistics.android.widget.ProjectileView;
import com.teltario.ballistics.android.widget.RangeView;
import com.teltario.ballistics.android.widget.ReticleView;
import com.teltario.ballistics.android.widget.SmallTileView;

/**
 * Range events come from rangeView and reticle events from reticleView, both wired in onCreate;
 * table results arrive through onTableLoaded.
 */
public class MainActivity extends BaseBallisticsActivity
        implements RangeListener, TableCallback, ReticleClickListener, ReticleDrawListener {

    /**
     * All of these stay null when onCreate skips the layout, so code that can run in that case has
     * to check them first.
     */
    public RangeView rangeView;
    public ElevationOrWindageView elevationView;
    public ElevationOrWindageView windageView;
    public SmallTileView topTile,bottomTile,secondTile;
    public AtmosphereView atmosphereView;
    public ReticleView reticleView;
    public ProjectileView projectileView;

    /**
     * Set on the first window focus gain so the window background is only replaced once per
     * activity instance.
     */
    public boolean backgroundSet;
    public final String angleUnit = "\u00b0";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Last computed corrections, each rounded to two decimals by onTableLoaded; being static, they
     * outlive any one activity instance and keep their values until the next table is handled.
     */
    public static double elevationInches, windageInches;
    public static double elevationCentimeters, windageCentimeters;
    public static double elevationMoa, windageMoa;
    public static double elevationClicks, windageClicks;
    public static double elevationInchesAt100Yd, windageInchesAt100Yd;

    @Override
    public final String getScreenTitle() {
        return "Console";
    }

    @Override
    public final String getScreenSubtitle() {
        return getString(2131689487);
    }

    /**
     * The base class handles the new wind first; only then are the environment's maximum range and
     * the wind text refreshed.
     */
    @Override
    public final void onWindChanged(float windSpeed, short heading) {
        super.onWindChanged(windSpeed, heading);
        // Keeps the environment's range limit equal to the stored plot end, the same value
        // onTableLoaded uses as its row index.
        environment.setMaxRange(repository.store.plotTerminate);
        updateShotInfo();
    }

    @Override
    public final void onSensorsStopped() {
        Log.d("MainActivity", "Weather meter connected!");
    }

    @Override
    public final void onTableLoaded(double[][] table) {
        // Tables that arrive while the screen is paused or stopped are dropped, and the static
        // results keep their previous values.
        if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The stored plot end is used directly as a row index, so the table must have more
            // than plotTerminate rows; the range column is truncated to an int.
            int plotPoint = repository.store.plotTerminate;

            int range = (int) table[plotPoint][DataColumn.Range.index];

            // Scales the elevation column by 12 and rounds to two decimals with round(100 * x) /
            // 100, e.g. 1.2345 gives 14.814, then 1481, then 14.81.
            double elevationInchesDepression =
                    Math.round(Math.pow(10, 2) * (table[plotPoint][DataColumn.Elevation.index] * 12)) /
                            Math.pow(10, 2);

            double windageInchesWind =
                    Math.round(Math.pow(10, 2) * (table[plotPoint][DataColumn.Windage.index] * 12)) /
                            Math.pow(10, 2);

            double spinDrift =
                    Math.round(Math.pow(10, 2) * table[plotPoint][DataColumn.SpinDrift.index]) /
                            Math.pow(10, 2);

            // spin drift is only applied inside this range
            if(projectile.getStability() < 0.5 || projectile.getStability() > 10) {
                // The bounds are inclusive, so stabilities of exactly 0.5 or 10 keep their spin
                // drift.
                spinDrift = 0;
            }

            double coriolis =
                    Math.round(Math.pow(10, 2) * table[plotPoint][DataColumn.Coriolis.index]) /
                            Math.pow(10, 2);

            double eotvos =
                    Math.round(Math.pow(10, 2) * table[plotPoint][DataColumn.Eotvos.index]) /
                            Math.pow(10, 2);

            // Eötvös only adds to the vertical total; spin drift (possibly zeroed above) and
            // Coriolis only add to the horizontal total.
            double elevationInchesTotal = elevationInchesDepression + eotvos;
            double windageInchesTotal = windageInchesWind + spinDrift + coriolis;

            // range in yards (metres when metric) converted to inches
            double rangeInches = range * (projectile.metric ? 3.2808398950131235 : 3.0) * 12.0;
            // Total inches over range inches gives the angle. For example, 10.47 in at 100 yd
            // gives atan(10.47 / 3600) ≈ 0.002908 rad; at 100 m the divisor is about 3937 instead.
            double elevationRadians = Math.atan(elevationInchesTotal / rangeInches);
            double windageRadians = Math.atan(windageInchesTotal / rangeInches);

            double elevationAngleMoa = Angles.toMoa(elevationRadians);
            double windageAngleMoa = Angles.toMoa(windageRadians);

            // These values are rounded again from the unrounded totals, not from the rounded
            // component terms.
            elevationInches = Math.round(Math.pow(10, 2) * elevationInchesTotal) /
                    Math.pow(10, 2);

            elevationCentimeters = Math.round(Math.pow(10, 2) * (elevationInchesTotal * 2.54f)) /
                    Math.pow(10, 2);

            elevationMoa = Math.round(Math.pow(10, 2) * elevationAngleMoa) /
                    Math.pow(10, 2);

            // Clicks are the unrounded MOA angle divided by the factor for the presenter's current
            // mode, then rounded to two decimals.
            elevationClicks = Math.round(Math.pow(10, 2) * (elevationAngleMoa /
                    Angles.moaPerMil(elevationPresenter.getMode()))) /
                            Math.pow(10, 2);

            // one MOA is about 1.047 inches at 100 yards
            elevationInchesAt100Yd = Math.round(Math.pow(10, 2) * (elevationMoa * 1.04717529)) /
                    Math.pow(10, 2);

            windageInches = Math.round(Math.pow(10, 2) * windageInchesTotal) /
                    Math.pow(10, 2);

            windageCentimeters = Math.round(Math.pow(10, 2) * (windageInchesTotal * 2.54f)) /
                    Math.pow(10, 2);

            windageMoa = Math.round(Math.pow(10, 2) * windageAngleMoa) /
                    Math.pow(10, 2);

            windageClicks = Math.round(Math.pow(10, 2) * (windageAngleMoa /
                    Angles.moaPerMil(horizontalPresenter.getMode()))) /
                            Math.pow(10, 2);

            windageInchesAt100Yd = Math.round(Math.pow(10, 2) * (windageMoa * 1.04717529)) /
                    Math.pow(10, 2);

            // Both updates read from the presenters rather than from the statics just written, so
            // the presenters must already reflect the new table.
            updateElevationViews();

            updateWindageViews();

            // The reticle takes the presenters' angles, primary units and modes for both axes and
            // repositions its offset marks.
            reticleView.updateReticleOffsets(
                    elevationPresenter.angle,
                    horizontalPresenter.angle,
                    elevationPresenter.getPrimaryUnit(),
                    horizontalPresenter.getPrimaryUnit(),
                    elevationPresenter.getMode(),
                    horizontalPresenter.getMode()
            );
        }
    }

    /**
     * Copies each ShotResult field into its LiveData; the observers registered in onCreate then
     * update the views. The casts throw if a field holds another type.
     */
    public final void updateElevationViews() {
        ShotResult result = elevationPresenter.buildResult();
        MainViewModel model = (MainViewModel) viewModel;
        model.getLabelText().setValue((String) result.label);
        model.getHeaderText().setValue((String) result.summary);
        model.getUnitText().setValue((String) result.suffix);
        model.getElevationValue().setValue((SpannableString) result.unitSpan);
        model.getTopValue().setValue((String) result.value);
        model.getTopUnit().setValue((String) result.valueSuffix);
        model.getTopValueSpan().setValue((SpannableString) result.valueUnitSpan);
    }

    /**
     * Builds the wind text from the stored configuration rather than from the onWindChanged
     * arguments.
     */
    public final void updateShotInfo() {
        TrajectoryConfiguration config = repository.store;
        // The converted speed is truncated, not rounded, so 9.9 shows as 9.
        int windSpeed = (int) BallisticsMath.convert(config.windSpeed, config.isMetric, 13);
        String windSpeedUnit = config.isMetric ? getString(2131689582) : getString(2131689586);
        String windSpeedText = String.valueOf(windSpeed);
        // The angle is truncated and gets the degree sign, e.g. 90.7 becomes "90°".
        String windDirectionText = String.valueOf((int) config.windAngle).concat(angleUnit);
        MainViewModel model = (MainViewModel) viewModel;
        model.getWindSpeedValue().setValue(windSpeedText);
        model.getWindSpeedUnit().setValue(windSpeedUnit);
        model.getWindDirectionValue().setValue(windDirectionText);
    }

    public final void updateWindageViews() {
        ShotResult result = horizontalPresenter.buildResult();
        MainViewModel model = (MainViewModel) viewModel;
        model.getWindageLabelText().setValue((String) result.label);
        model.getWindageHeaderText().setValue((String) result.summary);
        model.getWindageUnitText().setValue((String) result.suffix);
        model.getWindageValue().setValue((SpannableString) result.unitSpan);
        model.getBottomValue().setValue((String) result.value);
        model.getBottomUnit().setValue((String) result.valueSuffix);
        model.getBottomValueSpan().setValue((SpannableString) result.valueUnitSpan);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared objects are built only when no repository exists yet, so a recreated activity
        // reuses the existing solver state.
        if(repository == null) {
            repository = new BallisticsDatabase(getApplicationContext());

            // Drag tables are static and loaded at most once; ObserverHub below needs them, so
            // this load has to come first.
            if(BallisticsDatabase.dragTables == null) {
                repository.loadDragModels();
            }

            ballisticsModel = new ObserverHub(BallisticsDatabase.dragTables);

            projectile = new Projectile();

            // New projectiles start with the first constant of each enum.
            projectile.setTwistDirection(TwistDirection.values()[0]);

            projectile.setTrajectoryModel(TrajectoryModel.values()[0]);

            projectile.setProjectileType(ProjectileType.values()[0]);

            environment = new AtmosphereConditions();

            calcState = new BallisticsDefaults();

            // The stored configuration is applied before resetModel so the model is reset with the
            // user's saved values; any exception from the reset is swallowed.
            applyTrajectoryConfig(repository.store);

            try {
                resetModel();
            } catch (Exception e) {
                // do nothing
            }
        }

        // Equivalent to "not (pro package and CAMERA_MODE on)": every other package always gets
        // the layout, and the pro package gets it only when camera mode is off.
        if("com.teltario.digiscopeballisticspro".equals(application.getPackageName()) && !getBooleanSetting("CAMERA_MODE", false)
                || !"com.teltario.digiscopeballisticspro".equals(application.getPackageName())) {

            setContentView(2131427364);

            topTile = findViewById(2131231816);

            secondTile = findViewById(2131231483);

            atmosphereView = findViewById(2131230868);

            rangeView = findViewById(2131231397);
            // Registers for range changes; nothing here removes the listener again.
            rangeView.listeners.add(this);

            elevationView = findViewById(2131231029);

            windageView = findViewById(2131231822);

            reticleView = findViewById(2131231429);

            projectileView = findViewById(2131231375);

            bottomTile = findViewById(2131231488);

            // The provider scopes the view model to this activity, so it survives configuration
            // changes and the observers below are reattached on each creation.
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);

            MainViewModel model = (MainViewModel) viewModel;

            // Each LiveData gets its own observer tagged with an int, and the same int appears on
            // both observer classes (for example 5 and 17). With this activity as lifecycle owner,
            // updates are only delivered while it is at least started.
            model.getWindSpeedValue().observe(this, new TextBinderObserver(this, 5));
            model.getWindSpeedUnit().observe(this, new UnitsBinderObserver(this, 10));
            model.getWindDirectionValue().observe(this, new TextBinderObserver(this, 16));
            model.getWindDirectionUnit().observe(this, new TextBinderObserver(this, 17));
            model.getProjectileValue().observe(this, new UnitsBinderObserver(this, 17));
            model.getProjectileUnit().observe(this, new TextBinderObserver(this, 0));
            model.getAltitudeValue().observe(this, new UnitsBinderObserver(this, 0));
            model.getAltitudeUnit().observe(this, new TextBinderObserver(this, 1));
            model.getAirPressureValue().observe(this, new UnitsBinderObserver(this, 1));
            model.getAirPressureUnit().observe(this, new TextBinderObserver(this, 2));
            model.getAngleValue().observe(this, new TextBinderObserver(this, 18));
            model.getAngleUnit().observe(this, new UnitsBinderObserver(this, 18));
            model.getSightingValue().observe(this, new TextBinderObserver(this, 19));
            model.getSightingUnit().observe(this, new UnitsBinderObserver(this, 19));

            model.getLabelText().observe(this, new UnitsBinderObserver(this, 2));
            model.getHeaderText().observe(this, new TextBinderObserver(this, 3));
            model.getUnitText().observe(this, new UnitsBinderObserver(this, 3));
            model.getElevationValue().observe(this, new TextBinderObserver(this, 4));
            model.getTopValue().observe(this, new UnitsBinderObserver(this, 4));
            model.getTopUnit().observe(this, new UnitsBinderObserver(this, 5));
            model.getTopValueSpan().observe(this, new TextBinderObserver(this, 6));

            model.getWindageLabelText().observe(this, new UnitsBinderObserver(this, 6));
            model.getWindageHeaderText().observe(this, new TextBinderObserver(this, 7));
            model.getWindageUnitText().observe(this, new UnitsBinderObserver(this, 7));
            model.getWindageValue().observe(this, new TextBinderObserver(this, 8));
            model.getBottomValue().observe(this, new UnitsBinderObserver(this, 8));
            model.getBottomUnit().observe(this, new TextBinderObserver(this, 9));
            model.getBottomValueSpan().observe(this, new UnitsBinderObserver(this, 9));

            // Reticle taps and drawing callbacks come back to this activity through the two
            // listener interfaces.
            reticleView.setClickListener(this);
            reticleView.setDrawingListener(this);

            model.getTopTileValueText().observe(this, new TextBinderObserver(this, 10));
            model.getTopTileUnitText().observe(this, new TextBinderObserver(this, 11));
            model.getAtmosphereValueText().observe(this, new UnitsBinderObserver(this, 11));

            model.getWindageTopTileValueText().observe(this, new TextBinderObserver(this, 12));
            model.getWindageTopTileUnitText().observe(this, new UnitsBinderObserver(this, 12));
            model.getWindageValueText().observe(this, new TextBinderObserver(this, 13));

            model.getAngleBottomTileValueText().observe(this, new UnitsBinderObserver(this, 13));
            model.getAngleBottomTileUnitText().observe(this, new TextBinderObserver(this, 14));
            model.getSlopeAngleValueText().observe(this, new UnitsBinderObserver(this, 14));

            model.getWindageBottomTileValueText().observe(this, new TextBinderObserver(this, 15));
            model.getWindageBottomTileUnitText().observe(this, new UnitsBinderObserver(this, 15));

            model.getLookupValueText().observe(this, new UnitsBinderObserver(this, 16));
        }
        // The answer (code 101) starts the location service.
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pro package in camera mode has no layout, so only the entry check is posted.
        if(rangeView != null) {
            // Guarded because the pro package in camera mode never creates rangeView.
            rangeView.setRange(repository.store.plotTerminate);
            // A Handler built on the main thread posts to the main looper, so these tasks run
            // after onResume has returned, in the order they were posted.
            new Handler().post(new UiRefreshTask(this, 0));
        }
        new Handler().post(new UiRefreshTask(this, 1));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus) {
            // Guideline sizing is skipped for the pro package, which can run without the layout.
            if(!("com.teltario.digiscopeballisticspro".equals(application.getPackageName()))) {
                if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The percents come from the width left over after a square of the screen
                    // height. For example, on 2400×1080 that leftover is 1320 px, giving 0.275,
                    // 0.33 and 0.55.
                    float landscapeVertical = (float) screenWidth - screenHeight;

                    Guideline guideline1 = findViewById(2131231796);
                    Guideline guideline2 = findViewById(2131231800);
                    Guideline guideline3 = findViewById(2131231799);

                    guideline1.setGuidelinePercent(landscapeVertical / screenWidth / 2.0f);
                    guideline2.setGuidelinePercent(landscapeVertical / screenWidth * 0.6f);
                    guideline3.setGuidelinePercent(landscapeVertical / screenWidth);
                } else {
                    // In portrait the leftover height is split into fifths. For example, on
                    // 1080×2400 it is 1320 px, unit 264, giving percents 0.22, 0.44 (twice the
                    // first) and 0.89.
                    float portraitHorizontal = (float) screenHeight - screenWidth;

                    float unit = portraitHorizontal / 5;

                    Guideline guideline1 = findViewById(2131231175);
                    Guideline guideline2 = findViewById(2131231234);
                    Guideline guideline3 = findViewById(2131231173);

                    guideline1.setGuidelinePercent((portraitHorizontal - unit) / 2.0f / screenHeight);
                    guideline2.setGuidelinePercent((portraitHorizontal - unit) / 2.0f * 2.0f / screenHeight);
                    guideline3.setGuidelinePercent((screenHeight - unit) / screenHeight);
                }

                Log.d("MainActivity", "sizeViews() called");
            }

            if(!backgroundSet) {
                getWindow().setBackgroundDrawableResource(2131034318);
                backgroundSet = true;
            }
        }
    }

    public void onAtmosphereClicked(View view) {
        openActivity(AtmosphereActivity.class);
    }

    public void onWindClicked(View view) {
        openActivity(WindActivity.class);
    }

    public void onSightingClicked(View view) {
        openActivity(SightingActivity.class);
    }

    public void onProjectileClicked(View view) {
        openActivity(ProjectileActivity.class);
    }

    public void onShotAnglesClicked(View view) {
        openActivity(ShotAnglesActivity.class);
    }

    /**
     * The extra carries the enum constant's name, "Elevation" here, so the receiver can read it
     * back with TurretAdjustment.valueOf.
     */
    public void onElevationClicked(View view) {
        String type = TurretAdjustment.Elevation.name();
        Intent intent = new Intent(this, ElevationOrWindageActivity.class);
        intent.putExtra("ElevationOrWindage", type);
        startActivity(intent);
    }

    public void onWindageClicked(View view) {
        String type = TurretAdjustment.Windage.name();
        Intent intent = new Intent(this, ElevationOrWindageActivity.class);
        intent.putExtra("ElevationOrWindage", type);
        startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 matches the request code used in onCreate; other codes are ignored.
        switch (requestCode) {
            case 101:
                // An empty result array means the request was interrupted, so nothing is started.
                if (grantResults.length > 0) {

                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // starts the location service after 15 seconds
                        // if it is not running yet

                        if(application.locationIntent == null) {
                            // The null check happens when the result arrives, not when the delayed
                            // task runs 15 000 ms later on the main looper.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new ServiceStarterTask(0), 15000);
                        }
                    }
                }
        }
    }

}
