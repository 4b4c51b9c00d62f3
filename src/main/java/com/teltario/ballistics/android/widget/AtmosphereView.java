/*
 * Compound view that inflates the atmosphere layout into itself and keeps references to its
 * temperature, pressure, reference atmosphere, humidity, altitude and barometric text views and
 * its altitude icon. Callers fill these with preformatted strings. The constructor finds the
 * children once. Each text setter then skips a null value or a child that was not found, so a
 * failed inflation leaves the view blank and the setters do not throw.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.styleable.AttrStyleables;

import app.ballistics.widget.BaseLayoutView;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AtmosphereView extends BaseLayoutView {

    public TextView temperatureView;
    public TextView temperatureUnitsView;
    public TextView pressureUnitsView;
    public TextView pressureView;
    public TextView referenceAtmosphereView;
    public TextView humidityView;
    public TextView altitudeView;
    public TextView altitudeUnitsView;
    public TextView barometricLocusView;
    public ImageView altitudeIcon;

    public AtmosphereView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation errors are swallowed; the lookups below then return null, and the matching
        // setters do nothing.
        try { inflate(getContext(), getLayoutXmlId(), this); }
        catch (Exception ignored) { /* Suppress Error */ }

        // The styled array is recycled in the finally block, so it is released even if a lookup
        // throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyleables.ATMOSPHERE_VIEW, 0, 0);
        try {
            temperatureView = findViewById(R.id.atmosphere_temp_value);
            temperatureUnitsView = findViewById(R.id.atmosphere_temp_units);

            pressureView = findViewById(R.id.atmosphere_pressure_value);
            pressureUnitsView = findViewById(R.id.atmosphere_pressure_units);

            referenceAtmosphereView = findViewById(R.id.atmosphere_reference_model);

            humidityView = findViewById(R.id.atmosphere_humidity_value);

            altitudeView = findViewById(R.id.atmosphere_altitude_value);
            altitudeUnitsView = findViewById(R.id.atmosphere_altitude_units);
            barometricLocusView = findViewById(R.id.atmosphere_barometer_locus);
            altitudeIcon = findViewById(R.id.atmosphere_altitude_icon);
        }
        catch (Exception ignored) { /* Suppress EXCEPTION */ }
        finally { ta.recycle(); }
    }

    /**
     * The constructor calls this, so a subclass override runs before the subclass's own fields are
     * initialized and must not depend on them.
     */
    public int getLayoutXmlId(){ return R.layout.atmosphere_layout; }

    public void setAltitude(String altitude){
        if (altitude != null && altitudeView != null) altitudeView.setText(altitude);
    }

    public void setAltitudeUnits(String altitudeUnits){
        if (altitudeUnits != null && altitudeUnitsView != null) altitudeUnitsView.setText(altitudeUnits);
    }

    /**
     * INVISIBLE, not GONE, keeps the altitude row's space in the layout so neighbouring views do
     * not shift. Unlike the text setters, this method assumes the icon and both altitude views
     * were found.
     */
    public void setAltitudeVisibility(boolean visible){
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        altitudeIcon.setVisibility(visibility);
        altitudeView.setVisibility(visibility);
        altitudeUnitsView.setVisibility(visibility);
    }

    public void setBarometricLocus(String pressureLocus) {
        if (pressureLocus != null && barometricLocusView != null) barometricLocusView.setText(pressureLocus);
    }

    public void setHumidity(String humidity) {
        if (humidity != null && humidityView != null) humidityView.setText(humidity);
    }

    public void setPressure(String pressure){
        if (pressure != null && pressureView != null) pressureView.setText(pressure);
    }

    public void setPressureUnits(String pressureUnits){
        if (pressureUnits != null && pressureUnitsView != null) pressureUnitsView.setText(pressureUnits);
    }

    public void setReferenceAtmosphere(String atmosphere) {
        if (atmosphere != null && referenceAtmosphereView != null) referenceAtmosphereView.setText(atmosphere);
    }

    /**
     * Like the other setters, a null value keeps the text already shown.
     */
    public void setTemperature(String temperature){
        if (temperature != null && temperatureView != null) temperatureView.setText(temperature);
    }

    public void setTemperatureUnits(String temperatureUnits){
        if (temperatureUnits != null && temperatureUnitsView != null) temperatureUnitsView.setText(temperatureUnits);
    }

}
