/*
 * Observes one atmosphere LiveData per instance and copies it into the widget for its selector.
 * Humidity goes to both its selector and the hygro-thermometer, pressure to its selector, and the
 * reference to its spinner. Each widget is set only when it differs.
 */
package app.ballistics.ui;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.AtmosphereActivity;

/**
 * Pushes the atmosphere screen's LiveData values into its widgets, each only when it differs.
 * Selector 0 takes the humidity (Integer), 1 the pressure (Double), any other value the pressure
 * reference position (Integer).
 */
public final class SensorObserver
  implements Observer
{
  public final int selector;
  public final AtmosphereActivity activity;

  public SensorObserver(AtmosphereActivity activity, int selector)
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
      // Humidity is shown in two places, and each is checked and set separately.
      if ((int) activity.humiditySelector.getValue() != value.intValue()) {
        activity.humiditySelector.setValue(value.intValue());
      }
      if (activity.hygroThermoMeter.getHumidity() != value.intValue()) {
        activity.hygroThermoMeter.setHumidity(value);
      }
      return;
    }
    case 1:
    {
      Double value = (Double) obj;
      // Pressure is a double, so it is compared with a tolerance: 29.92 against 29.92005 differs
      // by 0.00005 and is left alone.
      if (Math.abs(activity.pressureSelector.getValue() - value.doubleValue()) > 0.0001) {
        activity.pressureSelector.setValue(value);
      }
      return;
    }
    default:
    {
      Integer value = (Integer) obj;
      if (activity.referenceSpinner.getSelectedItemPosition() != value.intValue()) {
        activity.referenceSpinner.setSelection(value);
      }
      return;
    }
    }
  }
}
