package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * The console's LiveData. UiRefreshTask sets the *Text fields directly (creating them when null);
 * MainActivity observes and sets them through the getters below.
 */
public class MainViewModel extends ViewModel {

    public y_2 projectileNameText;
    public y_2 azimuthText;
    public y_2 referenceAtmosphereText;
    public y_2 barometricLocusText;
    public y_2 projectileWeightUnitsText;
    public y_2 muzzleVelocityUnitsText;
    public y_2 lastElevation;
    public y_2 lastWind;
    public y_2 holdOver;
    public y_2 holdUnder;
    public y_2 holdLeft;
    public y_2 holdRight;
    public y_2 targetSize;
    public y_2 targetSpeed;
    public y_2 timeOfFlight;
    public y_2 stabilityIndex;
    public y_2 spinDrift;
    public y_2 zeroRangeText;
    public y_2 windSpeed;
    public y_2 windAngle;
    public y_2 altitudeText;
    public y_2 temperatureText;
    public y_2 pressureText;
    public y_2 humidityText;
    public y_2 muzzleVelocityText;
    public y_2 ballisticCoefficientText;
    public y_2 projectileWeightText;
    public y_2 dragModelText;
    public y_2 zeroRangeUnitsText;
    public y_2 scopeHeightText;
    public y_2 scopeClicks;
    public y_2 scopeHeightUnitsText;
    public y_2 altitudeUnitsText;
    public y_2 slopeText;
    public y_2 unitSystem;
    public y_2 calculationMethodText;
    public y_2 offsetX;
    public y_2 offsetY;
    public y_2 pressureUnitsText;
    public y_2 temperatureUnitsText;

    // Each getter creates its field on first use, so observers registered in MainActivity.onCreate and the
    // values UiRefreshTask sets later meet in the same LiveData.
    public final y_2 getWindSpeedValue() {
        return windSpeed != null ? windSpeed : (windSpeed = new y_2());
    }

    public final y_2 getWindSpeedUnit() {
        return unitSystem != null ? unitSystem : (unitSystem = new y_2());
    }

    public final y_2 getWindDirectionValue() {
        return windAngle != null ? windAngle : (windAngle = new y_2());
    }

    public final y_2 getWindDirectionUnit() {
        return slopeText != null ? slopeText : (slopeText = new y_2());
    }

    public final y_2 getProjectileValue() {
        return azimuthText != null ? azimuthText : (azimuthText = new y_2());
    }

    public final y_2 getProjectileUnit() {
        return temperatureText != null ? temperatureText : (temperatureText = new y_2());
    }

    public final y_2 getAltitudeValue() {
        return temperatureUnitsText != null ? temperatureUnitsText : (temperatureUnitsText = new y_2());
    }

    public final y_2 getAltitudeUnit() {
        return pressureText != null ? pressureText : (pressureText = new y_2());
    }

    public final y_2 getAirPressureValue() {
        return pressureUnitsText != null ? pressureUnitsText : (pressureUnitsText = new y_2());
    }

    public final y_2 getAirPressureUnit() {
        return referenceAtmosphereText != null ? referenceAtmosphereText : (referenceAtmosphereText = new y_2());
    }

    public final y_2 getAngleValue() {
        return humidityText != null ? humidityText : (humidityText = new y_2());
    }

    public final y_2 getAngleUnit() {
        return altitudeText != null ? altitudeText : (altitudeText = new y_2());
    }

    public final y_2 getSightingValue() {
        return altitudeUnitsText != null ? altitudeUnitsText : (altitudeUnitsText = new y_2());
    }

    public final y_2 getSightingUnit() {
        return barometricLocusText != null ? barometricLocusText : (barometricLocusText = new y_2());
    }

    public final y_2 getLabelText() {
        return lastElevation != null ? lastElevation : (lastElevation = new y_2());
    }

    public final y_2 getHeaderText() {
        return holdOver != null ? holdOver : (holdOver = new y_2());
    }

    public final y_2 getUnitText() {
        return holdUnder != null ? holdUnder : (holdUnder = new y_2());
    }

    public final y_2 getElevationValue() {
        return offsetY != null ? offsetY : (offsetY = new y_2());
    }

    public final y_2 getTopValue() {
        return scopeClicks != null ? scopeClicks : (scopeClicks = new y_2());
    }

    public final y_2 getTopUnit() {
        return targetSize != null ? targetSize : (targetSize = new y_2());
    }

    public final y_2 getTopValueSpan() {
        return timeOfFlight != null ? timeOfFlight : (timeOfFlight = new y_2());
    }

    public final y_2 getWindageLabelText() {
        return lastWind != null ? lastWind : (lastWind = new y_2());
    }

    public final y_2 getWindageHeaderText() {
        return holdLeft != null ? holdLeft : (holdLeft = new y_2());
    }

    public final y_2 getWindageUnitText() {
        return holdRight != null ? holdRight : (holdRight = new y_2());
    }

    public final y_2 getWindageValue() {
        return offsetX != null ? offsetX : (offsetX = new y_2());
    }

    public final y_2 getBottomValue() {
        return targetSpeed != null ? targetSpeed : (targetSpeed = new y_2());
    }

    public final y_2 getBottomUnit() {
        return stabilityIndex != null ? stabilityIndex : (stabilityIndex = new y_2());
    }

    public final y_2 getBottomValueSpan() {
        return spinDrift != null ? spinDrift : (spinDrift = new y_2());
    }

    public final y_2 getTopTileValueText() {
        return projectileNameText != null ? projectileNameText : (projectileNameText = new y_2());
    }

    public final y_2 getTopTileUnitText() {
        return projectileWeightText != null ? projectileWeightText : (projectileWeightText = new y_2());
    }

    public final y_2 getAtmosphereValueText() {
        return projectileWeightUnitsText != null ? projectileWeightUnitsText : (projectileWeightUnitsText = new y_2());
    }

    public final y_2 getWindageTopTileValueText() {
        return muzzleVelocityText != null ? muzzleVelocityText : (muzzleVelocityText = new y_2());
    }

    public final y_2 getWindageTopTileUnitText() {
        return muzzleVelocityUnitsText != null ? muzzleVelocityUnitsText : (muzzleVelocityUnitsText = new y_2());
    }

    public final y_2 getWindageValueText() {
        return ballisticCoefficientText != null ? ballisticCoefficientText : (ballisticCoefficientText = new y_2());
    }

    public final y_2 getAngleBottomTileValueText() {
        return dragModelText != null ? dragModelText : (dragModelText = new y_2());
    }

    public final y_2 getAngleBottomTileUnitText() {
        return calculationMethodText != null ? calculationMethodText : (calculationMethodText = new y_2());
    }

    public final y_2 getSlopeAngleValueText() {
        return zeroRangeText != null ? zeroRangeText : (zeroRangeText = new y_2());
    }

    public final y_2 getWindageBottomTileValueText() {
        return zeroRangeUnitsText != null ? zeroRangeUnitsText : (zeroRangeUnitsText = new y_2());
    }

    public final y_2 getWindageBottomTileUnitText() {
        return scopeHeightText != null ? scopeHeightText : (scopeHeightText = new y_2());
    }

    public final y_2 getLookupValueText() {
        return scopeHeightUnitsText != null ? scopeHeightUnitsText : (scopeHeightUnitsText = new y_2());
    }
}
