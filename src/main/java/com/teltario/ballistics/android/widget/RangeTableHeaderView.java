/*
 * Header row of the range table, made of RangeTableHeaderItemView columns whose units labels
 * follow the chosen measurement system. The constructor finds each column, applies imperial units,
 * and sets the time column once, since neither unit mode changes it. setMetric swaps the range,
 * length, velocity and energy labels between metric and imperial resource strings. The two angular
 * columns change only through their own setters, which take an AngularUnit.
 */
package com.teltario.ballistics.android.widget;

import ballistics.AngularUnit;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RangeTableHeaderView extends ConstraintLayout {

    public RangeTableHeaderItemView rangeUnitsView;
    public RangeTableHeaderItemView elevationUnitsView;
    public RangeTableHeaderItemView angularPathUnitsView;
    public RangeTableHeaderItemView windageUnitsView;
    public RangeTableHeaderItemView angularDriftUnitsView;
    public RangeTableHeaderItemView velocityUnitsView;
    public RangeTableHeaderItemView timeUnitsView;
    public RangeTableHeaderItemView energyUnitsView;
    public RangeTableHeaderItemView momentumUnitsView;
    public RangeTableHeaderItemView dropUnitsView;
    public RangeTableHeaderItemView driftUnitsView;

    public RangeTableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The unit calls after this block need every column to have been found here.
        try {
            inflate(context, R.layout.range_table_header_layout, this);

            rangeUnitsView = findViewById(R.id.header_range_units);

            elevationUnitsView = findViewById(R.id.header_elevation_units);
            angularPathUnitsView = findViewById(R.id.header_angular_path_units);

            windageUnitsView = findViewById(R.id.header_windage_units);
            angularDriftUnitsView = findViewById(R.id.header_angular_drift_units);

            velocityUnitsView = findViewById(R.id.header_velocity_units);
            timeUnitsView = findViewById(R.id.header_time_units);
            energyUnitsView = findViewById(R.id.header_energy_units);
            momentumUnitsView = findViewById(R.id.header_momentum_units);

            dropUnitsView = findViewById(R.id.header_drop_units);
            driftUnitsView = findViewById(R.id.header_drift_units);
        }
        catch (Exception ignored) { /* Suppress Error */ }

        // Imperial units are the default until setMetric(true) is called.
        setUnitsImperial(context);

        String seconds = context.getString(R.string.time_icon);
        timeUnitsView.setUnits(seconds);
    }

    /**
     * Shows the enum constant's name as the units label, so the label text follows the AngularUnit
     * constant names.
     */
    public void setAngularDriftUnits(AngularUnit iUnit){
        angularDriftUnitsView.setUnits(iUnit.name());
    }

    public void setAngularPathUnits(AngularUnit iUnit){
        angularPathUnitsView.setUnits(iUnit.name());
    }

    /**
     * true selects metric labels and false imperial; every call rewrites all range, length,
     * velocity and energy columns.
     */
    public void setMetric(boolean metric) {
        Context context = getContext();
        if (metric) setUnitsMetric(context);
        else setUnitsImperial(context);
    }

    /**
     * Range shows the yard string; elevation, windage, drop, drift and the momentum column all use
     * the inch string, while velocity and energy use their own strings.
     */
    private void setUnitsImperial(Context context) {
        String yards = context.getString(R.string.yard_icon);
        rangeUnitsView.setUnits(yards);
        String inches = context.getString(R.string.inch_icon);
        elevationUnitsView.setUnits(inches);
        windageUnitsView.setUnits(inches);

        String feetPerSecond = context.getString(R.string.velocity_icon_ips);
        velocityUnitsView.setUnits(feetPerSecond);

        String foot_pound = context.getString(R.string.energy_icon_lbs);
        energyUnitsView.setUnits(foot_pound);
        momentumUnitsView.setUnits(inches);
        dropUnitsView.setUnits(inches);
        driftUnitsView.setUnits(inches);
    }

    /**
     * Same columns as setUnitsImperial, with meters for range and centimeters for the length
     * columns, so switching modes in either direction overwrites every label the other mode set.
     */
    private void setUnitsMetric(Context context) {
        /*
        Setting Metric unit values
         */
        String meters = context.getString(R.string.meter_icon);
        rangeUnitsView.setUnits(meters);
        String centimeters = context.getString(R.string.centimeter_icon);
        elevationUnitsView.setUnits(centimeters);
        windageUnitsView.setUnits(centimeters);

        String metersPerSecond = context.getString(R.string.velocity_icon_mps);
        velocityUnitsView.setUnits(metersPerSecond);

        String joule = context.getString(R.string.energy_icon_j);
        energyUnitsView.setUnits(joule);
        momentumUnitsView.setUnits(centimeters);
        dropUnitsView.setUnits(centimeters);
        driftUnitsView.setUnits(centimeters);
    }

}
