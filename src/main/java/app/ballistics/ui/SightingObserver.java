/*
 * Applies observed values to the sighting screen, with the selector given at construction choosing
 * the target: 0 takes a Boolean for the zero switch, 1 to 3 take Strings copied into text views,
 * and any other selector takes a Double for the zero range selector.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.SightingActivity;

public final class SightingObserver
  implements Observer
{
  public final int selector;
  public final SightingActivity activity;
  
  public SightingObserver(SightingActivity activity, int selector)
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
      Boolean checked = (Boolean) obj;
      if (activity.zeroSwitch.isChecked() != checked.booleanValue()) {
        activity.zeroSwitch.setChecked(checked);
      }
      return;
    }
    case 1:
      activity.fieldTwoLabel.setText((String) obj);
      return;
    case 2:
      activity.fieldSixValue.setText((String) obj);
      return;
    case 3:
      activity.valueFourLabel.setText((String) obj);
      return;
    default:
    {
      Double value = (Double) obj;
      // Differences of 0.0001 or less are ignored, e.g. a selector at 100.0 and a value of
      // 100.00005 cause no setValue.
      if (Math.abs(activity.zeroRangeSelector.getValue() - value.doubleValue()) > 0.0001) {
        activity.zeroRangeSelector.setValue(value);
      }
      return;
    }
    }
  }
}
