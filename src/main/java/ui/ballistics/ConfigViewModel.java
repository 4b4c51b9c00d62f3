/*
 * Holds wind speed and direction LiveData, both null until assigned directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ConfigViewModel extends ViewModel {
    public MutableLiveData windSpeed;
    public MutableLiveData windDirection;

}
