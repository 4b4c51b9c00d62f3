package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

public class ZeroViewModel extends ViewModel {
    public y_2 history;
    public y_2 windSpeed;
    public y_2 windAngle;
    public y_2 elevation;
    public y_2 temperature;

    /**
     * Creates history on first call and returns that same instance afterward.
     */
    public final y_2 getHistory() {
        if (history == null)
            history = new y_2();

        return history;
    }

}
