/*
 * Keeps the shot-angle selectors and the inclinometer in step with observed values. The selector
 * chosen at construction fixes which widgets onChanged writes, and each write is skipped when the
 * widget already shows the value, so repeated equal values change nothing.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.ShotAnglesActivity;

/**
 * Pushes LiveData values into the shot-angle widgets. Selector 0 drives the line of sight and the
 * inclinometer; any other value drives the latitude.
 */
public final class ShotAnglesObserver
  implements Observer
{
  public final int selector;
  public final ShotAnglesActivity activity;
  
  public ShotAnglesObserver(ShotAnglesActivity activity, int selector)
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
      // The selector and the inclinometer are checked separately, so one can be updated while the
      // other already matches.
      if ((int) activity.lineOfSightSelector.getValue() != value.intValue()) {
        activity.lineOfSightSelector.setValue(value.intValue());
      }
      if (activity.inclinometer.getLoSAngle() != value.intValue()) {
        activity.inclinometer.setLoSAngle(value);
      }
      return;
    }
    default:
    {
      // Both branches need a non-null Integer; another type fails the cast and null fails the
      // unboxing.
      Integer value = (Integer) obj;
      if ((int) activity.latitudeSelector.getValue() != value.intValue()) {
        activity.latitudeSelector.setValue(value.intValue());
      }
      return;
    }
    }
  }
}
