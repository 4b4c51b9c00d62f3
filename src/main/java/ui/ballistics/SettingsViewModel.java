package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * Holds only public fields with no getters, so each stays null until something assigns it.
 */
public class SettingsViewModel extends ViewModel {
    public y_2 zeroDistance;
    public y_2 windSpeed;
    public y_2 windAngle;
    public y_2 elevation;
    public y_2 temperature;
    public y_2 pressure;
}
