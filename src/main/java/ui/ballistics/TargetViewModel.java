package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * Only public fields; each is null until assigned from outside.
 */
public class TargetViewModel extends ViewModel {

    public y_2 distance;
    public y_2 targetHeight;
    public y_2 targetWidth;
    public y_2 targetSpeed;
    public y_2 angle;
    public y_2 leadDistance;
    public y_2 hitZone;
    public y_2 hitChance;
    public y_2 rangeEstimate;

}
