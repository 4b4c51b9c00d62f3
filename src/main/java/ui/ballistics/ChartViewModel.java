package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

public class ChartViewModel extends ViewModel {
    public y_2 windSpeed;
    public y_2 windAngle;
    public y_2 elevation;
    public y_2 temperature;
    public y_2 pressure;
    public y_2 humidity;

    public y_2 seriesA;
    public y_2 seriesB;

    /**
     * Created on first call, and the same instance is returned afterward. Reading seriesA directly
     * can still give null.
     */
    public final y_2 getSeriesA() {
        if (this.seriesA == null)
            this.seriesA = new y_2();

        return this.seriesA;
    }

    public final y_2 getSeriesB() {
        if (this.seriesB == null)
            this.seriesB = new y_2();

        return this.seriesB;
    }
}
