/*
 * Feeds observed values into the spin-drift screen: selector 0 sets a result label from a String,
 * 1 syncs the mode switch from a Boolean, and any other selector sets the diameter selector from a
 * Double.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.SpinDriftActivity;

public final class SpinDriftObserver
  implements Observer
{
  public final int selector;
  public final SpinDriftActivity activity;
  
  public SpinDriftObserver(SpinDriftActivity activity, int selector)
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
      activity.resultFourLabel.setText((String) obj);
      return;
    case 1:
    {
      Boolean checked = (Boolean) obj;
      // Only a differing state is applied to the switch.
      if (activity.modeSwitch.isChecked() != checked.booleanValue()) {
        activity.modeSwitch.setChecked(checked);
      }
      return;
    }
    default:
    {
      Double value = (Double) obj;
      // Values within 0.0001 of the current diameter count as equal and are not written.
      if (Math.abs(value.doubleValue() - activity.diameterSelector.getValue()) > 0.0001) {
        activity.diameterSelector.setValue(value);
      }
      return;
    }
    }
  }
}
