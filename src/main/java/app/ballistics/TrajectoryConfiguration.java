/*
 * Maps one trajectory setup (projectile, zero, atmosphere, wind, barrel and scope settings) onto a
 * TrajectoryConfigurations row for the DatabaseRecord base. getTableName names the table,
 * buildValues turns the fields into ContentValues keyed by column name, and getWhereClause selects
 * the row by Id. COLUMN_NAMES lists the table's columns, and buildValues writes every listed
 * column except Id and BarrelId. The turret and zoom fields are outside that mapping and are only
 * held for callers.
 */
package app.ballistics;

import android.content.ContentValues;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public class TrajectoryConfiguration extends DatabaseRecord {
    /**
     * Includes Id and BarrelId, which buildValues doesn't write; this class has no BarrelId field.
     */
    public static final String[] COLUMN_NAMES = new String[]{"Id", "ProjectileName", "ProjectileCalibre", "ProjectileDiameter", "ProjectileLength", "ProjectileBC", "ZeroRange", "ZeroAngle", "ZeroLock", "IsMetric", "CalculateCoriolis", "CalculateSpinDrift", "Latitude", "Azimuth", "MuzzleVelocity", "ScopeHeight", "ProjectileCalibreDesignate", "ProjectileWeight", "Altitude", "Cant", "CorrectForAltitude", "Humidity", "LineOfSight", "PlotInterval", "PlotTerminate", "Pressure", "Temperature", "WindAngle", "WindSpeed", "CriticalZone", "UseDefaultAtmosphere", "ReferenceAtmosphereId", "BarometricLocusId", "ReticleManufacturerId", "PejsaZonesTypeId", "Name", "BarrelId", "CalculationMethodId", "ZeroTemperature", "ZeroPressure", "ZeroHumidity", "ZeroAltitude", "ZeroReferenceAtmosphereId", "ZeroBarometricLocusId", "DragModelId", "BarrelTwistRate", "AirgunMode", "ReticleId", "BarrelTwistDirection", "DateAdded", "DateModified", "ScopeMagnification", "MilSpec", "MinMag", "MaxMag", "DefMag", "IsFirstFocalPlane"};

    public String projectileName;
    public double projectileCalibre;
    public double projectileDiameter;
    public double projectileLength;
    public double projectileBc;
    public double zeroRange;
    public double zeroAngle;
    public boolean zeroLock;
    public boolean isMetric;
    public boolean calculateCoriolis;
    public boolean calculateSpinDrift;
    public double latitude;
    public double azimuth;
    public double muzzleVelocity;
    public double scopeHeight;
    public String projectileCalibreDesignate;
    public double projectileWeight;
    public double altitude;
    public double cant;
    public boolean correctForAltitude;
    public double humidity;
    public double lineOfSight;
    public int plotInterval;
    public int plotTerminate;
    public double pressure;
    public double temperature;
    public double windAngle;
    public double windSpeed;
    public double criticalZone;
    public boolean useDefaultAtmosphere;
    public int referenceAtmosphereId;
    public int barometricLocusId;
    public UUID reticleManufacturerId;
    public int pejsaZonesTypeId;
    public String name;
    public int calculationMethodId;
    public double zeroTemperature;
    public double zeroPressure;
    public double zeroHumidity;
    public double zeroAltitude;
    public int zeroReferenceAtmosphereId;
    public int zeroBarometricLocusId;
    public int dragModelId;
    public double barrelTwistRate;
    public boolean airgunMode;
    public UUID reticleId;
    public byte barrelTwistDirection;
    public Date dateAdded;
    public Date dateModified;
    public double scopeMagnification;
    public int milSpec;
    public double minMag;
    public double maxMag;
    public double defMag;
    public boolean isFirstFocalPlane;

    /**
     * Each new instance gets a random id, so getWhereClause matches an existing row only after id
     * is set to that row's Id.
     */
    public UUID id = UUID.randomUUID();
    /**
     * This and the two turrets below are not part of the row; Turret objects go to their own
     * table, keyed by a trajectoryConfigurationId.
     */
    public double scopeZoom;
    public Turret elevationTurret;
    public Turret windageTurret;

    public TrajectoryConfiguration(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public final String getTableName() {
        return "TrajectoryConfigurations";
    }

    /**
     * Puts each field under its column name. Numbers, booleans and the byte go in as boxed values,
     * ids as UUID strings, and dates as text formatted by the inherited dateFormat.
     */
    @Override
    public final ContentValues buildValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ProjectileName", projectileName);
        contentValues.put("ProjectileCalibre", projectileCalibre);
        contentValues.put("ProjectileDiameter", projectileDiameter);
        contentValues.put("ProjectileLength", projectileLength);
        contentValues.put("ProjectileBC", projectileBc);
        contentValues.put("ZeroRange", zeroRange);
        contentValues.put("ZeroAngle", zeroAngle);
        contentValues.put("ZeroLock", zeroLock);
        contentValues.put("IsMetric", isMetric);
        contentValues.put("CalculateCoriolis", calculateCoriolis);
        contentValues.put("CalculateSpinDrift", calculateSpinDrift);
        contentValues.put("Latitude", latitude);
        contentValues.put("Azimuth", azimuth);
        contentValues.put("MuzzleVelocity", muzzleVelocity);
        contentValues.put("ScopeHeight", scopeHeight);
        contentValues.put("ProjectileCalibreDesignate", projectileCalibreDesignate);
        contentValues.put("ProjectileWeight", projectileWeight);
        contentValues.put("Altitude", altitude);
        contentValues.put("Cant", cant);
        contentValues.put("CorrectForAltitude", correctForAltitude);
        contentValues.put("Humidity", humidity);
        contentValues.put("LineOfSight", lineOfSight);
        contentValues.put("PlotInterval", plotInterval);
        contentValues.put("PlotTerminate", plotTerminate);
        contentValues.put("Pressure", pressure);
        contentValues.put("Temperature", temperature);
        contentValues.put("WindAngle", windAngle);
        contentValues.put("WindSpeed", windSpeed);
        contentValues.put("CriticalZone", criticalZone);
        contentValues.put("UseDefaultAtmosphere", useDefaultAtmosphere);
        contentValues.put("ReferenceAtmosphereId", referenceAtmosphereId);
        contentValues.put("BarometricLocusId", barometricLocusId);
        // reticleManufacturerId must be non-null here, since toString on null throws
        // NullPointerException; the same holds for reticleId below.
        contentValues.put("ReticleManufacturerId", reticleManufacturerId.toString());
        contentValues.put("PejsaZonesTypeId", pejsaZonesTypeId);
        contentValues.put("Name", name);
        contentValues.put("CalculationMethodId", calculationMethodId);
        contentValues.put("ZeroTemperature", zeroTemperature);
        contentValues.put("ZeroPressure", zeroPressure);
        contentValues.put("ZeroHumidity", zeroHumidity);
        contentValues.put("ZeroAltitude", zeroAltitude);
        contentValues.put("ZeroReferenceAtmosphereId", zeroReferenceAtmosphereId);
        contentValues.put("ZeroBarometricLocusId", zeroBarometricLocusId);
        contentValues.put("DragModelId", dragModelId);
        contentValues.put("BarrelTwistRate", barrelTwistRate);
        contentValues.put("AirgunMode", airgunMode);
        contentValues.put("ReticleId", reticleId.toString());
        contentValues.put("BarrelTwistDirection", barrelTwistDirection);
        // A null date is stored as NULL; other dates are formatted by dateFormat from
        // DatabaseRecord, cast to SimpleDateFormat.
        contentValues.put("DateAdded", dateAdded != null ? ((SimpleDateFormat) dateFormat).format(dateAdded) : null);
        contentValues.put("DateModified", dateModified != null ? ((SimpleDateFormat) dateFormat).format(dateModified) : null);
        contentValues.put("ScopeMagnification", scopeMagnification);
        contentValues.put("MilSpec", milSpec);
        contentValues.put("MinMag", minMag);
        contentValues.put("MaxMag", maxMag);
        contentValues.put("DefMag", defMag);
        contentValues.put("IsFirstFocalPlane", isFirstFocalPlane);
        return contentValues;
    }

    @Override
    public final String getWhereClause() {
        // UUID.toString yields only hex digits and hyphens, so the quoted literal holds no quote;
        // a null id throws NullPointerException.
        String whereClause = "Id = '" + id.toString() + "'";
        return whereClause;
    }
}
