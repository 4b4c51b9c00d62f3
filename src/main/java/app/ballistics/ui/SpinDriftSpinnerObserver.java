/*
 * Keeps the spin-drift direction spinner and the bullet length and twist rate selectors in line
 * with observed values. Each instance serves the one selector given at construction and leaves a
 * widget alone when it already holds the value.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.SpinDriftActivity;

/**
 * Selector 0 takes an Integer position; 1 and others take Doubles for bullet length and twist rate.
 */
public final class SpinDriftSpinnerObserver
  implements Observer
{
  public final int selector;
  public final SpinDriftActivity activity;
  
  public SpinDriftSpinnerObserver(SpinDriftActivity activity, int selector)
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
      Integer position = (Integer) obj;
      // The spinner is reselected only when the position differs, so a matching position keeps the
      // current selection as it is.
      if (position.intValue() != activity.directionSpinner.getSelectedItemPosition()) {
        activity.directionSpinner.setSelection(position.intValue());
      }
      return;
    }
    case 1:
    {
      Double value = (Double) obj;
      // Both Double cases ignore differences of up to 0.0001, e.g. a length of 1.2 against an
      // incoming 1.20005 is not written.
      if (Math.abs(value.doubleValue() - activity.lengthSelector.getValue()) > 0.0001) {
        activity.lengthSelector.setValue(value);
      }
      return;
    }
    default:
    {
      Double value = (Double) obj;
      if (Math.abs(value.doubleValue() - activity.twistRateSelector.getValue()) > 0.0001) {
        activity.twistRateSelector.setValue(value);
      }
      return;
    }
    }
  }
}
