/*
 * Holds zero distance, wind and atmosphere LiveData with no getters, so each field stays null
 * until assigned directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SettingsViewModel extends ViewModel {
    public MutableLiveData zeroDistance;
    public MutableLiveData windSpeed;
    public MutableLiveData windAngle;
    public MutableLiveData elevation;
    public MutableLiveData temperature;
    public MutableLiveData pressure;
}
