/*
 * Six raw-typed MutableLiveData slots, so their values are unchecked. An instance obtained through
 * a ViewModelProvider outlives its owner's configuration changes.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Only public fields; each is null until assigned from outside.
 */
public class SpinDriftViewModel extends ViewModel {

    public MutableLiveData magnification;
    public MutableLiveData sightHeight;
    public MutableLiveData reticleScale;
    public MutableLiveData focusDistance;
    public MutableLiveData illumination;
    public MutableLiveData eyeRelief;

}
