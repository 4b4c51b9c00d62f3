/*
 * Observes one atmosphere LiveData per instance and copies its Integer into the matching selector
 * or spinner. A temperature also goes to the hygro-thermometer dial after conversion. Each widget
 * is set only when its shown value differs, which skips redundant sets.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.AtmosphereActivity;

/**
 * Pushes the atmosphere screen's LiveData values into its widgets, each only when it differs.
 * Selector 0 takes the temperature in the screen's units, 1 the altitude, any other value the
 * atmosphere model position; all are Integers.
 */
public final class ReadingObserver
  implements Observer
{
  public final int selector;
  public final AtmosphereActivity activity;

  public ReadingObserver(AtmosphereActivity activity, int selector)
  {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj)
  {
    // Every selector expects an Integer; any other type fails with a ClassCastException here.
    int value = ((Integer) obj).intValue();
    switch (selector)
    {
    case 0:
    {
      if ((int) activity.temperatureSelector.getValue() != value) {
        activity.temperatureSelector.setValue(value);
      }
      // The dial is scaled in degrees Celsius.
      int celsius = activity.state.isMetric ? value : (int) Math.round((value - 32) * 5.0 / 9.0);
      if (activity.hygroThermoMeter.getTemperature() != celsius) {
        activity.hygroThermoMeter.setTemperature(celsius);
      }
      return;
    }
    case 1:
    {
      if ((int) activity.altitudeSelector.getValue() != value) {
        activity.altitudeSelector.setValue(value);
      }
      return;
    }
    default:
    {
      if (activity.modelSpinner.getSelectedItemPosition() != value) {
        activity.modelSpinner.setSelection(value);
      }
      return;
    }
    }
  }
}
