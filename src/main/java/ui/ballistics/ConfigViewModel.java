package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * Only public fields; each is null until assigned from outside.
 */
public class ConfigViewModel extends ViewModel {
    public y_2 windSpeed;
    public y_2 windDirection;

}
