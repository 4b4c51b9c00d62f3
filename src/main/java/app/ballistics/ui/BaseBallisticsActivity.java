package app.ballistics.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.q0_2;
import com.teltario.ballistics.android.application.BallisticsApplication;

import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import ballistics.AngularUnit;
import ballistics.AtmosphereConditions;
import ballistics.BallisticsDefaults;
import ballistics.PressureReference;
import ballistics.Projectile;
import ballistics.ProjectileType;
import ballistics.TrajectoryModel;
import ballistics.TwistDirection;
import math.BallisticsMath;
import callbacks.PurchasesResponseHandler;
import clients.BillingBuilder;
import clients.TimeoutAction;
import codes.ReviewErrorCodes;
import connection.BindRequest;
import connection.ServiceBinder;
import app.ballistics.BallisticsDatabase;
import app.ballistics.ObserverHub;
import app.ballistics.ReferenceRecord;
import data.Manufacturer;
import app.ballistics.SettingsRecord;
import app.ballistics.TimedEntry;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.TrajectoryConfigurationExt;
import dialogs.ActivityResult;
import dialogs.DialogResultListener;
import errors.StatusException;
import helpers.PendingPurchasesConfig;
import helpers.QueryPurchasesCall;
import sync.Worker;
import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import play.BillingConnection;
import play.BillingOutcome;
import play.BillingResults;
import play.PlayLogger;
import play.PurchasesListener;
import play.SetupListener;
import ui.ballistics.ElevationPresenter;
import ui.ballistics.HorizontalPresenter;
import review.RequestReviewAction;
import review.ReviewService;
import common.SharedPaint;
import ballistics.solver.AtmosphereType;
import ballistics.solver.BaseSolver;
import ballistics.solver.DelegatingSolver;
import ballistics.solver.TrajectorySolver;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import support.ReviewClient;
import tasks.PendingTask;
import tasks.TaskSource;

/**
 * Base for the app's screens. The model (projectile, environment, calcState, ballisticsModel), the
 * repository and the preferences are static, so every activity in the process shares one instance
 * of each. repository, projectile, environment and calcState must be assigned before any static
 * helper below runs, because each one dereferences them without a null check.
 */
public abstract class BaseBallisticsActivity extends AppCompatActivity implements PurchasesListener, SetupListener, DialogResultListener {

    // ─── App bootstrap state ──────────────────────────────────────────────────

    public static BallisticsDatabase repository;
    public Resources resources;
    public int screenWidth;
    public int screenHeight;
    public String title;
    public BillingConnection billingClient;
    public HorizontalPresenter horizontalPresenter;
    public androidx.lifecycle.ViewModel viewModel;
    public ElevationPresenter elevationPresenter;
    public static BallisticsApplication application;

    public boolean versionLoaded;
    public static ObserverHub ballisticsModel;
    public static AtmosphereConditions environment;
    public static Projectile projectile;
    public static BallisticsDefaults calcState;

    /**
     * Static and created lazily by ensurePreferences(), so it outlives any single activity. Read
     * it only after calling ensurePreferences().
     */
    public static SharedPreferences preferences;

    public static SettingsRecord currentReticle;
    public static SettingsRecord pendingReticle;
    public static ReferenceRecord unitConfig;
    public static boolean configured;
    public static final ArrayList listeners = new ArrayList();

    // ─── Version info ─────────────────────────────────────────────────────────

    public int entrySequence;

    // ─── Screen orientation ───────────────────────────────────────────────────

    public int orientation;

    // ─────────────────────────────────────────────────────────────────────────
    // Model locking — prevents setter cascades during bulk updates
    // ─────────────────────────────────────────────────────────────────────────

    public static void disableUpdates() {
        // Lock every top-level model component so that setter calls during bulk
        // updates do not trigger cascading recalculations.
        projectile.disabled = true;
        // Sets the same flag on all three components. Every call must be paired with
        // enableUpdates(), or the components stay flagged for the whole process.
        environment.disabled = true;
        calcState.disabled = true;
    }

    public static void enableUpdates() {
        // Unlock all three model components at once.
        projectile.disabled = false;
        environment.disabled = false;
        calcState.disabled = false;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Reticle queries — filtered by angular unit
    // ─────────────────────────────────────────────────────────────────────────

    public static ArrayList getReticlesByUnits(AngularUnit angularUnit) {
        // Aim-point reticles in the given units, ordered by name.
        BallisticsDatabase repo = repository;
        ArrayList result = new ArrayList();
        Cursor cursor = null;

        String sql = "SELECT r.Id, r.Name, r.Description, r.Configuration, r.Units, r.MilSpec, r.MinMag, r.MaxMag, r.DefMag, r.IsFirstFocalPlane, r.IsStadiametric FROM Reticles r WHERE r.Units = ? AND r.IsAimPoint = 1 ORDER BY r.Name";

        try {
            Object[] params = new Object[]{angularUnit.code};
            cursor = repo.database2.rawQuery(sql, params);
            // Rows are gathered in a local list and published only after the loop ends. If reading
            // fails partway, the caller gets an empty list, not a partial one.
            ArrayList reticles = new ArrayList();
            while (cursor.moveToNext()) {
                reticles.add(BallisticsDatabase.readRecord(cursor));
            }
            result = reticles;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Manufacturer list — only manufacturers that have at least one projectile
    // ─────────────────────────────────────────────────────────────────────────

    public static ArrayList getManufacturers() {
        // Query manufacturers that have at least one entry in the projectiles table.
        // Each row becomes a Manufacturer holding the short and long manufacturer name.
        BallisticsDatabase repo = repository;
        String sql = "SELECT m.ShortName, m.LongName FROM Manufacturers m WHERE m.ShortName IN (SELECT DISTINCT p.ManufacturerShortName FROM Projectiles p) ORDER BY m.ShortName";
        ArrayList result = new ArrayList();
        // Unlike the other queries here, this has no try/catch, so a database exception reaches
        // the caller.
        android.database.Cursor cursor = repo.database2.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Manufacturer info = new Manufacturer();
            info.shortName = cursor.getString(0);
            info.longName = cursor.getString(1);
            result.add(info);
        }

        cursor.close();
        return result;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Reticle lookup by primary key (Reticles.Id)
    // ─────────────────────────────────────────────────────────────────────────

    public static SettingsRecord getSelectedReticle() {
        SettingsRecord result = null;
        BallisticsDatabase repo = repository;
        // This runs before the try, so a null reticleId throws NullPointerException to the caller
        // instead of returning null.
        String reticleId = repo.store.reticleId.toString();
        Cursor cursor = null;

        String sql = "SELECT r.Id, r.Name, r.Description, r.Configuration, r.Units, r.MilSpec, r.MinMag, r.MaxMag, r.DefMag, r.IsFirstFocalPlane, r.IsStadiametric FROM Reticles r WHERE r.Id = ?";

        // Returns null when no row matches or the query fails. Only the first row is read.
        try {
            cursor = repo.database2.rawQuery(sql, new String[]{reticleId});
            if (cursor.moveToNext()) {
                result = BallisticsDatabase.readRecord(cursor);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Reticle lookup by manufacturer brand record (ReticleManufacturers.Id)
    // ─────────────────────────────────────────────────────────────────────────

    public static SettingsRecord getReticleByBrand() {
        BallisticsDatabase repo = repository;
        String[] params = new String[]{repo.store.reticleManufacturerId.toString()};

        // BrandName is aliased to Name so readRecord sees the brand name in the Name column, as it
        // would a plain reticle name.
        String sql = "SELECT r.Id, rm.BrandName AS Name, r.Description, r.Configuration, r.Units, r.MilSpec, r.MinMag, r.MaxMag, r.DefMag, r.IsFirstFocalPlane, r.IsStadiametric FROM Reticles r JOIN ReticleManufacturers rm ON r.Id = rm.ReticleId WHERE rm.Id = ?";

        Cursor cursor = null;
        SettingsRecord result = null;

        try {
            cursor = repo.database2.rawQuery(sql, params);
            if (cursor.moveToNext()) {
                result = BallisticsDatabase.readRecord(cursor);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Drag function names — source set is determined by the calculation method
    // ─────────────────────────────────────────────────────────────────────────

    public static String[] getDragFunctions() {
        BallisticsDatabase repo = repository;
        // The result depends on the active configuration's calculation method. Siacci and Pejsa
        // get a fresh array on each call.
        TrajectoryModel trajectoryModel = TrajectoryModel.fromCode(repo.store.calculationMethodId);
        String[] result;

        switch (trajectoryModel) {
            case PointMass: {
                // Point-mass accepts all named drag models; the table is loaded lazily.
                if (BallisticsDatabase.dragModelNames == null) {
                    repo.loadDragModels();
                }
                // This is the shared static array, not a copy. Writing to it changes what every
                // later caller sees.
                result = BallisticsDatabase.dragModelNames;
                break;
            }
            case Siacci: {
                // Siacci supports a fixed set of standard functions.
                result = new String[]{"G1", "G2", "G5", "G6", "G7", "G8", "SSA"};
                break;
            }
            case Pejsa: {
                // Pejsa only supports G1.
                result = new String[]{"G1"};
                break;
            }
            default: {
                // Unknown trajectoryModel — fall back to the full list.
                if (BallisticsDatabase.dragModelNames == null) {
                    repo.loadDragModels();
                }
                result = BallisticsDatabase.dragModelNames;
                break;
            }
        }

        return result;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Dialog config factory
    // ─────────────────────────────────────────────────────────────────────────

    public static ActivityResult createDialogConfig(String title, String message,
                                                    boolean isCancelable, int resultCode,
                                                    String positiveButtonLabel) {
        ActivityResult config = new ActivityResult();
        config.cancelable = isCancelable;
        config.message = message;
        config.title = title;
        config.resultCode = resultCode;

        // A null label leaves showPositiveButton and positiveButtonLabel untouched.
        if (positiveButtonLabel != null) {
            config.showPositiveButton = true;
            config.positiveButtonLabel = positiveButtonLabel;
        }

        return config;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Saved trajectory configurations
    // ─────────────────────────────────────────────────────────────────────────

    public static ArrayList getTrajectoryConfigurations() {
        BallisticsDatabase repo = repository;
        SQLiteDatabase db = repo.database2;
        ArrayList configs = new ArrayList();
        TrajectoryConfigurationExt item = null;
        Cursor cursor = null;

        // Columns 0-7: Id, Name, ProjectileName, ProjectileCalibre, ProjectileWeight,
        //              ProjectileBC, BrandName, ZeroRange
        String sql = "SELECT t.Id, t.Name, t.ProjectileName, t.ProjectileCalibre, t.ProjectileWeight, t.ProjectileBC, rm.BrandName, t.ZeroRange FROM TrajectoryConfigurations t JOIN ReticleManufacturers rm ON t.ReticleManufacturerId = rm.Id WHERE t.Id <> ? ORDER BY t.Name";

        try {
            String[] params = new String[]{repo.store.id.toString()};
            cursor = db.rawQuery(sql, params);

            // Each row is added as soon as it is read. A failure partway (for example, an Id that
            // UUID.fromString cannot parse) keeps the rows read so far.
            while (cursor.moveToNext()) {
                item = new TrajectoryConfigurationExt(db);
                item.id = UUID.fromString(cursor.getString(0));
                item.name = cursor.getString(1);
                item.projectileName = cursor.getString(2);
                item.projectileCalibre = cursor.getDouble(3);
                item.projectileWeight = cursor.getDouble(4);
                item.projectileBc = cursor.getDouble(5);
                // displayName holds the reticle brand name from column 6, not the configuration
                // name.
                item.displayName = cursor.getString(6);
                item.zeroRange = cursor.getDouble(7);
                configs.add(item);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return configs;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // User reticle manufacturer lookup — returns brand record Id or null
    // ─────────────────────────────────────────────────────────────────────────

    public static String getUserReticleManufacturerId(String userMfgId, String reticleId) {
        BallisticsDatabase repo = repository;
        SQLiteDatabase db = repo.database2;
        String result = null;
        Cursor cursor = null;

        String sql = "SELECT rm.Id FROM UserManufacturers um JOIN ReticleManufacturers rm ON um.Id = rm.UserManufacturerId JOIN Reticles r ON rm.ReticleId = r.Id WHERE um.Id = ? AND r.Id = ?";

        try {
            String[] params = new String[]{userMfgId, reticleId};
            cursor = db.rawQuery(sql, params);
            // Only the first match is returned. The result is null when nothing matches or the
            // query fails.
            if (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public static ArrayList getReticlesByUserManufacturer(String userMfgId) {
        BallisticsDatabase repo = repository;
        SQLiteDatabase db = repo.database2;
        ArrayList reticles = new ArrayList();
        Cursor cursor = null;

        String sql = "SELECT r.Id, rm.BrandName AS Name, r.Description, r.Configuration, r.Units, r.MilSpec, r.MinMag, r.MaxMag, r.DefMag, r.IsFirstFocalPlane, r.IsStadiametric FROM Reticles r JOIN ReticleManufacturers rm ON r.Id = rm.ReticleId WHERE rm.UserManufacturerId = ? ORDER BY rm.BrandName";

        try {
            String[] params = new String[]{userMfgId};
            cursor = db.rawQuery(sql, params);
            // Results are only kept when the whole cursor was read.
            ArrayList loaded = new ArrayList();
            while (cursor.moveToNext()) {
                loaded.add(BallisticsDatabase.readRecord(cursor));
            }
            reticles = loaded;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return reticles;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Trajectory solver reset
    // ─────────────────────────────────────────────────────────────────────────

    public static void resetModel() throws InvalidAlgorithmParameterException {

        // Throws whenever calcState is flagged by disableUpdates(). This must not be called between
        // disableUpdates() and enableUpdates().
        if (projectile.isValid() && environment.isValid() && !calcState.disabled) {
            ObserverHub instance = ballisticsModel;
            AtmosphereConditions conditions = environment;
            BaseSolver ball = instance.solver;

            // Detach the hub from the old solver first, so a replaced solver can no longer notify
            // it.
            if (ball != null) {
                ArrayList listeners = ball.listeners;
                if (listeners.contains(instance)) {
                    listeners.remove(instance);
                }
                conditions.listeners.remove(ball);
                instance.solver = null;
            }

            switch (projectile.trajectoryModel) {

                case Pejsa: {
                    // Pejsa and Siacci share TrajectorySolver and differ only in the last
                    // argument.
                    instance.solver =
                            new TrajectorySolver(projectile, conditions, calcState, 0);
                    break;
                }
                case Siacci: {
                    instance.solver =
                            new TrajectorySolver(projectile, conditions, calcState, 1);
                    break;
                }
                default: {
                    // PointMass and any unrecognised trajectoryModel are handled by DelegatingSolver.
                    DelegatingSolver delegate = new DelegatingSolver();
                    delegate.lock = new Object();
                    delegate.clock = new Worker();
                    delegate.listeners = new ArrayList();
                    delegate.projectile = projectile;
                    delegate.shot = conditions;
                    delegate.weather = calcState;

                    // The delegate listens to the conditions directly. The contains check keeps it
                    // from being registered twice.
                    ArrayList condListeners = conditions.listeners;
                    if (!condListeners.contains(delegate)) {
                        condListeners.add(delegate);
                    }

                    delegate.ready = true;
                    // sharedCache is static, so every DelegatingSolver uses the hub's current
                    // cache.
                    DelegatingSolver.sharedCache = instance.cache;
                    delegate.segments = new double[22][2];
                    instance.solver = delegate;
                    break;
                }
            }

            // The hub subscribes to whichever solver was just built. The contains check prevents
            // duplicate notifications.
            ArrayList profileListeners = instance.solver.listeners;
            if (!profileListeners.contains(instance)) {
                profileListeners.add(instance);
            }
            conditions.notifyListeners();

        } else {
            throw new InvalidAlgorithmParameterException(
                    "The ballistics model is not in the correct state for resetting");
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Apply a trajectory configuration to the live model
    // ─────────────────────────────────────────────────────────────────────────

    /** The Pejsa reference curve the model solves with: the Airgun curve in airgun mode, else the stored one. */
    public static ProjectileType pejsaCurve(TrajectoryConfiguration cfg) {
        return (ProjectileType) ProjectileType.codeMap().get(cfg.airgunMode ? ProjectileType.Airgun.code : cfg.pejsaZonesTypeId);
    }

    public static void applyTrajectoryConfig(TrajectoryConfiguration config) {

        // Lock all model components — prevents each setter from triggering a
        // solver recalculation until the entire config has been applied.
        disableUpdates();

        // Flags are restored only by the enableUpdates() at the end. An exception in any step
        // below leaves all three components flagged.
        Projectile proj = projectile;
        TrajectoryConfiguration cfg = config;

        proj.metric = cfg.isMetric;
        proj.updateRange();

        // This writes to the caller's configuration object, not only to the model.
        cfg.plotInterval = 1;

        AtmosphereConditions env = environment;
        env.rangeStep = 1;
        env.notifyListeners();
        env.setMaxRange(cfg.plotTerminate);

        // Cant angle — only apply if within valid range
        double cant = cfg.cant;
        // Out-of-range values throughout this method are skipped silently, and the model keeps its
        // previous value. Cant is accepted in [-90, 90], inclusive.
        if (cant >= -90.0 && cant <= 90.0) {
            env.cant = cant;
            env.notifyListeners();
        }

        env.setWindSpeed(cfg.windSpeed);
        env.setAzimuth(cfg.windAngle);

        // Projectile azimuth — only commit if changed
        double az = cfg.azimuth;
        // Azimuth, latitude and Coriolis are compared first, so updateRange() runs only on a real
        // change.
        if (az != proj.azimuth) {
            proj.azimuth = az;
            proj.updateRange();
        }

        env.setInclination(cfg.lineOfSight);

        // Projectile latitude — only commit if changed
        double lat = cfg.latitude;
        if (lat != proj.latitude) {
            proj.latitude = lat;
            proj.updateRange();
        }

        // Coriolis flag
        boolean coriolis = cfg.calculateCoriolis;
        if (coriolis != proj.calculateCoriolis) {
            proj.calculateCoriolis = coriolis;
            proj.updateRange();
        }

        env.setTemperature(cfg.temperature);
        env.setPressure(cfg.pressure);

        // AtmosphereType — looked up by its id
        int atmosphereTypeId = cfg.referenceAtmosphereId;
        AtmosphereType atmType = (AtmosphereType) AtmosphereType.getLookup().get(atmosphereTypeId);
        // True only when the looked-up type is the ICAO constant.
        proj.icaoAtmosphere = atmType.compareTo(AtmosphereType.ICAO) == 0;
        proj.updateRange();

        env.setHumidity(cfg.humidity);

        // Elevation — only apply within [-5000, 100000]
        double elevation = cfg.altitude;
        // Elevation is accepted in [-5000, 100000], inclusive.
        if (elevation >= -5000.0 && elevation <= 100000.0) {
            env.altitude = elevation;
            env.notifyListeners();
        }

        // PressureReference — flags whether pressure is given at sea level
        int locusId = cfg.barometricLocusId;
        PressureReference locus = (PressureReference) PressureReference.codeMap().get(locusId);
        // True only for the SeaLevel constant. Any other reference clears seaLevel.
        boolean isSeaLevel = PressureReference.SeaLevel.compareTo(locus) == 0;
        env.seaLevel = isSeaLevel;
        env.notifyListeners();

        // Projectile ballistics — base settings
        proj.setWeight(cfg.projectileWeight);
        proj.setVelocity(cfg.muzzleVelocity);
        proj.setBallisticCoefficient(cfg.projectileBc);

        // Drag model — resolve ID to a name, then hand it to the projectile.
        // Lazy-loads the drag model table if it has not been read from the DB yet.
        int dragModelId = cfg.dragModelId;
        BallisticsDatabase repo = repository;
        if (BallisticsDatabase.dragModelNames == null) {
            repo.loadDragModels();
        }
        // dragModelId is a direct array index, so an id outside the table throws
        // ArrayIndexOutOfBoundsException. A null or empty name keeps the current drag function.
        String modelName = BallisticsDatabase.dragModelNames[dragModelId];
        if (modelName != null && !modelName.equals("")) {
            proj.dragModelName = modelName;
            proj.updateRange();
        }

        // Pejsa reference curve
        proj.setProjectileType(pejsaCurve(cfg));

        // Calculation method — only commit if changed
        int methodId = cfg.calculationMethodId;
        TrajectoryModel method = TrajectoryModel.fromCode(methodId);
        // On a method change only isValid() is called, not updateRange().
        if (proj.trajectoryModel != method) {
            proj.trajectoryModel = method;
            proj.isValid();
        }

        // Projectile length — only apply if within valid range
        double length = cfg.projectileLength;
        // The bound is the float 0.1 widened to double (0.10000000149011612). A length of exactly
        // 0.1 is below it and is skipped. The upper bound, 4.0, is inclusive.
        if (length >= 0.10000000149011612 && length <= 4.0) {
            proj.length = length;
            proj.updateRange();
        }

        // Projectile diameter — only apply if within valid range
        double diameter = cfg.projectileDiameter;
        // The bounds are float 0.1 and float 99.999, widened to double.
        if (diameter >= 0.10000000149011612 && diameter <= 99.9990005493164) {
            proj.diameter = diameter;
            proj.updateRange();
        }

        // Barrel twist rate — only apply if within valid range
        double twistRate = cfg.barrelTwistRate;
        // Twist rate is accepted in [2, 100], inclusive.
        if (twistRate >= 2.0 && twistRate <= 100.0) {
            proj.twistRate = twistRate;
            proj.updateRange();
        }

        // Twist direction
        byte twistCode = cfg.barrelTwistDirection;
        TwistDirection twistDir = (TwistDirection) TwistDirection.codeMap().get((int) twistCode);
        proj.twistDirection = twistDir;
        proj.updateRange();

        proj.calculateSpinDrift = cfg.calculateSpinDrift;
        proj.updateRange();

        // Scope height — only apply if within valid range ±100; resets the zero angle
        double scopeHeight = cfg.scopeHeight;
        if (scopeHeight >= -100.0 && scopeHeight <= 100.0) {
            // A new scope height invalidates the stored zero, so the zero angle and lock are
            // cleared.
            proj.scopeHeight = scopeHeight;
            proj.zeroAngle = 0.0;
            proj.zeroLock = false;
            proj.updateRange();
        }

        // Zero range — only apply if within valid range [1, 3000]; resets the zero angle
        double zeroRange = cfg.zeroRange;
        if (zeroRange >= 1.0 && zeroRange <= 3000.0) {
            proj.zeroRange = zeroRange;
            // A new zero range clears the zero angle and lock for the same reason.
            proj.zeroAngle = 0.0;
            proj.zeroLock = false;
            proj.updateRange();
        }

        // The saved lock and angle are applied last, after the scope height and zero range steps
        // may have cleared them. Moving these lines earlier would lose the stored zero.
        proj.zeroLock = cfg.zeroLock;
        proj.updateRange();

        proj.zeroAngle = cfg.zeroAngle;

        enableUpdates();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Angular unit options — localised string labels from resources
    // ─────────────────────────────────────────────────────────────────────────

    public final ArrayList getUnitOptions() {
        ArrayList options = new ArrayList();

        // Unit display labels are stored as string resources for localisation.
        options.add(resources.getString(2131689480));
        options.add(resources.getString(2131689481));
        options.add(resources.getString(2131689482));
        options.add(resources.getString(2131689483));

        return options;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Screen orientation lock
    // ─────────────────────────────────────────────────────────────────────────

    public final void checkLockOrientation() {
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE (6)
        // SCREEN_ORIENTATION_PORTRAIT        (1)
        // SCREEN_ORIENTATION_SENSOR          (4)
        Log.d("BaseBallisticsActivity", "checkLockOrientation() called");

        // Orientation constants: SENSOR_LANDSCAPE (6), PORTRAIT (1), SENSOR (4).
        int current = getRequestedOrientation();
        Log.d("BaseBallisticsActivity", "requestedOrientation is " + current);

        // These keys are read as given, without getPrefixedKey().
        boolean lockEnabled = getBooleanSetting("LOCK_ORIENTATION", false);

        if (lockEnabled) {
            boolean landscape = getBooleanSetting("LANDSCAPE", false);

            if (landscape) {
                // Re-requesting the current orientation is skipped. When unlocked, 4 is requested
                // every time, with no comparison.
                if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE != current) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    Log.d("BaseBallisticsActivity", "Requested sensor landscape");
                }
            } else {
                if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != current) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Log.d("BaseBallisticsActivity", "Requested portrait");
                }
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Toolbar helpers — override in subclasses to supply screen-specific text
    // ─────────────────────────────────────────────────────────────────────────

    public String getScreenTitle() {
        return null;
    }

    public String getScreenSubtitle() {
        return null;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Shared preferences helpers
    // ─────────────────────────────────────────────────────────────────────────

    // Prefixes the given key with the last segment of the application package name.
    public final String getPrefixedKey(String key) {
        // Example: package "a.b.c" and key "Zero" give "c.zero". With no dot in the name,
        // lastIndexOf returns -1 and the whole package name is used. The key is lowercased with
        // the default locale.
        String pkg = getPackageName();
        String scope = pkg.substring(pkg.lastIndexOf('.') + 1);
        return scope + "." + key.toLowerCase();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Shared preferences — typed read/write helpers
    // ─────────────────────────────────────────────────────────────────────────

    public final boolean getBooleanSetting(String name, boolean defaultValue) {
        // Ensure the SharedPreferences object is initialised before reading.
        ensurePreferences();
        return preferences.getBoolean(name, defaultValue);
    }

    public final TimedEntry getLatestVersionInfo() {
        TimedEntry info = TimedEntry.EMPTY;

        ensurePreferences();

        String json = preferences.getString("LATEST_VERSION_INFO", null);

        // Falls back to TimedEntry.EMPTY when the value is missing, empty or unparsable. Parse
        // errors are only logged.
        if (json != null && !json.equals("")) {
            Gson builder = new Gson();
            try {
                info = builder.fromJson(json, TimedEntry.class);
            } catch (Exception exception) {
                Log.e("BaseBallisticsActivity", exception.getMessage());
            }
        }

        return info;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Sensor callbacks — push live readings into the model and the saved configuration
    // ─────────────────────────────────────────────────────────────────────────

    public void onLocationChanged(float latitude, float longitude, float altitude) {
        TrajectoryConfiguration configuration = repository.store;

        // Only the projectile is flagged around this change. The first argument is stored as
        // latitude, both in the model and in the configuration.
        projectile.disabled = true;

        if (latitude != projectile.latitude) {
            projectile.latitude = latitude;
            projectile.updateRange();
        }

        projectile.disabled = false;

        // Persist to the configuration record, then commit to the database.
        configuration.latitude = latitude;
        // Saved on every call, even when the value did not change.
        configuration.save();
    }

    public void onOrientationChanged(float azimuth, float pitch, float roll) {
        float clamped;

        int pitchDeg;
        // The sign is inverted and the value truncated toward zero. -12.7 gives 12, and 8.9 gives
        // -8. Both 0.0 and -0.0 go to the first branch.
        if (pitch <= 0.0f) {
            clamped = Math.abs(pitch);
            pitchDeg = (int) clamped;
        } else if (pitch > 0.0f) {
            clamped = -pitch;
            pitchDeg = (int) clamped;
        } else {
            // NaN pitch
            pitchDeg = 0;
        }

        TrajectoryConfiguration configuration = repository.store;

        // Update atmosphere conditions (inclination)
        AtmosphereConditions env = environment;
        env.disabled = true;

        // Inclination receives whole degrees only, and the configuration stores the same truncated
        // value.
        double elevation = (double) pitchDeg;
        env.setInclination(elevation);

        environment.disabled = false;

        // Update projectile azimuth
        Projectile proj = projectile;
        proj.disabled = true;

        if (azimuth != proj.azimuth) {
            proj.azimuth = azimuth;
            proj.updateRange();
        }

        projectile.disabled = false;

        // Save configuration record
        configuration.lineOfSight = elevation;
        configuration.azimuth = azimuth;
        configuration.save();
    }

    public void onFrameReceived(SharedPaint frame) {
        // No-op by default.
    }

    public void onSensorsStarted() {
        // No-op by default.
    }

    public void onSensorsStopped() {
        // No-op by default.
    }

    public void onReadyForAim() {
        // No-op by default.
    }

    /**
     * An ambient sensor reading from EnvironmentSensorService: kind 0 relative humidity (%),
     * 1 temperature (degrees C), 2 pressure (hPa), converted as a metric entry on the Atmosphere
     * screen and pushed into the model and the saved configuration.
     */
    public void onEnvironmentChanged(float value, int kind) {
        TrajectoryConfiguration configuration = repository.store;
        environment.disabled = true;
        if (kind == 2) {
            configuration.pressure = BallisticsMath.convert(value, true, 18);
            environment.setPressure(configuration.pressure);
        } else if (kind == 1) {
            configuration.temperature = (int) BallisticsMath.convert(value, true, 16);
            environment.setTemperature(configuration.temperature);
        } else {
            configuration.humidity = (int) value;
            environment.setHumidity(configuration.humidity);
        }
        environment.disabled = false;
        configuration.save();
    }

    public void onWindChanged(float windSpeed, short heading) {
        // Convert the absolute compass heading to an angle relative to the
        // projectile azimuth, normalising negative differences into 0–360.
        double relativeAngle = heading - projectile.azimuth;
        // A single +360 wrap. Heading 30 with azimuth 350 gives -320, then 40. A difference below
        // -360 stays negative, and positive differences are not reduced.
        if (relativeAngle < 0.0) {
            relativeAngle += 360.0;
        }

        TrajectoryConfiguration configuration = repository.store;

        AtmosphereConditions env = environment;
        env.disabled = true;

        env.setAzimuth(relativeAngle);

        double speed = (double) windSpeed;
        environment.setWindSpeed(speed);

        environment.disabled = false;

        // Persist to the configuration record, then commit to the database.
        configuration.windAngle = relativeAngle;
        configuration.windSpeed = speed;
        configuration.save();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // In-app review prompt
    // ─────────────────────────────────────────────────────────────────────────

    public final void showTimedEntryPrompt(TimedEntry versionInfo) {
        Context appContext = getApplicationContext();
        // Uses the application context when it is available, otherwise this activity.
        Context reviewContext = appContext == null ? this : appContext;

        Object[] args = new Object[1];
        ReviewClient reviewClient = new ReviewClient(new ReviewService(reviewContext));
        ReviewService service = (ReviewService) reviewClient.service;
        args[0] = service.packageName;
        PlayLogger log = ReviewService.logger;
        log.log("requestInAppReview (%s)", args);

        ServiceBinder binder = service.connection;
        PendingTask task;

        // Without a service connection, the task is failed immediately with code -1. The
        // completion listener below is attached either way, so ReviewCallback runs on both paths.
        if (binder == null) {
            // The review service is unavailable: fail the task with error code -1.
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        PlayLogger.format(log.tag, "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrorCodes.messages;
            // The description and reference are appended only when the code has an entry in
            // messages. Otherwise an empty string is used.
            String msg = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(errorCode) ? ""
                    : (String) messages.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrorCodes.names.get(errorCode) + ")");
            Status inAppReviewErrorStatus = new Status(-1, msg, null);
            StatusException error = new StatusException(inAppReviewErrorStatus);
            task = new PendingTask();
            task.setException(error);
        } else {
            TaskSource source = new TaskSource();
            RequestReviewAction action = new RequestReviewAction(service, source, source);
            BindRequest request = new BindRequest(binder, source, source, action);
            binder.getHandler().post(request);
            task = source.task;
        }

        task.addOnCompleteListener(new ReviewCallback(this, reviewClient, versionInfo, 0));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Billing callbacks
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        // Only response code 0 starts a query. Any other outcome does nothing here and leaves the
        // connection open.
        if (billingResult.responseCode == 0) {
            // Billing service is ready — query in-app purchases.
            BillingConnection client = billingClient;
            PurchasesResponseHandler handler = new PurchasesResponseHandler(4);
            if (!client.isReady()) {
                BillingOutcome notReady = BillingResults.notReady;
                client.logResult(2, 9, notReady);
                com.google.android.gms.internal.play_billing.y_2 emptyList = com.google.android.gms.internal.play_billing.B_2.l;
                // Each failure branch logs its outcome and passes it to handleResponse.
                PurchasesResponseHandler.handleResponse(notReady, com.google.android.gms.internal.play_billing.T_2.o);
            } else if (TextUtils.isEmpty("inapp")) {
                q0_2.g("BillingClient", "Please provide a valid product type.");
                BillingOutcome invalidType = BillingResults.invalidProductType;
                client.logResult(50, 9, invalidType);
                com.google.android.gms.internal.play_billing.y_2 emptyList = com.google.android.gms.internal.play_billing.B_2.l;
                PurchasesResponseHandler.handleResponse(invalidType, com.google.android.gms.internal.play_billing.T_2.o);
            } else if (BillingConnection.submitAsync(new QueryPurchasesCall(client, handler), 30000L,
                    new TimeoutAction(client, 26, handler), client.getMainHandler(), client.getExecutor()) == null) {
                BillingOutcome failure = client.getFailureResult();
                client.logResult(25, 9, failure);
                com.google.android.gms.internal.play_billing.y_2 emptyList = com.google.android.gms.internal.play_billing.B_2.l;
                PurchasesResponseHandler.handleResponse(failure, com.google.android.gms.internal.play_billing.T_2.o);
            }

            // Runs on every success path, right after the query is submitted or fails.
            endBillingConnection();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Shared preferences — typed read/write helpers
    // ─────────────────────────────────────────────────────────────────────────

    public final void setBooleanSetting(String key, boolean value) {
        SharedPreferences.Editor editor;

        ensurePreferences();
        editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply() writes to disk asynchronously. The new value is visible to readers of this
        // SharedPreferences object at once.
        editor.apply();
    }

    public final void saveLatestVersionInfo(TimedEntry versionInfo) {
        // Serialise the version info object to a JSON string, then persist it.
        Gson builder = new Gson();
        StringWriter writer = new StringWriter();

        try {
            if (false) {
                throw (IOException) null;
            }
            JsonWriter writerAdapter = builder.newJsonWriter(writer);
            // Null fields are left out of the stored JSON.
            writerAdapter.setSerializeNulls(false);
            builder.toJson(versionInfo, TimedEntry.class, writerAdapter);
        } catch (IOException ex) {
            // Wrapped so callers face an unchecked error.
            throw new JsonIOException(ex);
        }

        String json = writer.toString();

        ensurePreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LATEST_VERSION_INFO", json);
        editor.apply();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Billing
    // ─────────────────────────────────────────────────────────────────────────

    public final void initBilling() {
        try {
            BillingBuilder builder = new BillingBuilder(this);
            builder.listener = this;
            // Any failure while building or connecting is ignored, so billingClient may be null
            // afterwards.
            builder.pendingPurchases = new PendingPurchasesConfig(23);

            this.billingClient = builder.build();
            billingClient.startConnection(this);
        } catch (Exception ex) {
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Navigation helper
    // ─────────────────────────────────────────────────────────────────────────

    public final void openActivity(Class targetActivityClass) {
        Intent navIntent = new Intent(this, targetActivityClass);
        startActivity(navIntent);
    }

    public final void endBillingConnection() {
        try {
            BillingConnection client = billingClient;
            if (client != null) {
                client.endConnection();
            }
        } catch (Exception ex) {
        } finally {
            // Cleared in finally, so it is null even if endConnection() throws. Later calls are
            // no-ops until initBilling() runs again.
            billingClient = null;
        }
    }

    public final void ensurePreferences() {
        // Lazily initialise the SharedPreferences object so callers can assume
        // it is always non-null after this guard.
        if (preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE. The file name is shared by every activity through
            // the static field.
            preferences = getSharedPreferences("BallisticsSettings", Context.MODE_PRIVATE);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingOutcome result, List purchases) {
        // No-op by default.
    }

    @Override
    public void onDialogResult(ActivityResult result) {
        // Result code 999 requests a full application restart.
        // All other codes are no-ops.
        if (result.resultCode == 999) {
            // Build a launch intent for the app's default activity.
            String pkg = getPackageName();
            // The relaunch is started before the task is finished and the process exits, so the
            // new launch is already requested when the process ends. Exiting discards all static
            // model state.
            Intent restart = getPackageManager().getLaunchIntentForPackage(pkg);

            // Finish all activities in this task, then end the process.
            startActivity(restart);
            finishAffinity();
            Runtime.getRuntime().exit(0);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Activity lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = (BallisticsApplication) getApplication();

        // Any exception ends the rest of this setup without notice. resources and title may then
        // stay null for later calls.
        try {
            // ── Read app version info once per activity instance ──────────────
            if (!versionLoaded) {
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String versionName = info.versionName;
                    this.entrySequence = info.versionCode;
                    versionLoaded = true;
                } catch (PackageManager.NameNotFoundException nameNotFoundEx) {
                    Log.e("BaseBallisticsActivity", nameNotFoundEx.getMessage());
                }
            }

            // ── Cache the resources ───────────────────────────────────────────
            this.resources = getResources();

            // ── Set the default screen title from the resources ───────────────
            this.title = resources.getString(2131689572);

            // ── Apply the action bar's default display option once ────────────
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The default applies only while the screen has not set home-as-up itself.
                actionBar.setDefaultDisplayHomeAsUpEnabled(false);
            }

            // ── Query the display metrics ─────────────────────────────────────
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            this.orientation = getResources().getConfiguration().orientation;

        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Apply the user's orientation preference each time the activity resumes.
        checkLockOrientation();

        // Let the application know which activity is in front.
        application.currentActivity = this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Screen size is refreshed on each focus gain, so it follows rotation. Both values stay 0
        // until the first focus.
        if (hasFocus) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            screenWidth  = metrics.widthPixels;
        }
    }
}
