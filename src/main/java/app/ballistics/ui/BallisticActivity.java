/*
 * Base screen for the ballistics activities. onCreate points state at the shared
 * TrajectoryConfiguration held in BaseBallisticsActivity.repository.store, and the other methods
 * read or write that object. onResume posts a DelayedAction with code 4 to a new Handler, then
 * refreshes the help button and the title, so settings changed on other screens show when the user
 * returns. The header icon and title views are looked up once and cached in fields.
 * saveScopeSettings writes scope values into state and persists them with save.
 */
package app.ballistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.ballistics.android.activity.HelpActivity;

import app.ballistics.TrajectoryConfiguration;
import app.tasks.DelayedAction;
import ballistics.ProjectileStandard;
import util.StringUtils;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class BallisticActivity
  extends BaseBallisticsActivity
{
  public ImageView iconView;
  /**
   * Holds the same object as BaseBallisticsActivity.repository.store, assigned in onCreate, so
   * writes through it are seen by anything else holding that reference; it is null before
   * onCreate.
   */
  public TrajectoryConfiguration state;
  public TextView titleView;
  
  /**
   * Reads state, so it must run after onCreate; when the layout has no title view the method
   * returns without touching anything.
   */
  public final void updateTitle()
  {
    TextView localTextView = (TextView)findViewById(2131230864);
    if (localTextView == null) {
      return;
    }
    String title = resources.getString(2131689487);
    boolean airgun = state.airgunMode;
    if (airgun)
    {
      // In airgun mode the extra string is joined after the base title with a " - " separator.
      String suffix = resources.getString(2131689479);
      title = StringUtils.concat(title, " - ", suffix);
    }
    localTextView.setText(title);
  }
  
  public void updateHelpButton()
  {
    Button localButton = (Button)findViewById(2131231092);
    if (localButton == null) {
      return;
    }
    boolean showHelp = true;
    // SHOW_HELP defaults to true, so the help button shows until the setting is turned off;
    // INVISIBLE rather than GONE keeps its layout space.
    showHelp = getBooleanSetting("SHOW_HELP", showHelp);
    boolean visible = true;
    if (visible == showHelp) {
      localButton.setVisibility(View.VISIBLE);
    } else {
      localButton.setVisibility(View.INVISIBLE);
    }
  }
  
  public final void saveScopeSettings(double minMag, double maxMag, double defMag, boolean isFirstFocalPlane, ProjectileStandard standard)
  {
    // All five fields, with the standard's code stored in milSpec, are written before the single
    // save, so save persists the whole scope change at once.
    TrajectoryConfiguration localTrajectoryConfiguration = state;
    localTrajectoryConfiguration.minMag = minMag;
    localTrajectoryConfiguration.maxMag = maxMag;
    localTrajectoryConfiguration.defMag = defMag;
    localTrajectoryConfiguration.isFirstFocalPlane = isFirstFocalPlane;
    localTrajectoryConfiguration.milSpec = standard.code;
    localTrajectoryConfiguration.save();
  }
  
  public final void setIcon(int iconRes)
  {
    // The view is found on first use and cached; later calls reuse it, as does setTitleText for
    // its own view.
    if (iconView == null)
    {
      iconView = (ImageView)findViewById(2131231333);
    }
    iconView.setImageDrawable(AppCompatResources.getDrawable(this, iconRes));
  }
  
  public final void setTitleText(int textRes)
  {
    if (titleView == null)
    {
      titleView = (TextView)findViewById(2131231334);
    }
    titleView.setText(textRes);
  }
  
  /**
   * Empty hook for subclasses to override.
   */
  public void refreshContent() {}
  
  public void onBackClicked(View view)
  {
    finish();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TrajectoryConfiguration localTrajectoryConfiguration = BaseBallisticsActivity.repository.store;
    state = localTrajectoryConfiguration;
  }
  
  public void onHelpClicked(View view)
  {
    // The screen title travels under the HelpFileName key and the subtitle under HelpTitle.
    Intent localIntent = new Intent(this, HelpActivity.class);
    String extra = getScreenTitle();
    localIntent.putExtra("HelpFileName", extra);
    extra = getScreenSubtitle();
    localIntent.putExtra("HelpTitle", extra);
    startActivity(localIntent);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // A Handler built with no Looper argument binds to the current thread's Looper, so the
    // DelayedAction runs after onResume returns, not inline.
    Handler localHandler = new Handler();
    DelayedAction localDelayedAction = new DelayedAction(4, this);
    localHandler.post(localDelayedAction);
    updateHelpButton();
    updateTitle();
  }
}
