/*
 * Opens the encrypted ballistics database, copies reticle and manufacturer rows in from a second
 * database file when any of three row counts falls short, then loads the current trajectory
 * profile and its two turrets into one shared TrajectoryConfiguration. The constructor sets the
 * order: it takes the counts, does the optional ATTACH merge, creates the store, and then calls
 * loadCurrentProfile, which calls loadProfile and then seedTurrets. Static helpers turn cursor
 * columns into booleans, UUIDs and dates, and a null column gives false or null. loadDragModels
 * separately fills two static fields, dragModelNames and dragTables, that every instance shares.
 */
package app.ballistics;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteQueryBuilder;

public final class BallisticsDatabase extends CipherAssetHelper {
    /**
     * Used by parseDate, so date text must match this pattern down to milliseconds or it reads as
     * null.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * The writable handle is opened once in the constructor, and every query, the ATTACH merge and
     * the DETACH run through it.
     */
    public final SQLiteDatabase database2;
    /**
     * Filled by loadDragModels in DragModels Id order; the field is static, so a later call
     * replaces it for all instances.
     */
    public static String[] dragModelNames;
    /**
     * Maps each drag model name to an n-by-2 array of Mach and coefficient rows, sorted by Mach.
     */
    public static HashMap dragTables;
    /**
     * The single profile object that loadProfile overwrites and seedTurrets attaches turrets to;
     * it must exist before loadCurrentProfile runs.
     */
    public final TrajectoryConfiguration store;

    public BallisticsDatabase(Context context) {
        super(context);

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        this.database2 = this.openWritable();

        // A count is 0 when the query returns no row, so an empty table always triggers the merge
        // below.
        int n = this.queryCount("SELECT COUNT(Id) FROM Reticles");
        int n2 = this.queryCount("SELECT COUNT(Id) FROM ReticleManufacturers");
        int n3 = this.queryCount("SELECT COUNT(Id) FROM UserManufacturers");
        // The label lets a failed ATTACH break out and jump straight to creating the store.
        copy: {
            // One shortfall is enough to copy all three tables; for example, 255 reticles with
            // only 230 reticle manufacturers still copies everything.
            if (n < 255 || n2 < 231 || n3 < 38) {
                // This helper is separate from the main one; detachCopy closes it and deletes its
                // file once the merge ends.
                CipherAssetHelper sourceHelper = new CipherAssetHelper(context, 0);
                // Opens the bundled copy, falling back to read-only mode
                synchronized (sourceHelper) {
                    SQLiteDatabase sourceDb = sourceHelper.database;
                    // An open handle that already exists is reused; the open logic below runs only
                    // when there is none.
                    if (sourceDb == null || !sourceDb.isOpen()) {
                        // initializing is true only during the read-only fallback, so finding it
                        // set here means the open was re-entered.
                        if (sourceHelper.initializing) {
                            throw new IllegalStateException("getReadableDatabase called recursively");
                        }
                        try {
                            // A writable open is tried first, and only an SQLiteException falls
                            // through to the read-only path.
                            sourceHelper.openWritable();
                        } catch (SQLiteException e) {
                            // With no file name there is no path to reopen, so the original
                            // failure is rethrown.
                            if (sourceHelper.dbName == null) {
                                throw e;
                            }
                            SQLiteDatabase readOnlyDb = null;
                            try {
                                sourceHelper.initializing = true;
                                String path = sourceHelper.context.getDatabasePath(sourceHelper.dbName).getPath();
                                // Reopens the same file by path with the passphrase from
                                // derivePassphrase, skipping the writable attempt.
                                readOnlyDb = SQLiteDatabase.openDatabase(path, CipherAssetHelper.derivePassphrase(), null, 1);
                                // A read-only handle cannot be upgraded, so any version mismatch
                                // aborts instead of opening an older schema.
                                if (readOnlyDb.getVersion() != sourceHelper.version) {
                                    throw new SQLiteException("Can't upgrade read-only database from version "
                                            + readOnlyDb.getVersion() + " to " + sourceHelper.version + ": " + path);
                                }
                                // The handle is stored only after onOpen succeeds, so a failure
                                // leaves the helper with no database.
                                sourceHelper.onOpen(readOnlyDb);
                                sourceHelper.database = readOnlyDb;
                            } catch (Throwable e1) {
                                // The flag is cleared before rethrowing, so a later attempt is not
                                // mistaken for recursion.
                                sourceHelper.initializing = false;
                                // Closes the half-opened handle unless it had already become the
                                // helper's database.
                                if (readOnlyDb != null && readOnlyDb != sourceHelper.database) {
                                    readOnlyDb.close();
                                }
                                throw e1;
                            }
                            sourceHelper.initializing = false;
                        }
                    }
                }
                // Attaches the second file, found at targetFolder/dbName, under the alias copyDb,
                // which the three INSERT statements below read through.
                java.lang.String nativeToSql = String.format("ATTACH DATABASE '%1$s' AS copyDb",
                        sourceHelper.targetFolder + "/" + sourceHelper.dbName);
                try {
                    this.database2.execSQL(nativeToSql);
                } catch (Exception e) {
                    Log.e("DatabaseContext", "Unable to attach ballistics copyDb", e);
                    // Even when ATTACH fails, detachCopy still closes the source helper and
                    // deletes its file before the merge is skipped.
                    this.detachCopy(sourceHelper);
                    break copy;
                }
                try {
                    // INSERT OR REPLACE overwrites rows whose key already exists and adds the
                    // rest; SELECT * needs both copies of each table to share the same column
                    // order.
                    this.database2.execSQL("INSERT OR REPLACE INTO Reticles SELECT * FROM copyDb.Reticles");
                    this.database2.execSQL("INSERT OR REPLACE INTO UserManufacturers SELECT * FROM copyDb.UserManufacturers");
                    this.database2.execSQL("INSERT OR REPLACE INTO ReticleManufacturers SELECT * FROM copyDb.ReticleManufacturers");
                } catch (Exception ex) {
                    // A failure part-way through is only logged, and tables copied before it keep
                    // their new rows.
                    Log.e("DatabaseContext", "Unable to update ballistics db", ex);
                } finally {
                    // Detaching runs whether or not the copies succeed.
                    this.detachCopy(sourceHelper);
                }
            }
        }
        // loadCurrentProfile writes into the store through loadProfile, so the store has to be
        // created first.
        this.store = new TrajectoryConfiguration(this.database2);
        this.loadCurrentProfile();
    }

    /**
     * A null column reads as false, and any non-zero short, for example 1 or -1, reads as true.
     */
    public static boolean getBoolean(final Cursor cursor, final int n) {
        return !cursor.isNull(n) && cursor.getShort(n) != 0;
    }

    /**
     * Maps columns 0, 1 and 3 to 10 of a settings row; column 0 replaces the random id and gives
     * null when that column is null, and columns 9 and 10 go through getBoolean.
     */
    public static SettingsRecord readRecord(final Cursor cursor) {
        final SettingsRecord record = new SettingsRecord();
        final long n = 0L;
        record.id = UUID.randomUUID();
        new Date(n);
        new Date(n);
        record.id = getUuid(cursor, 0);
        record.name = cursor.getString(1);
        cursor.getString(2);
        record.configuration = cursor.getString(3);
        record.units = cursor.getInt(4);
        record.milSpec = cursor.getInt(5);
        record.minMag = cursor.getDouble(6);
        record.maxMag = cursor.getDouble(7);
        record.defMag = cursor.getDouble(8);
        record.isFirstFocalPlane = getBoolean(cursor, 9);
        record.isStadiametric = getBoolean(cursor, 10);
        return record;
    }

    /**
     * A null column gives null; non-null text that is not a UUID makes UUID.fromString throw
     * IllegalArgumentException.
     */
    public static UUID getUuid(final Cursor cursor, final int n) {
        UUID fromString;
        if (cursor.isNull(n)) {
            fromString = null;
        } else {
            fromString = UUID.fromString(cursor.getString(n));
        }
        return fromString;
    }

    /**
     * A DETACH failure is only logged; the finally block still closes the source helper and
     * deletes its database file.
     */
    public final void detachCopy(final CipherAssetHelper sourceHelper) {
        try {
            this.database2.execSQL("DETACH DATABASE copyDb");
        } catch (Exception e) {
            Log.e("DatabaseContext", "Unable to detach and delete ballisticscopyDb", e);
        } finally {
            sourceHelper.close(); sourceHelper.deleteDatabaseFile();
        }
    }

    /**
     * Returns the first column of the first row as an int; a null cursor or an empty result gives
     * 0, and a non-null cursor is always closed.
     */
    public final int queryCount(final String s) {
        final android.database.Cursor rawQuery = this.database2.rawQuery(s, (String[])null);
        int int1 = 0;
        if (rawQuery != null) {
            try {
                if (rawQuery.moveToFirst()) {
                    int1 = rawQuery.getInt(0);
                }
            } finally {
                rawQuery.close();
            }
        }
        return int1;
    }

    /**
     * A null column and text that does not match dateFormat both give null, because the
     * ParseException is caught and dropped.
     */
    public final Date parseDate(final Cursor cursor, final int n) {
        Date parse = null;
        if (!cursor.isNull(n)) {
            final String string = cursor.getString(n);
            try {
                parse = this.dateFormat.parse(string);
            }
            catch (ParseException ex) {}
        }
        return parse;
    }

    /**
     * Uses store.id as the query argument, so loadProfile must have set it. With no turret rows,
     * it creates and inserts a type 0 turret for elevationTurret and a type 1 turret for
     * windageTurret; with exactly two rows it loads them; any other count leaves the store's
     * turrets as they were.
     */
    public final void seedTurrets() {
        final String[] array = { this.store.id.toString() };
        final SQLiteDatabase database2 = this.database2;
        final Cursor rawQuery = database2.rawQuery("SELECT COUNT(*) FROM Turrets WHERE TrajectoryConfigurationId = ?", array);
        rawQuery.moveToFirst();
        final int int1 = rawQuery.getInt(0);
        rawQuery.close();
        final TrajectoryConfiguration store = this.store;
        if (int1 == 0) {
            final Turret elevation = new Turret(database2, store.id, 0);
            final Turret windage = new Turret(database2, store.id, 1);
            // The configuration id and the type are added on top of whatever buildValues returns.
            final ContentValues values = elevation.buildValues();
            values.put("TrajectoryConfigurationId", elevation.trajectoryConfigurationId.toString());
            values.put("Type", Integer.valueOf(elevation.type));
            try {
                // An insert failure is ignored, and the turret is still assigned to the store
                // below.
                elevation.database.insert("Turrets", null, values);
            }
            catch (Exception ex) {}
            final ContentValues values2 = windage.buildValues();
            values2.put("TrajectoryConfigurationId", windage.trajectoryConfigurationId.toString());
            values2.put("Type", Integer.valueOf(windage.type));
            try {
                windage.database.insert("Turrets", null, values2);
            }
            catch (Exception ex) {}
            store.elevationTurret = elevation;
            store.windageTurret = windage;
        }
        else if (int1 == 2) {
            final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
            sqLiteQueryBuilder.setTables("Turrets");
            // Ordering by Type puts the type 0 row first and the type 1 row second, matching the
            // elevationTurret and windageTurret assignments at the end.
            final Cursor query = sqLiteQueryBuilder.query(this.database2, Turret.COLUMN_NAMES, "TrajectoryConfigurationId = '" + store.id + "'", (String[])null, (String)null, (String)null, "Type");
            final Object[] o2 = new Turret[2];
            // Reads exactly two rows, matching the count checked above; column 0 is parsed as the
            // UUID passed to the constructor and column 1 as the type.
            for (int n2 = 0; n2 <= 1; ++n2) {
                query.moveToNext();
                o2[n2] = new Turret(database2, UUID.fromString(query.getString(0)), query.getInt(1));
                ((Turret)o2[n2]).displayUnits = query.getInt(2);
                ((Turret)o2[n2]).offset = query.getDouble(3);
                ((Turret)o2[n2]).unitsPerClick = query.getDouble(4);
                ((Turret)o2[n2]).clickUnits = query.getInt(5);
                ((Turret)o2[n2]).offsetUnits = query.getInt(6);
                ((Turret)o2[n2]).milSpec = query.getInt(7);
                ((Turret)o2[n2]).auto = getBoolean(query, 8);
            }
            query.close();
            store.elevationTurret = (Turret)o2[0];
            store.windageTurret = (Turret)o2[1];
        }
    }

    /**
     * Copies columns 0 to 56 into the shared store, so the cursor must sit on a row whose columns
     * follow TrajectoryConfiguration.COLUMN_NAMES in exactly this order. Any exception, such as an
     * empty cursor or null text in column 0, 33 or 47 reaching UUID.fromString, is printed and
     * gives false, leaving the store partly overwritten.
     */
    public final boolean loadProfile(final Cursor cursor) {
        boolean b = false;
        final TrajectoryConfiguration store = this.store;
        try {
            store.id = UUID.fromString(cursor.getString(0));
            store.projectileName = cursor.getString(1);
            store.projectileCalibre = cursor.getDouble(2);
            store.projectileDiameter = cursor.getDouble(3);
            store.projectileLength = cursor.getDouble(4);
            store.projectileBc = cursor.getDouble(5);
            store.zeroRange = cursor.getDouble(6);
            store.zeroAngle = cursor.getDouble(7);
            store.zeroLock = getBoolean(cursor, 8);
            store.isMetric = getBoolean(cursor, 9);
            store.calculateCoriolis = getBoolean(cursor, 10);
            store.calculateSpinDrift = getBoolean(cursor, 11);
            store.latitude = cursor.getDouble(12);
            store.azimuth = cursor.getDouble(13);
            store.muzzleVelocity = cursor.getDouble(14);
            store.scopeHeight = cursor.getDouble(15);
            store.projectileCalibreDesignate = cursor.getString(16);
            store.projectileWeight = cursor.getDouble(17);
            store.altitude = cursor.getDouble(18);
            store.cant = cursor.getDouble(19);
            store.correctForAltitude = getBoolean(cursor, 20);
            store.humidity = cursor.getDouble(21);
            store.lineOfSight = cursor.getDouble(22);
            store.plotInterval = cursor.getInt(23);
            store.plotTerminate = cursor.getInt(24);
            store.pressure = cursor.getDouble(25);
            store.temperature = cursor.getDouble(26);
            store.windAngle = cursor.getDouble(27);
            store.windSpeed = cursor.getDouble(28);
            store.criticalZone = cursor.getDouble(29);
            store.useDefaultAtmosphere = getBoolean(cursor, 30);
            store.referenceAtmosphereId = cursor.getInt(31);
            store.barometricLocusId = cursor.getInt(32);
            store.reticleManufacturerId = UUID.fromString(cursor.getString(33));
            store.pejsaZonesTypeId = cursor.getInt(34);
            store.name = cursor.getString(35);
            // Column 36 is parsed but not kept, so malformed text there still fails the whole
            // load.
            getUuid(cursor, 36);
            store.calculationMethodId = cursor.getInt(37);
            store.zeroTemperature = cursor.getDouble(38);
            store.zeroPressure = cursor.getDouble(39);
            store.zeroHumidity = cursor.getDouble(40);
            store.zeroAltitude = cursor.getDouble(41);
            store.zeroReferenceAtmosphereId = cursor.getInt(42);
            store.zeroBarometricLocusId = cursor.getInt(43);
            store.dragModelId = cursor.getInt(44);
            store.barrelTwistRate = cursor.getDouble(45);
            store.airgunMode = getBoolean(cursor, 46);
            store.reticleId = UUID.fromString(cursor.getString(47));
            // The short is narrowed to a byte, keeping only its low eight bits.
            store.barrelTwistDirection = (byte)cursor.getShort(48);
            // A date that is null or cannot be parsed comes back as null instead of failing the
            // load.
            store.dateAdded = this.parseDate(cursor, 49);
            store.dateModified = this.parseDate(cursor, 50);
            store.scopeMagnification = cursor.getDouble(51);
            store.milSpec = cursor.getInt(52);
            store.minMag = cursor.getDouble(53);
            store.maxMag = cursor.getDouble(54);
            store.defMag = cursor.getDouble(55);
            store.isFirstFocalPlane = getBoolean(cursor, 56);
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return b;
        }
    }

    /**
     * Reads every drag model ordered by Id, then each model's DragModelTables rows ordered by
     * Mach, and rebuilds both static fields. For example, a model with three Mach rows gives a
     * 3-by-2 array whose rows hold Mach in slot 0 and the coefficient in slot 1.
     */
    public final void loadDragModels() {
        final ArrayList<DragModel> list = new ArrayList<DragModel>();
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables("DragModels");
        final Cursor query = sqLiteQueryBuilder.query(this.database2, DragModel.columns, (String)null, (String[])null, (String)null, (String)null, "Id");
        while (query.moveToNext()) {
            final DragModel dragModel = new DragModel();
            final long n = 0L;
            new Date(n);
            new Date(n);
            dragModel.id = query.getLong(0);
            dragModel.name = query.getString(1);
            query.getString(2);
            this.parseDate(query, 3);
            this.parseDate(query, 4);
            list.add(dragModel);
        }
        query.close();
        final int size = list.size();
        BallisticsDatabase.dragModelNames = new String[size];
        BallisticsDatabase.dragTables = new HashMap();
        for (int i = 0; i < size; ++i) {
            final DragModel dragModel2 = list.get(i);
            final SQLiteQueryBuilder sqLiteQueryBuilder2 = new SQLiteQueryBuilder();
            sqLiteQueryBuilder2.setTables("DragModelTables");
            final android.database.Cursor query2 = sqLiteQueryBuilder2.query(this.database2, MachCoefficient.columns, "DragModelId = '" + dragModel2.id + "'", (String[])null, (String)null, (String)null, "Mach");
            final ArrayList<MachCoefficient> collection = new ArrayList<MachCoefficient>();
            while (query2.moveToNext()) {
                final MachCoefficient e = new MachCoefficient();
                query2.getInt(0);
                e.mach = query2.getDouble(1);
                e.coefficient = query2.getDouble(2);
                collection.add(e);
            }
            query2.close();
            final int size2 = collection.size();
            final double[][] array2 = new double[size2][2];
            int j = 0;
            while (j < size2) {
                array2[j][0] = collection.get(j).mach;
                array2[j][1] = collection.get(j).coefficient;
                ++j;
            }
            BallisticsDatabase.dragModelNames[i] = dragModel2.name;
            // If two models share a name, dragModelNames keeps both but dragTables keeps only the
            // later model's table.
            BallisticsDatabase.dragTables.put(dragModel2.name, array2);
        }
    }

    /**
     * Takes the Id from the first CurrentProfiles row, loads the TrajectoryConfigurations row with
     * that Id into the store, then creates or loads its turrets.
     */
    public final void loadCurrentProfile() {
        String s = null;
        try {
            final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
            sqLiteQueryBuilder.setTables("CurrentProfiles");
            final android.database.Cursor query = sqLiteQueryBuilder.query(this.database2, new String[] { "CurrentProfiles.Id" }, (String)null, (String[])null, (String)null, (String)null, (String)null);
            query.moveToFirst();
            // If CurrentProfiles is empty, this read throws, the error is ignored and s stays
            // null, so the lookup below finds no profile.
            s = query.getString(0);
            query.close();
        }
        catch (Exception ex) {}
        try {
            final SQLiteQueryBuilder sqLiteQueryBuilder2 = new SQLiteQueryBuilder();
            sqLiteQueryBuilder2.setTables("TrajectoryConfigurations");
            final Cursor query2 = sqLiteQueryBuilder2.query(this.database2, TrajectoryConfiguration.COLUMN_NAMES, "Id = '" + s + "'", (String[])null, (String)null, (String)null, (String)null);
            query2.moveToFirst();
            final boolean b = this.loadProfile(query2);
            query2.close();
            // A store that failed to load stops here, so seedTurrets is not run; the exception is
            // caught and printed below.
            if (!b) {
                throw new IllegalStateException("Unable to populate current profile");
            }
            this.seedTurrets();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
