package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

public class WindViewModel extends ViewModel {
    public y_2 windCorrectionA;
    public y_2 windCorrectionB;
    public y_2 windCorrectionC;
    public y_2 windSpeed;

    /**
     * Each getter creates its field on first call and returns it afterward. windSpeed has no such
     * getter and can stay null.
     */
    public final y_2 getWindA() {
        if (windCorrectionA == null)
            windCorrectionA = new y_2();

        return windCorrectionA;
    }

    public final y_2 getWindB() {
        if (windCorrectionB == null)
            windCorrectionB = new y_2();

        return windCorrectionB;
    }

    public final y_2 getWindC() {
        if (windCorrectionC == null)
            windCorrectionC = new y_2();

        return windCorrectionC;
    }

}
