/*
 * Copies LiveData values from the shot-angle screen back into its widgets. Each instance is fixed
 * to one selector at construction, and onChanged routes every value to that selector's widgets,
 * writing only when a widget differs from the incoming value.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.ShotAnglesActivity;

/**
 * Selector 0 expects an Integer for the azimuth selector and aim direction. Any other selector
 * expects a Boolean for the Coriolis switch.
 */
public final class ShotAnglesAimObserver
  implements Observer
{
  public final int selector;
  public final ShotAnglesActivity activity;
  
  public ShotAnglesAimObserver(ShotAnglesActivity activity, int selector)
  {
    this.selector = selector;
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(Object obj)
  {
    switch (selector)
    {
    case 0:
    {
      Integer value = (Integer) obj;
      // The (int) cast drops any fractional part of the selector reading, so a reading of 45.9
      // counts as matching 45 and is left alone.
      if ((int) activity.azimuthSelector.getValue() != value.intValue()) {
        activity.azimuthSelector.setValue(value.intValue());
      }
      if (activity.aimDirectionIndicator.getAimDirection() != value.intValue()) {
        activity.aimDirectionIndicator.setAimDirection(value);
      }
      return;
    }
    default:
    {
      Boolean checked = (Boolean) obj;
      if (checked.booleanValue() != activity.coriolisSwitch.isChecked()) {
        activity.coriolisSwitch.setChecked(checked);
      }
      return;
    }
    }
  }
}
