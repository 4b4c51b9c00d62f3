/*
 * Holds forty LiveData fields for the main console and one getter per field. Getter names don't
 * follow field names: each getter returns one fixed field, creating it on first call. Checked one
 * by one, every field is returned by exactly one getter. A value set on a field reaches the
 * observers of whichever getter returns it. The pairing of field and getter is therefore what
 * links a writer to the screen element it fills.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The console's LiveData. UiRefreshTask sets the *Text fields directly (creating them when null);
 * MainActivity observes and sets them through the getters below.
 */
public class MainViewModel extends ViewModel {

    /**
     * Each field starts null, so reading one directly before its getter or a writer has created it
     * gives null.
     */
    public MutableLiveData projectileNameText;
    public MutableLiveData azimuthText;
    public MutableLiveData referenceAtmosphereText;
    public MutableLiveData barometricLocusText;
    public MutableLiveData projectileWeightUnitsText;
    public MutableLiveData muzzleVelocityUnitsText;
    /**
     * The raw MutableLiveData type lets any object be set, so writers and observers must agree on
     * the value type of each field.
     */
    public MutableLiveData lastElevation;
    public MutableLiveData lastWind;
    public MutableLiveData holdOver;
    public MutableLiveData holdUnder;
    public MutableLiveData holdLeft;
    public MutableLiveData holdRight;
    public MutableLiveData targetSize;
    public MutableLiveData targetSpeed;
    public MutableLiveData timeOfFlight;
    public MutableLiveData stabilityIndex;
    public MutableLiveData spinDrift;
    public MutableLiveData zeroRangeText;
    public MutableLiveData windSpeed;
    public MutableLiveData windAngle;
    public MutableLiveData altitudeText;
    public MutableLiveData temperatureText;
    public MutableLiveData pressureText;
    public MutableLiveData humidityText;
    public MutableLiveData muzzleVelocityText;
    public MutableLiveData ballisticCoefficientText;
    public MutableLiveData projectileWeightText;
    public MutableLiveData dragModelText;
    public MutableLiveData zeroRangeUnitsText;
    public MutableLiveData scopeHeightText;
    public MutableLiveData scopeClicks;
    public MutableLiveData scopeHeightUnitsText;
    public MutableLiveData altitudeUnitsText;
    public MutableLiveData slopeText;
    public MutableLiveData unitSystem;
    public MutableLiveData calculationMethodText;
    public MutableLiveData offsetX;
    public MutableLiveData offsetY;
    public MutableLiveData pressureUnitsText;
    public MutableLiveData temperatureUnitsText;

    // Each getter creates its field on first use, so observers registered in MainActivity.onCreate and the
    // values UiRefreshTask sets later meet in the same LiveData.
    public final MutableLiveData getWindSpeedValue() {
        return windSpeed != null ? windSpeed : (windSpeed = new MutableLiveData());
    }

    /**
     * The wind speed unit is held in unitSystem.
     */
    public final MutableLiveData getWindSpeedUnit() {
        return unitSystem != null ? unitSystem : (unitSystem = new MutableLiveData());
    }

    public final MutableLiveData getWindDirectionValue() {
        return windAngle != null ? windAngle : (windAngle = new MutableLiveData());
    }

    /**
     * The wind direction unit is held in slopeText.
     */
    public final MutableLiveData getWindDirectionUnit() {
        return slopeText != null ? slopeText : (slopeText = new MutableLiveData());
    }

    public final MutableLiveData getProjectileValue() {
        return azimuthText != null ? azimuthText : (azimuthText = new MutableLiveData());
    }

    public final MutableLiveData getProjectileUnit() {
        return temperatureText != null ? temperatureText : (temperatureText = new MutableLiveData());
    }

    /**
     * The altitude value and unit are held in temperatureUnitsText and pressureText.
     */
    public final MutableLiveData getAltitudeValue() {
        return temperatureUnitsText != null ? temperatureUnitsText : (temperatureUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getAltitudeUnit() {
        return pressureText != null ? pressureText : (pressureText = new MutableLiveData());
    }

    /**
     * The air pressure value and unit are held in pressureUnitsText and referenceAtmosphereText.
     */
    public final MutableLiveData getAirPressureValue() {
        return pressureUnitsText != null ? pressureUnitsText : (pressureUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getAirPressureUnit() {
        return referenceAtmosphereText != null ? referenceAtmosphereText : (referenceAtmosphereText = new MutableLiveData());
    }

    /**
     * The angle value and unit are held in humidityText and altitudeText.
     */
    public final MutableLiveData getAngleValue() {
        return humidityText != null ? humidityText : (humidityText = new MutableLiveData());
    }

    public final MutableLiveData getAngleUnit() {
        return altitudeText != null ? altitudeText : (altitudeText = new MutableLiveData());
    }

    public final MutableLiveData getSightingValue() {
        return altitudeUnitsText != null ? altitudeUnitsText : (altitudeUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getSightingUnit() {
        return barometricLocusText != null ? barometricLocusText : (barometricLocusText = new MutableLiveData());
    }

    /**
     * These seven getters cover the elevation block: label, header, unit, value, top value, top
     * unit and top span. The next seven mirror them for windage with the bottom value, unit and
     * span. Header and unit texts sit on holdOver and holdUnder for elevation and on holdLeft and
     * holdRight for windage.
     */
    public final MutableLiveData getLabelText() {
        return lastElevation != null ? lastElevation : (lastElevation = new MutableLiveData());
    }

    public final MutableLiveData getHeaderText() {
        return holdOver != null ? holdOver : (holdOver = new MutableLiveData());
    }

    public final MutableLiveData getUnitText() {
        return holdUnder != null ? holdUnder : (holdUnder = new MutableLiveData());
    }

    /**
     * The elevation value lives in offsetY, and getWindageValue's counterpart lives in offsetX.
     */
    public final MutableLiveData getElevationValue() {
        return offsetY != null ? offsetY : (offsetY = new MutableLiveData());
    }

    public final MutableLiveData getTopValue() {
        return scopeClicks != null ? scopeClicks : (scopeClicks = new MutableLiveData());
    }

    public final MutableLiveData getTopUnit() {
        return targetSize != null ? targetSize : (targetSize = new MutableLiveData());
    }

    /**
     * The top span is held in timeOfFlight and the bottom span in spinDrift.
     */
    public final MutableLiveData getTopValueSpan() {
        return timeOfFlight != null ? timeOfFlight : (timeOfFlight = new MutableLiveData());
    }

    public final MutableLiveData getWindageLabelText() {
        return lastWind != null ? lastWind : (lastWind = new MutableLiveData());
    }

    public final MutableLiveData getWindageHeaderText() {
        return holdLeft != null ? holdLeft : (holdLeft = new MutableLiveData());
    }

    public final MutableLiveData getWindageUnitText() {
        return holdRight != null ? holdRight : (holdRight = new MutableLiveData());
    }

    public final MutableLiveData getWindageValue() {
        return offsetX != null ? offsetX : (offsetX = new MutableLiveData());
    }

    public final MutableLiveData getBottomValue() {
        return targetSpeed != null ? targetSpeed : (targetSpeed = new MutableLiveData());
    }

    public final MutableLiveData getBottomUnit() {
        return stabilityIndex != null ? stabilityIndex : (stabilityIndex = new MutableLiveData());
    }

    public final MutableLiveData getBottomValueSpan() {
        return spinDrift != null ? spinDrift : (spinDrift = new MutableLiveData());
    }

    /**
     * The remaining getters feed the tile texts. Each value and unit pair again sits on fields
     * named for other quantities, such as the top tile on projectileNameText and
     * projectileWeightText.
     */
    public final MutableLiveData getTopTileValueText() {
        return projectileNameText != null ? projectileNameText : (projectileNameText = new MutableLiveData());
    }

    public final MutableLiveData getTopTileUnitText() {
        return projectileWeightText != null ? projectileWeightText : (projectileWeightText = new MutableLiveData());
    }

    public final MutableLiveData getAtmosphereValueText() {
        return projectileWeightUnitsText != null ? projectileWeightUnitsText : (projectileWeightUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getWindageTopTileValueText() {
        return muzzleVelocityText != null ? muzzleVelocityText : (muzzleVelocityText = new MutableLiveData());
    }

    public final MutableLiveData getWindageTopTileUnitText() {
        return muzzleVelocityUnitsText != null ? muzzleVelocityUnitsText : (muzzleVelocityUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getWindageValueText() {
        return ballisticCoefficientText != null ? ballisticCoefficientText : (ballisticCoefficientText = new MutableLiveData());
    }

    /**
     * The angle bottom tile uses dragModelText and calculationMethodText.
     */
    public final MutableLiveData getAngleBottomTileValueText() {
        return dragModelText != null ? dragModelText : (dragModelText = new MutableLiveData());
    }

    public final MutableLiveData getAngleBottomTileUnitText() {
        return calculationMethodText != null ? calculationMethodText : (calculationMethodText = new MutableLiveData());
    }

    /**
     * The slope angle value is held in zeroRangeText, and the windage bottom tile in
     * zeroRangeUnitsText and scopeHeightText.
     */
    public final MutableLiveData getSlopeAngleValueText() {
        return zeroRangeText != null ? zeroRangeText : (zeroRangeText = new MutableLiveData());
    }

    public final MutableLiveData getWindageBottomTileValueText() {
        return zeroRangeUnitsText != null ? zeroRangeUnitsText : (zeroRangeUnitsText = new MutableLiveData());
    }

    public final MutableLiveData getWindageBottomTileUnitText() {
        return scopeHeightText != null ? scopeHeightText : (scopeHeightText = new MutableLiveData());
    }

    /**
     * The lookup value is held in scopeHeightUnitsText, the last field to get a getter.
     */
    public final MutableLiveData getLookupValueText() {
        return scopeHeightUnitsText != null ? scopeHeightUnitsText : (scopeHeightUnitsText = new MutableLiveData());
    }
}
