/*
 * Turns the solver's raw trajectory table into display rows. onTableLoaded reads one array per
 * range step, converts drop and drift from feet to inches, adds the side effects into total
 * elevation and windage, derives the corrections as angles, and stores the values rounded to two
 * decimals in rows. isMetric chooses between inch and centimetre output. The primary and secondary
 * unit and scale fields pick how the elevation and windage angles are expressed through
 * convertUnit.
 */
package app.ballistics.ui;

import ballistics.Angles;

import java.util.ArrayList;

import app.ballistics.TableCallback;
import ballistics.AngularUnit;
import ballistics.ProjectileStandard;
import ballistics.solver.DataColumn;
import math.BallisticsMath;

public abstract class BallisticTableActivity
  extends BallisticActivity
  implements TableCallback
{
  /**
   * Chooses both the range conversion used for the angle math and the units of the stored row
   * values.
   */
  public boolean isMetric;
  /**
   * primaryUnit and primaryScale convert the elevation angle, secondaryUnit and secondaryScale the
   * windage angle; None falls to convertUnit's default branch and leaves the angle unchanged.
   */
  public AngularUnit primaryUnit = AngularUnit.None;
  public ProjectileStandard primaryScale = ProjectileStandard.Default;
  public ArrayList<TableRow> rows;
  public AngularUnit secondaryUnit = AngularUnit.None;
  public ProjectileStandard secondaryScale = ProjectileStandard.Default;
  
  /**
   * Mil and IpHY results are rounded to two decimals; any other unit returns the value unrounded.
   * Mil first divides by Angles.moaPerMil(standard).
   */
  public static double convertUnit(double value, AngularUnit unit, ProjectileStandard standard)
  {
    double rounded;
    double scale;
    switch (unit)
    {
    case Mil:
    {
      double mils = value / Angles.moaPerMil(standard);
      // Math.pow(10, 2) is 100, so rounding and then dividing keeps two decimals; Math.round
      // rounds halves upward, e.g. 123.5 becomes 124 and -123.5 becomes -123.
      rounded = Math.round(Math.pow(10.0D, 2.0D) * mils);
      scale = Math.pow(10.0D, 2.0D);
      break;
    }
    // Example: 1.0 MOA becomes 1.04717529, times 100 is 104.717529, which rounds to 105, giving
    // 1.05.
    case IpHY:
      // inches per hundred yards
      rounded = Math.round(Math.pow(10.0D, 2.0D) * (value * 1.04717529D));
      scale = Math.pow(10.0D, 2.0D);
      break;
    default: 
      return value;
    }
    return rounded / scale;
  }
  
  @Override
  public void onTableLoaded(double[][] table)
  {
    // A fresh list replaces the previous rows on every load.
    rows = new ArrayList<>();
    // The bound is inclusive, so the table must hold at least plotTerminate + 1 rows or table[i]
    // throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i <= state.plotTerminate; i++)
    {
      double[] data = table[i];
      // The range cell is cast to int, which drops any fractional part toward zero.
      int range = (int) data[DataColumn.Range.index];
      // feet to inches
      double elevationRaw = data[DataColumn.Elevation.index] * 12.0D;
      // Example: -0.5123 ft becomes -6.1476 in, times 100 is -614.76, which rounds to -615, giving
      // -6.15.
      double elevation = Math.round(Math.pow(10.0D, 2.0D) * elevationRaw) / Math.pow(10.0D, 2.0D);
      double windageRaw = data[DataColumn.Windage.index] * 12.0D;
      double windage = Math.round(Math.pow(10.0D, 2.0D) * windageRaw) / Math.pow(10.0D, 2.0D);
      double rangeSetting = BaseBallisticsActivity.projectile.getStability();
      double spinDriftRaw = data[DataColumn.SpinDrift.index];
      double spinDrift = Math.round(Math.pow(10.0D, 2.0D) * spinDriftRaw) / Math.pow(10.0D, 2.0D);
      // rangeSetting holds the result of getStability(); spin drift is kept only when that lies
      // within 0.5 to 10, bounds included, so a value of 0.4 or 10.5 sets it to 0.
      if (rangeSetting < 0.5D || rangeSetting > 10.0D) {
        spinDrift = 0.0D;
      }
      double coriolisRaw = data[DataColumn.Coriolis.index];
      double coriolis = Math.round(Math.pow(10.0D, 2.0D) * coriolisRaw) / Math.pow(10.0D, 2.0D);
      double eotvosRaw = data[DataColumn.Eotvos.index];
      double eotvos = Math.round(Math.pow(10.0D, 2.0D) * eotvosRaw) / Math.pow(10.0D, 2.0D);
      // Totals add parts that are already rounded: eotvos joins elevation, spin drift and coriolis
      // join windage, and these totals feed both the row values and the angles.
      double totalElevation = elevation + eotvos;
      double totalWindage = windage + spinDrift + coriolis;
      double velocityRaw = data[DataColumn.Velocity.index];
      double velocity = Math.round(Math.pow(10.0D, 2.0D) * velocityRaw) / Math.pow(10.0D, 2.0D);
      double timeRaw = data[DataColumn.Time.index];
      double time = Math.round(Math.pow(10.0D, 2.0D) * timeRaw) / Math.pow(10.0D, 2.0D);
      double energyRaw = data[DataColumn.Energy.index];
      double energy = Math.round(Math.pow(10.0D, 2.0D) * energyRaw) / Math.pow(10.0D, 2.0D);
      // yards (metres when metric) to inches
      double rangeInches = range * (isMetric ? 3.2808398950131235D : 3.0D) * 12.0D;
      // Example: range 100 in imperial gives 100 * 3 * 12 = 3600 inches; a total elevation of -36
      // in gives atan(-0.01), about -0.0099997 rad, which Angles.toMoa then converts.
      double elevationAtan = Math.atan(totalElevation / rangeInches);
      double windageAtan = Math.atan(totalWindage / rangeInches);
      double elevationAngle = Angles.toMoa(elevationAtan);
      double windageAngle = Angles.toMoa(windageAtan);
      TableRow row = new TableRow();
      rows.add(row);
      row.range = range;
      // The angles are computed from inch totals in both branches, so isMetric changes only the
      // stored linear values, not the angle inputs.
      if (isMetric)
      {
        // inches to centimetres
        row.elevation = Math.round(Math.pow(10.0D, 2.0D) * (totalElevation * 2.5399999618530273D)) / Math.pow(10.0D, 2.0D);
        row.windage = Math.round(Math.pow(10.0D, 2.0D) * (totalWindage * 2.5399999618530273D)) / Math.pow(10.0D, 2.0D);
        // Velocity and energy go through BallisticsMath.convert and are then cut to whole numbers
        // by the int cast, unlike the two-decimal values around them.
        row.velocity = (int) BallisticsMath.convert(velocity, true, 2);
        row.energy = (int) BallisticsMath.convert(energy, true, 7);
        row.spinDrift = Math.round(Math.pow(10.0D, 2.0D) * (spinDrift * 2.5399999618530273D)) / Math.pow(10.0D, 2.0D);
        row.coriolis = Math.round(Math.pow(10.0D, 2.0D) * (coriolis * 2.5399999618530273D)) / Math.pow(10.0D, 2.0D);
        row.eotvos = Math.round(Math.pow(10.0D, 2.0D) * (eotvos * 2.5399999618530273D)) / Math.pow(10.0D, 2.0D);
      }
      else
      {
        // Imperial rows keep inches and pass the already rounded velocity and energy through as
        // they are.
        row.elevation = Math.round(Math.pow(10.0D, 2.0D) * totalElevation) / Math.pow(10.0D, 2.0D);
        row.windage = Math.round(Math.pow(10.0D, 2.0D) * totalWindage) / Math.pow(10.0D, 2.0D);
        row.velocity = velocity;
        row.energy = energy;
        row.spinDrift = Math.round(Math.pow(10.0D, 2.0D) * spinDrift) / Math.pow(10.0D, 2.0D);
        row.coriolis = Math.round(Math.pow(10.0D, 2.0D) * coriolis) / Math.pow(10.0D, 2.0D);
        row.eotvos = Math.round(Math.pow(10.0D, 2.0D) * eotvos) / Math.pow(10.0D, 2.0D);
      }
      row.time = time;
      // With unit None the toMoa result is stored without further rounding.
      row.elevationAngle = convertUnit(elevationAngle, primaryUnit, primaryScale);
      row.windageAngle = convertUnit(windageAngle, secondaryUnit, secondaryScale);
    }
  }
}
