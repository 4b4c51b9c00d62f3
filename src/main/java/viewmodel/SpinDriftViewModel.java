package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * Only public fields; each is null until assigned from outside.
 */
public class SpinDriftViewModel extends ViewModel {

    public y_2 magnification;
    public y_2 sightHeight;
    public y_2 reticleScale;
    public y_2 focusDistance;
    public y_2 illumination;
    public y_2 eyeRelief;

}
