/*
 * Routes observed values to the sighting screen's readout labels and its scope height selector,
 * one target per observer, chosen by the selector passed to the constructor.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.SightingActivity;

/**
 * Selectors 0 to 2 set label text from Strings. Any other selector takes a Double for the scope
 * height selector.
 */
public final class SightingReadoutObserver
  implements Observer
{
  public final int selector;
  public final SightingActivity activity;
  
  public SightingReadoutObserver(SightingActivity activity, int selector)
  {
    this.selector = selector;
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(Object obj)
  {
    switch (selector)
    {
    // The String cases write without comparing first, so each emission sets the text again even
    // when it is unchanged.
    case 0:
      activity.fieldOneLabel.setText((String) obj);
      return;
    case 1:
      activity.fieldFiveValue.setText((String) obj);
      return;
    case 2:
      activity.valueThreeLabel.setText((String) obj);
      return;
    default:
    {
      Double value = (Double) obj;
      // The gap must exceed 0.0001 before the selector is set; 2.5 against 2.50009 is left alone.
      if (Math.abs(activity.scopeHeightSelector.getValue() - value.doubleValue()) > 0.0001) {
        activity.scopeHeightSelector.setValue(value);
      }
      return;
    }
    }
  }
}
