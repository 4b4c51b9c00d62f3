/*
 * Holds three wind correction LiveData and a wind speed field. getWindA, getWindB and getWindC
 * create their field on first call and return the same instance afterwards. windSpeed stays null
 * unless set directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class WindViewModel extends ViewModel {
    public MutableLiveData windCorrectionA;
    public MutableLiveData windCorrectionB;
    public MutableLiveData windCorrectionC;
    public MutableLiveData windSpeed;

    public final MutableLiveData getWindA() {
        if (windCorrectionA == null)
            windCorrectionA = new MutableLiveData();

        return windCorrectionA;
    }

    public final MutableLiveData getWindB() {
        if (windCorrectionB == null)
            windCorrectionB = new MutableLiveData();

        return windCorrectionB;
    }

    public final MutableLiveData getWindC() {
        if (windCorrectionC == null)
            windCorrectionC = new MutableLiveData();

        return windCorrectionC;
    }

}
