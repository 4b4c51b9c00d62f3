package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * Plain holder of public fields with no getters. Every field is null until assigned from outside,
 * and nothing here creates them lazily.
 */
public class MainViewModel extends ViewModel {

    public y_2 profileName;
    public y_2 profileIndex;
    public y_2 profileCount;
    public y_2 profileSelected;
    public y_2 shotCount;
    public y_2 lastShot;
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
    public y_2 zeroDistance;
    public y_2 windSpeed;
    public y_2 windAngle;
    public y_2 elevation;
    public y_2 temperature;
    public y_2 pressure;
    public y_2 humidity;
    public y_2 muzzleVelocity;
    public y_2 ballisticCoefficient;
    public y_2 bulletWeight;
    public y_2 twistRate;
    public y_2 targetDistance;
    public y_2 sightHeight;
    public y_2 scopeClicks;
    public y_2 clickValue;
    public y_2 rangeStep;
    public y_2 angleStep;
    public y_2 unitSystem;
    public y_2 displayMode;
    public y_2 offsetX;
    public y_2 offsetY;
    public y_2 lightLevel;
    public y_2 zoomLevel;


}
