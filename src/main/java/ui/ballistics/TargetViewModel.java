/*
 * Holds nine target-related LiveData fields, from distance and size to hit chance and range
 * estimate. None has a getter, so each field is null until assigned directly.
 */
package ui.ballistics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class TargetViewModel extends ViewModel {

    public MutableLiveData distance;
    public MutableLiveData targetHeight;
    public MutableLiveData targetWidth;
    public MutableLiveData targetSpeed;
    public MutableLiveData angle;
    public MutableLiveData leadDistance;
    public MutableLiveData hitZone;
    public MutableLiveData hitChance;
    public MutableLiveData rangeEstimate;

}
