/*
 * Holds chart inputs and two data series as LiveData. Only the series have getters, which create
 * them on first call and return the same instance afterwards. The six input fields stay null
 * unless assigned directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ChartViewModel extends ViewModel {
    public MutableLiveData windSpeed;
    public MutableLiveData windAngle;
    public MutableLiveData elevation;
    public MutableLiveData temperature;
    public MutableLiveData pressure;
    public MutableLiveData humidity;

    public MutableLiveData seriesA;
    public MutableLiveData seriesB;

    public final MutableLiveData getSeriesA() {
        if (this.seriesA == null)
            this.seriesA = new MutableLiveData();

        return this.seriesA;
    }

    public final MutableLiveData getSeriesB() {
        if (this.seriesB == null)
            this.seriesB = new MutableLiveData();

        return this.seriesB;
    }
}
