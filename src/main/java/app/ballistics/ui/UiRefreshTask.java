/*
 * Pushes the current trajectory configuration into MainActivity's views and view model, or runs a
 * one-time version-entry check, depending on the kind given at construction. Kind 0 rebuilds the
 * turret presenters, then formats slope, azimuth, atmosphere, projectile and scope values in
 * metric or imperial units. It writes each value into a lazily created MutableLiveData field of
 * MainViewModel, updates the reticle view, and finally starts a DelayedAction on a new thread. Any
 * other kind compares the stored TimedEntry with the activity's entrySequence and may show a
 * prompt. Every section reads the static BaseBallisticsActivity.repository.store, which must be
 * non-null.
 */
package app.ballistics.ui;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.MutableLiveData;

import com.teltario.ballistics.android.activity.MainActivity;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

import app.ballistics.SettingsRecord;
import app.ballistics.TimedEntry;
import app.ballistics.TrajectoryConfiguration;
import app.tasks.DelayedAction;
import ballistics.TrajectoryModel;
import math.BallisticsMath;
import ui.ballistics.ElevationPresenter;
import ui.ballistics.HorizontalPresenter;
import ui.ballistics.MainViewModel;

/**
 * The same instance can be run repeatedly; the non-zero branch acts only while
 * BaseBallisticsActivity.configured is false and sets it on entry.
 */
public final class UiRefreshTask implements Runnable {
    /**
     * 0 selects the full view refresh; any other value selects the version-entry check.
     */
    public final int kind;
    public final MainActivity activity;

    public UiRefreshTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * For kind 0 this must run on the main thread, because MutableLiveData.setValue rejects calls
     * from other threads.
     */
    @Override
    public final void run() {
        MainActivity a = activity;
        switch (kind) {
            case 0:
            {
                    // The presenters are rebuilt from the stored turret settings and unit system,
                    // replacing any left from an earlier refresh.
                    final TrajectoryConfiguration settings = BaseBallisticsActivity.repository.store;
                    a.elevationPresenter = new ElevationPresenter(a, settings.elevationTurret, settings.isMetric);
                    a.horizontalPresenter = new HorizontalPresenter(a, settings.windageTurret, settings.isMetric);
                    // The unit system picks one of two string resources for the range units label.
                    a.rangeView.setUnitsLabelText(BaseBallisticsActivity.repository.store.isMetric ? 2131689584 : 2131689603);
                    a.rangeView.setAirgunMode(BaseBallisticsActivity.repository.store.airgunMode);
                    // The range text box stays off unless the USE_RANGE_TEXTBOX setting has been
                    // stored as true.
                    a.rangeView.setUseTextBox(a.getBooleanSetting("USE_RANGE_TEXTBOX", false));
                    a.updateShotInfo();

                    // Slope and azimuth
                    final TrajectoryConfiguration config = BaseBallisticsActivity.repository.store;
                    // The int cast truncates toward zero, so a line of sight of 4.9 becomes 4 and
                    // -0.7 becomes 0; this truncated value is both displayed and used to choose
                    // the slope suffix below.
                    final int lineBearing = (int) config.lineOfSight;
                    final int azimuth = (int) config.azimuth;
                    String end1="";
                    String endString = String.valueOf(lineBearing).concat(a.angleUnit);
                    // The sector test uses the unrounded azimuth while the displayed number is
                    // truncated; for example, 16.9 shows as 16 but falls in the sector that starts
                    // at 16.88.
                    final double angle = config.azimuth;
                    // Compass sector of the azimuth, in 11.25 degree steps
                    if (angle >= 354.38 || angle <= 5.62){
                        end1 = a.getString(2131689544);
                    }
                    else if (angle >= 5.63 && angle <= 16.87){
                        end1 = a.getString(2131689545);
                    }
                    else if (angle >= 16.88 && angle <= 28.12){
                        end1 = a.getString(2131689550);
                    }
                    else if (angle >= 28.13 && angle <= 39.37){
                        end1 = a.getString(2131689549);
                    }
                    else if (angle >= 39.38 && angle <= 50.62){
                        end1 = a.getString(2131689547);
                    }
                    else if (angle >= 50.63 && angle <= 61.87){
                        end1 = a.getString(2131689548);
                    }
                    else if (angle >= 61.88 && angle <= 73.12){
                        end1 = a.getString(2131689542);
                    }
                    else if (angle >= 73.13 && angle <= 84.37){
                        end1 = a.getString(2131689540);
                    }
                    else if (angle >= 84.38 && angle <= 95.62){
                        // An azimuth of 90 lands here, in the middle of the 84.38 to 95.62 sector.
                        end1 = a.getString(2131689539);
                    }
                    else if (angle >= 95.63 && angle <= 106.87){
                        end1 = a.getString(2131689541);
                    }
                    else if (angle >= 106.88 && angle <= 118.12){
                        end1 = a.getString(2131689543);
                    }
                    else if (angle >= 118.13 && angle <= 129.37){
                        end1 = a.getString(2131689559);
                    }
                    else if (angle >= 129.38 && angle <= 140.62){
                        end1 = a.getString(2131689558);
                    }
                    else if (angle >= 140.63 && angle <= 151.87){
                        end1 = a.getString(2131689560);
                    }
                    else if (angle >= 151.88 && angle <= 163.12){
                        end1 = a.getString(2131689561);
                    }
                    else if (angle >= 163.13 && angle <= 174.37){
                        end1 = a.getString(2131689556);
                    }
                    else if (angle >= 174.38 && angle <= 185.62){
                        end1 = a.getString(2131689555);
                    }
                    else if (angle >= 185.63 && angle <= 196.87){
                        end1 = a.getString(2131689557);
                    }
                    else if (angle >= 196.88 && angle <= 208.12){
                        end1 = a.getString(2131689562);
                    }
                    else if (angle >= 208.13 && angle <= 219.37){
                        end1 = a.getString(2131689564);
                    }
                    else if (angle >= 219.38 && angle <= 230.62){
                        end1 = a.getString(2131689563);
                    }
                    else if (angle >= 230.63 && angle <= 241.87){
                        end1 = a.getString(2131689565);
                    }
                    else if (angle >= 241.88 && angle <= 253.12){
                        end1 = a.getString(2131689570);
                    }
                    else if (angle >= 253.13 && angle <= 264.37){
                        end1 = a.getString(2131689568);
                    }
                    else if (angle >= 264.38 && angle <= 275.62){
                        end1 = a.getString(2131689566);
                    }
                    else if (angle >= 275.63 && angle <= 286.87){
                        end1 = a.getString(2131689567);
                    }
                    else if (angle >= 286.88 && angle <= 298.12){
                        end1 = a.getString(2131689569);
                    }
                    else if (angle >= 298.13 && angle <= 309.37){
                        end1 = a.getString(2131689554);
                    }
                    else if (angle >= 309.38 && angle <= 320.62){
                        end1 = a.getString(2131689552);
                    }
                    else if (angle >= 320.63 && angle <= 331.87){
                        end1 = a.getString(2131689553);
                    }
                    else if (angle >= 331.88 && angle <= 343.12){
                        end1 = a.getString(2131689551);
                    }
                    else if (angle >= 343.13 && angle <= 354.37){
                        // This is the last sector before the wrap; 354.38 and above goes back to
                        // the first branch.
                        end1 = a.getString(2131689546);
                    }
                    // For example, an azimuth of 90.4 gives 90 plus angleUnit, followed by the
                    // sector string from the 84.38–95.62 branch in parentheses.
                    String endString2 = String.valueOf(azimuth).concat(a.angleUnit) + "(" + end1 + ")";

	            	String fl="";
	            	// Only a truncated bearing of at least 1, or at most -1, gets a suffix; 0
	            	// leaves fl empty, so no parentheses are added.
	            	if (lineBearing >= 1){
	            		fl=a.resources.getString(2131689601);
	            	}
	            	else if (lineBearing <= -1){
	            		fl=a.resources.getString(2131689600);
	            	}
	            	if (!"".equals(fl))
	            		fl = "("+fl+")";
	            	String flStr = endString + fl;
	            	// Each LiveData field is created here if it is still null and then set;
	            	// setValue replaces the previous text and notifies active observers. The same
	            	// pattern repeats for every field below.
	            	MainViewModel vm = ((MainViewModel) a.viewModel);
                    if (vm.slopeText == null) {
                        vm.slopeText = new MutableLiveData();
                    }
                    vm.slopeText.setValue(flStr);
	            	MainViewModel vm1 = ((MainViewModel) a.viewModel);
                    if (vm1.azimuthText == null) {
                        vm1.azimuthText = new MutableLiveData();
                    }
                    vm1.azimuthText.setValue(endString2);
                    // String.format receives the converted pressure boxed in a one-element array,
                    // so it is the single argument for %.2f.
                    final Object[] arrayOfObject2 = new Object[1];
                    final TrajectoryConfiguration config1 = BaseBallisticsActivity.repository.store;

                    // The int cast truncates temperature and altitude to whole numbers, so 15.8
                    // shows as 15, while pressure keeps two decimals.
                    int temperature = (int)BallisticsMath.convert(config1.temperature, config1.isMetric, 15);
                    arrayOfObject2[0] =  BallisticsMath.convert(config1.pressure, config1.isMetric, 17);
                    int altitude = (int)BallisticsMath.convert(config1.altitude, config1.isMetric, 2);
                    // Formatting follows the device locale and rounds half-up, so 1013.256 reads
                    // 1013.26 or 1013,26 depending on the locale.
                    String pressure = String.format(Locale.getDefault(), "%.2f", arrayOfObject2);

                    String temperatureUnit = "";
                    String pressureUnit = "";
                    String altitudeUnit = "";

                    // The unit labels come from resources picked by the same isMetric flag that
                    // drove the conversions, so the numbers and labels stay in one system.
                    if (config1.isMetric) {
                        temperatureUnit = a.resources.getString(2131689571);
                        pressureUnit = a.resources.getString(2131689587);
                        altitudeUnit = a.resources.getString(2131689584);
                    } else {
                        temperatureUnit = a.resources.getString(2131689574);
                        pressureUnit = a.resources.getString(2131689580);
                        altitudeUnit = a.resources.getString(2131689575);
                    }

                    // A reference atmosphere id of 0 shows ICAO; any other id shows ASM.
                    String atmosphericStandard = "ICAO";
                    if (config1.referenceAtmosphereId != 0) {
                        atmosphericStandard = "ASM";
                    }

                    // A locus id of 0 shows Sea; any other id shows Stn.
                    String barometricLocus = "Sea";
                    if (config1.barometricLocusId != 0) {
                        barometricLocus = "Stn";
                    }

                    // The altitude field is visible only for locus id 0, the same case that shows
                    // Sea.
                    a.atmosphereView.setAltitudeVisibility(config1.barometricLocusId == 0);

                    MainViewModel vm2 = ((MainViewModel) a.viewModel);
                    if (vm2.temperatureText == null) {
                        vm2.temperatureText = new MutableLiveData();
                    }
                    vm2.temperatureText.setValue(String.valueOf(temperature));
                    MainViewModel vm3 = ((MainViewModel) a.viewModel);
                    if (vm3.temperatureUnitsText == null) {
                        vm3.temperatureUnitsText = new MutableLiveData();
                    }
                    vm3.temperatureUnitsText.setValue(temperatureUnit);
                    MainViewModel vm4 = ((MainViewModel) a.viewModel);
                    if (vm4.pressureText == null) {
                        vm4.pressureText = new MutableLiveData();
                    }
                    vm4.pressureText.setValue(pressure);
                    MainViewModel vm5 = ((MainViewModel) a.viewModel);
                    if (vm5.pressureUnitsText == null) {
                        vm5.pressureUnitsText = new MutableLiveData();
                    }
                    vm5.pressureUnitsText.setValue(pressureUnit);
                    MainViewModel vm6 = ((MainViewModel) a.viewModel);
                    if (vm6.referenceAtmosphereText == null) {
                        vm6.referenceAtmosphereText = new MutableLiveData();
                    }
                    vm6.referenceAtmosphereText.setValue(atmosphericStandard);
                    MainViewModel vm7 = ((MainViewModel) a.viewModel);
                    if (vm7.humidityText == null) {
                        vm7.humidityText = new MutableLiveData();
                    }
                    // Humidity gets no unit conversion and is truncated to an integer.
                    vm7.humidityText.setValue(String.valueOf((int)config1.humidity));
                    MainViewModel vm8 = ((MainViewModel) a.viewModel);
                    if (vm8.altitudeText == null) {
                        vm8.altitudeText = new MutableLiveData();
                    }
                    vm8.altitudeText.setValue(String.valueOf(altitude));
                    MainViewModel vm9 = ((MainViewModel) a.viewModel);
                    if (vm9.altitudeUnitsText == null) {
                        vm9.altitudeUnitsText = new MutableLiveData();
                    }
                    vm9.altitudeUnitsText.setValue(altitudeUnit);
                    MainViewModel vm10 = ((MainViewModel) a.viewModel);
                    if (vm10.barometricLocusText == null) {
                        vm10.barometricLocusText = new MutableLiveData();
                    }
                    vm10.barometricLocusText.setValue(barometricLocus);

                    a.updateElevationViews();
                    a.updateWindageViews();

                    // Reticle view and projectile info node...
                    TrajectoryConfiguration config2 = BaseBallisticsActivity.repository.store;
                    // rec supplies both the reticle passed to loadReticle and its stadiametric
                    // flag; it is dereferenced, so getReticleByBrand must return non-null.
                    SettingsRecord rec = BaseBallisticsActivity.getReticleByBrand();

                    a.reticleView.setProfileName(config2.name);

                    // The reticle is loaded with the profile's magnification range and focal-plane
                    // setting before the aim point and current magnification are applied.
                    a.reticleView.loadReticle(rec, config2.minMag, config2.maxMag, config2.defMag, config2.isFirstFocalPlane, rec.isStadiametric);
                    a.reticleView.setAimPoint(BaseBallisticsActivity.getSelectedReticle());

                    // Stored magnification is clamped to 1.0–99.9, so 0.5 becomes 1.0 and 120
                    // becomes 99.9 before it reaches the reticle view.
                    final double magnification = (config2.scopeMagnification < 1.0)? 1.0 : (config2.scopeMagnification > 99.9)? 99.9 : config2.scopeMagnification;
                    a.reticleView.setMagnification(magnification);

                    final Button button = a.findViewById(2131230917);
                    // Help shows unless SHOW_HELP has been stored as false; INVISIBLE keeps the
                    // button's layout space, unlike GONE.
                    if (a.getBooleanSetting("SHOW_HELP", true)) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.INVISIBLE);
                    }

                    final TrajectoryConfiguration config3 = BaseBallisticsActivity.repository.store;

                    boolean isMetric = config3.isMetric;

                    // Weight keeps its fraction, while velocity is truncated to an int, so 2820.7
                    // is shown as MV:2820.
                    double projectileWeight = BallisticsMath.convert(config3.projectileWeight, isMetric, 9);
                    int muzzleVelocity = (int)BallisticsMath.convert(config3.muzzleVelocity, isMetric, 2);

                    // The weight pattern prints one or two decimals (168 becomes 168.0, 62.456
                    // becomes 62.46); the BC pattern prints one to three (0.5 stays 0.5, 0.4756
                    // becomes 0.476).
                    final DecimalFormat weightFormat = new DecimalFormat("##0.0#");
                    final DecimalFormat bcFormat = new DecimalFormat("0.0##");

                    String formattedProjectileWeight = weightFormat.format(projectileWeight);
                    String velocity = "MV:" + muzzleVelocity;
                    String ballisticCoefficient = "BC:" + bcFormat.format(config3.projectileBc);

                    TrajectoryModel method = TrajectoryModel.fromCode(config3.calculationMethodId);
                    final String[] dragFunctions = BaseBallisticsActivity.getDragFunctions();
                    // Pejsa always shows the first drag function; other methods index the array by
                    // dragModelId, which must lie within its bounds.
                    String dragFunction = (method == TrajectoryModel.Pejsa)? dragFunctions[0] : dragFunctions[config3.dragModelId];

                    String calculationMethod = "P-Mass";
                    // calculationMethodId is read from the store again; Siacci and Pejsa get their
                    // own labels, and every other model keeps the P-Mass default.
                    method = TrajectoryModel.fromCode(BaseBallisticsActivity.repository.store.calculationMethodId);

                    switch (method) {
                        case Siacci:
                            calculationMethod = "Siacci";
                            break;
                        case Pejsa:
                            calculationMethod = "Pejsa";
                            break;
                        default:
                            break;
                    }

                    String weightUnit = "";
                    String velocityUnit = "";

                    // The weight and velocity unit labels follow the same isMetric value used for
                    // the conversions above.
                    if (isMetric) {
                        weightUnit = a.resources.getString(2131689579);
                        velocityUnit = a.resources.getString(2131689585);
                    } else {
                        weightUnit = a.resources.getString(2131689578);
                        velocityUnit = a.resources.getString(2131689576);
                    }

                    MainViewModel vm11 = ((MainViewModel) a.viewModel);
                    if (vm11.projectileNameText == null) {
                        vm11.projectileNameText = new MutableLiveData();
                    }
                    vm11.projectileNameText.setValue(config3.projectileName);
                    MainViewModel vm12 = ((MainViewModel) a.viewModel);
                    if (vm12.projectileWeightText == null) {
                        vm12.projectileWeightText = new MutableLiveData();
                    }
                    vm12.projectileWeightText.setValue(formattedProjectileWeight);
                    MainViewModel vm13 = ((MainViewModel) a.viewModel);
                    if (vm13.projectileWeightUnitsText == null) {
                        vm13.projectileWeightUnitsText = new MutableLiveData();
                    }
                    vm13.projectileWeightUnitsText.setValue(weightUnit);
                    MainViewModel vm14 = ((MainViewModel) a.viewModel);
                    if (vm14.muzzleVelocityText == null) {
                        vm14.muzzleVelocityText = new MutableLiveData();
                    }
                    vm14.muzzleVelocityText.setValue(velocity);
                    MainViewModel vm15 = ((MainViewModel) a.viewModel);
                    if (vm15.muzzleVelocityUnitsText == null) {
                        vm15.muzzleVelocityUnitsText = new MutableLiveData();
                    }
                    vm15.muzzleVelocityUnitsText.setValue(velocityUnit);
                    MainViewModel vm16 = ((MainViewModel) a.viewModel);
                    if (vm16.ballisticCoefficientText == null) {
                        vm16.ballisticCoefficientText = new MutableLiveData();
                    }
                    vm16.ballisticCoefficientText.setValue(ballisticCoefficient);
                    MainViewModel vm17 = ((MainViewModel) a.viewModel);
                    if (vm17.dragModelText == null) {
                        vm17.dragModelText = new MutableLiveData();
                    }
                    vm17.dragModelText.setValue(dragFunction);
                    MainViewModel vm18 = ((MainViewModel) a.viewModel);
                    if (vm18.calculationMethodText == null) {
                        vm18.calculationMethodText = new MutableLiveData();
                    }
                    vm18.calculationMethodText.setValue(calculationMethod);

                    // Scope config panel...
                    final TrajectoryConfiguration config4 = BaseBallisticsActivity.repository.store;

                    boolean metric = config4.isMetric;

                    // Zero range is shown as stored with no unit conversion, while scope height is
                    // converted; only the range unit label switches with the system.
                    double zeroRange = config4.zeroRange;
                    double opticheight = BallisticsMath.convert(config4.scopeHeight, metric, 3);

                    String rangeUnit = "";
                    String opticHeightUnit = "";

                    if (metric) {
                        rangeUnit = a.resources.getString(2131689595);
                        opticHeightUnit = a.resources.getString(2131689590);
                    } else {
                        rangeUnit = a.resources.getString(2131689599);
                        opticHeightUnit = a.resources.getString(2131689593);
                    }

                    // Range prints one or two decimals and scope height one to three, so 100 shows
                    // as 100.0 and 1.5 stays 1.5.
                    DecimalFormat rangeFormat = new DecimalFormat("##0.0#");
                    DecimalFormat opticheightFormat = new DecimalFormat("0.0##");

                    MainViewModel vm19 = ((MainViewModel) a.viewModel);
                    if (vm19.zeroRangeText == null) {
                        vm19.zeroRangeText = new MutableLiveData();
                    }
                    vm19.zeroRangeText.setValue(rangeFormat.format(zeroRange));
                    MainViewModel vm20 = ((MainViewModel) a.viewModel);
                    if (vm20.scopeHeightText == null) {
                        vm20.scopeHeightText = new MutableLiveData();
                    }
                    vm20.scopeHeightText.setValue(opticheightFormat.format(opticheight));
                    MainViewModel vm21 = ((MainViewModel) a.viewModel);
                    if (vm21.zeroRangeUnitsText == null) {
                        vm21.zeroRangeUnitsText = new MutableLiveData();
                    }
                    vm21.zeroRangeUnitsText.setValue(rangeUnit);
                    MainViewModel vm22 = ((MainViewModel) a.viewModel);
                    if (vm22.scopeHeightUnitsText == null) {
                        vm22.scopeHeightUnitsText = new MutableLiveData();
                    }
                    vm22.scopeHeightUnitsText.setValue(opticHeightUnit);

                    // This starts last, on its own thread, so run returns without waiting for the
                    // DelayedAction.
                    new Thread(new DelayedAction(6, a)).start();
                    break;
            }
            // Reached for every kind except 0.
            default:
            {
                    // Runs once: stores the entry for the current sequence and notifies when it is due
                    if (!BaseBallisticsActivity.configured) {
                        // The static flag is set before any work, so later runs in the same
                        // process skip this block even if saving or prompting throws.
                        BaseBallisticsActivity.configured = true;
                        TimedEntry entry = a.getLatestVersionInfo();
                        // When getLatestVersionInfo returns the EMPTY constant (compared by
                        // identity), the first save records the current sequence with revision 0
                        // and no timestamp, and no prompt is shown.
                        if (entry == TimedEntry.EMPTY) {
                            a.saveLatestVersionInfo(new TimedEntry(a.entrySequence, 0, null));
                        } else if (entry.sequence != a.entrySequence) {
                            // Each change of sequence bumps the revision and carries the old
                            // timestamp forward; for example, revision 2 becomes 3, which reaches
                            // the prompt threshold.
                            int revision = entry.revision + 1;
                            Date timestamp = entry.timestamp;
                            entry = new TimedEntry(a.entrySequence, revision, timestamp);
                            a.saveLatestVersionInfo(entry);
                            if (revision >= 3) {
                                // Without a timestamp, the prompt appears as soon as the revision
                                // reaches 3.
                                if (timestamp == null) {
                                    a.showTimedEntryPrompt(entry);
                                } else {
                                    Date current = new Date();
                                    long diff = current.getTime() - timestamp.getTime();
                                    // Integer division by 86,400,000 ms gives whole days, so 99.9
                                    // days counts as 99 and shows nothing, while 100 days or more
                                    // shows the prompt.
                                    if ((int) (diff / 86400000L) >= 100) {
                                        a.showTimedEntryPrompt(entry);
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
