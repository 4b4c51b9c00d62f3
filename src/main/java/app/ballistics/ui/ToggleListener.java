/*
 * Handles checked-state changes for toggles on several screens, with kind picking the handler and
 * target holding the owning activity, view or group, cast to the type that kind expects. Kinds 0
 * and 2 copy the new state into both the shared TrajectoryConfiguration and the global Projectile,
 * recompute with updateRange and persist with save. Kind 1 either recomputes or registers for
 * results when the zero switch turns on, and clears the zero data when it turns off under a stored
 * zero lock. Kind 3 routes preference toggles to every registered PreferencesActivity, and any
 * other kind updates a ChipGroup.
 */
package app.ballistics.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import chipgroup.ChipGroup;
import com.teltario.ballistics.android.activity.PreferencesActivity;
import com.teltario.ballistics.android.activity.ShotAnglesActivity;
import com.teltario.ballistics.android.activity.SightingActivity;
import com.teltario.ballistics.android.activity.SpinDriftActivity;
import com.teltario.ballistics.android.widget.PreferenceView;

import java.util.ArrayList;

import app.ballistics.TrajectoryConfiguration;
import app.ballistics.widget.ViewListener;
import ballistics.Projectile;
import ui.ballistics.TargetViewModel;

public final class ToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  /**
   * Selects the branch in onCheckedChanged; it must match the runtime type of target or the cast
   * there throws ClassCastException.
   */
  public final int kind;
  public final KeyEvent.Callback target;
  
  public ToggleListener(KeyEvent.Callback target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onCheckedChanged(final CompoundButton button, final boolean isChecked)
  {
    final KeyEvent.Callback callback = target;
    switch (kind)
    {
    case 0:
    {
      // The configuration is saved even when the value is unchanged, while updateRange runs only
      // when the Projectile's own flag actually changes.
      TrajectoryConfiguration configuration = ((ShotAnglesActivity) callback).state;
      configuration.calculateCoriolis = isChecked;
      configuration.save();
      Projectile settings = BaseBallisticsActivity.projectile;
      // The disabled flag brackets the change and is cleared even when the value did not change.
      settings.disabled = true;
      if (isChecked != settings.calculateCoriolis)
      {
        settings.calculateCoriolis = isChecked;
        settings.updateRange();
      }
      BaseBallisticsActivity.projectile.disabled = false;
      return;
    }
    case 1:
    {
      SightingActivity activity = (SightingActivity) callback;
      // Turning on with a zero lock already stored just recomputes the values; without one, the
      // activity's self listener is registered with the model and the environment's max range is
      // set to plotTerminate.
      if (isChecked)
      {
        if (activity.state.zeroLock) {
          activity.updateComputedValues();
        } else {
          BaseBallisticsActivity.ballisticsModel.addListener(activity.self);
          BaseBallisticsActivity.environment.setMaxRange(activity.state.plotTerminate);
        }
      }
      else if (activity.state.zeroLock)
      {
        // disableUpdates and enableUpdates must stay paired around the reset.
        BaseBallisticsActivity.disableUpdates();
        // The stored zero humidity, altitude, pressure, temperature and angle are all reset to 0
        // before the Projectile drops its lock and recomputes.
        TrajectoryConfiguration configuration = activity.state;
        configuration.zeroHumidity = 0.0D;
        configuration.zeroAltitude = 0.0D;
        configuration.zeroPressure = 0.0D;
        configuration.zeroTemperature = 0.0D;
        configuration.zeroAngle = 0.0D;
        Projectile settings = BaseBallisticsActivity.projectile;
        settings.zeroLock = false;
        settings.updateRange();
        // state.zeroLock is copied from zeroSwitch rather than from isChecked; when the toggled
        // button is that switch this stores false.
        activity.state.zeroLock = activity.zeroSwitch.isChecked();
        activity.state.save();
        BaseBallisticsActivity.enableUpdates();
        // Clear every readout of the view model
        TargetViewModel viewModel = (TargetViewModel) activity.viewModel;
        // Each readout LiveData is created when still null, so the reset to an empty string always
        // has a holder, and observers attached later receive the empty value.
        if (viewModel.targetSpeed == null) {
          viewModel.targetSpeed = new MutableLiveData();
        }
        viewModel.targetSpeed.setValue("");
        if (viewModel.angle == null) {
          viewModel.angle = new MutableLiveData();
        }
        viewModel.angle.setValue("");
        if (viewModel.hitChance == null) {
          viewModel.hitChance = new MutableLiveData();
        }
        viewModel.hitChance.setValue("");
        if (viewModel.rangeEstimate == null) {
          viewModel.rangeEstimate = new MutableLiveData();
        }
        viewModel.rangeEstimate.setValue("");
        if (viewModel.hitZone == null) {
          viewModel.hitZone = new MutableLiveData();
        }
        viewModel.hitZone.setValue("");
        if (viewModel.leadDistance == null) {
          viewModel.leadDistance = new MutableLiveData();
        }
        viewModel.leadDistance.setValue("");
      }
      // Turning off without a stored zero lock changes nothing.
      return;
    }
    case 2:
    {
      SpinDriftActivity activity = (SpinDriftActivity) callback;
      // Repeating the stored state does nothing here: no recompute, no save, no text refresh.
      if (isChecked != activity.state.calculateSpinDrift)
      {
        Projectile settings = BaseBallisticsActivity.projectile;
        // Unlike kind 0, the Projectile is updated before the configuration is saved, and disabled
        // is cleared only after both.
        settings.disabled = true;
        settings.calculateSpinDrift = isChecked;
        settings.updateRange();
        TrajectoryConfiguration configuration = activity.state;
        configuration.calculateSpinDrift = isChecked;
        configuration.save();
        BaseBallisticsActivity.projectile.disabled = false;
        // The stability readout is refreshed only after updating has been cleared.
        activity.updateResultText();
      }
      return;
    }
    case 3:
    {
      PreferenceView view = (PreferenceView) callback;
      // Every registered listener is cast to PreferencesActivity, so only such activities may sit
      // in PreferenceView.listeners; each one is compared against the toggled view.
      ArrayList views = PreferenceView.listeners;
      if (views.size() > 0)
      {
        for (ViewListener listener : (ArrayList<ViewListener>) views)
        {
          PreferencesActivity activity = (PreferencesActivity) listener;
          // Each match ends with continue, so one listener handles at most one preference per
          // toggle.
          if (view == activity.unitsPreference)
          {
            BaseBallisticsActivity.disableUpdates();
            Projectile settings = BaseBallisticsActivity.projectile;
            // The metric flag goes to both the Projectile and the configuration between
            // disableUpdates and enableUpdates.
            settings.metric = isChecked;
            settings.updateRange();
            TrajectoryConfiguration configuration = activity.state;
            configuration.isMetric = isChecked;
            configuration.save();
            BaseBallisticsActivity.enableUpdates();
            continue;
          }
          if (view == activity.displayPreference)
          {
            // airgunMode is set before pejsaCurve reads the configuration, so the projectile type
            // follows the new mode; the title then adds or drops the airgun suffix.
            activity.state.airgunMode = isChecked;
            BaseBallisticsActivity.projectile.setProjectileType(BaseBallisticsActivity.pejsaCurve(activity.state));
            activity.updateTitle();
            activity.state.save();
            continue;
          }
          if (view == activity.helpPreference)
          {
            // updateHelpButton reads SHOW_HELP back, so the setting has to be stored first.
            activity.setBooleanSetting("SHOW_HELP", isChecked);
            activity.updateHelpButton();
            continue;
          }
          if (view == activity.rangeTextboxPreference)
          {
            activity.setBooleanSetting("USE_RANGE_TEXTBOX", isChecked);
            continue;
          }
          if (view == activity.orientationLockPreference)
          {
            activity.setBooleanSetting("LOCK_ORIENTATION", isChecked);
            // The landscape option is enabled only while LOCK_ORIENTATION reads true, with false
            // as the default when it is unset.
            activity.landscapePreference.setEnabled(activity.getBooleanSetting("LOCK_ORIENTATION", false));
            activity.checkLockOrientation();
            continue;
          }
          if (view == activity.landscapePreference)
          {
            activity.setBooleanSetting("LANDSCAPE", isChecked);
            activity.checkLockOrientation();
          }
        }
      }
      // Redraws the toggled button after all listeners have run.
      button.invalidate();
      return;
    }
    default:
    {
      // The target must be a ChipGroup; every branch below works from the toggled button's id, and
      // nothing happens while group.v is true.
      ChipGroup group = (ChipGroup) callback;
      if (!group.v)
      {
        if (group.getCheckedChipIds().isEmpty() && group.r)
        {
          group.c(button.getId(), true);
          group.u = button.getId();
        }
        else
        {
          int id = button.getId();
          if (isChecked)
          {
            int checkedId = group.u;
            if (checkedId != -1 && checkedId != id && group.q) {
              group.c(checkedId, false);
            }
            ChipGroup.a(group, id);
          }
          else if (group.u == id)
          {
            ChipGroup.a(group, -1);
          }
        }
      }
      return;
    }
    }
  }
}
