/*
 * Holds a history LiveData that getHistory creates on first call, plus four wind and atmosphere
 * fields that stay null until assigned directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ZeroViewModel extends ViewModel {
    public MutableLiveData history;
    public MutableLiveData windSpeed;
    public MutableLiveData windAngle;
    public MutableLiveData elevation;
    public MutableLiveData temperature;

    public final MutableLiveData getHistory() {
        if (history == null)
            history = new MutableLiveData();

        return history;
    }

}
