/*
 * Opens an encrypted SQLCipher database kept in the app's data databases folder, and copies it
 * from assets (plain, .zip or .gz) when the file is missing or won't open with the built-in
 * passphrase. openWritable drives everything. It calls openExisting to open or copy the file, and
 * openDatabaseFile opens it with derivePassphrase. When the stored version differs from version,
 * onUpgrade runs asset SQL scripts, found by collectUpgradeScripts and ordered by MultiComparator,
 * inside one transaction. The opened handle is cached in database and reused until close, and the
 * initializing flag makes a call back into openWritable or close during setup fail. loadLibs must
 * run before any open, so both constructors call it first.
 */
package app.ballistics;

import util.SqlStatementSplitter;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Loads a sqlite database from a prepopulated database file and/or an upgrade programmatically.
 * If a database with the given name and path cannot be opened it copies a named raw resource
 * (an asset) to the given path.
 *
 * Will upgrade a database when the version number in the code differs from
 * the version number of the database in the file system, by applying the
 * upgrade scripts as found in the assets, e.g.
 *
 *   assets/databases/foo.db_upgrade_0-2.sql
 *   assets/databases/foo.db_upgrade_2-7.sql
 *
 * @see SQLiteOpenHelper
 */
public class CipherAssetHelper extends SQLiteOpenHelper {

    /**
     * File name opened under targetFolder; it can differ from the asset name, as in the second
     * constructor.
     */
    public final String dbName;
    /**
     * Path inside assets of the source database; copyDatabaseFromAssets also tries this path plus
     * .zip and .gz.
     */
    public final String assetPath;
    /**
     * Schema version that openWritable stamps on the file and upgrades toward.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public final int version;
    /**
     * Absolute folder that holds the copied file; only its last level is created if absent.
     */
    public final String targetFolder;

    /**
     * Format taking the from and to versions, e.g. 2 and 7 give
     * databases/Ballistics.db_upgrade_2-7.sql.
     */
    public final String upgradePattern;
    public final Context context;

    /**
     * True only while openWritable is setting up; close and a nested openWritable throw while it
     * is set.
     */
    public boolean initializing = false;
    /**
     * Handle cached by openWritable and cleared by close; null until the first successful open.
     */
    public SQLiteDatabase database = null;

    public CipherAssetHelper(Context context) {
        super(context, "Ballistics.db", null, 1);
        // Loads SQLCipher's native libraries; no database can be opened before this.
        SQLiteDatabase.loadLibs(context);

        this.context = context;
        dbName = "Ballistics.db";
        version = 1;
        assetPath = "databases/" + dbName;
        targetFolder = context.getApplicationInfo().dataDir + "/databases";

        upgradePattern = assetPath + "_upgrade_%s-%s.sql";
    }

    /**
     * Opens a separate file, BallisticsCopy.db, filled from the same Ballistics.db asset, with
     * target version 1. Any earlier copy is deleted here, so the next openWritable copies it
     * fresh.
     */
    public CipherAssetHelper(Context context, int version) {
        super(context, "Ballistics.db", null, 1);
        SQLiteDatabase.loadLibs(context);

        this.context = context;
        dbName = "BallisticsCopy.db";
        this.version = 1;
        assetPath = "databases/" + "Ballistics.db";
        targetFolder = context.getApplicationInfo().dataDir + "/databases";

        upgradePattern = assetPath + "_upgrade_%s-%s.sql";

        deleteDatabaseFile();
    }

    /**
     * Builds the passphrase the same way on every call, so each call returns the same string;
     * openDatabaseFile passes it to every open.
     */
    public static String derivePassphrase()
    {
        StringBuilder sb = new StringBuilder();
        // Collects every char from '0' through 'Z', including the punctuation between '9' and 'A';
        // the charAt positions below index into this run.
        for (char c = '0'; c <= 'Z'; c++)
            sb.append(c);
        String base36 = sb.toString();
        // Create base passphrase.
        sb = new StringBuilder(String.format("%1$s%2$s%3$s%4$s%5$s%6$s%7$s%8$s%9$s%10$s", base36.charAt(0), base36.charAt(4), base36.charAt(4), base36.charAt(0), base36.charAt(4), base36.charAt(0), base36.charAt(0), base36.charAt(0), base36.charAt(0), base36.charAt(0)));
        // Insert scattered fragment characters into base passphrase.
        sb.insert(1, Character.toString(base36.charAt(24)).toLowerCase(Locale.ENGLISH));
        // Each insert shifts the characters after it, and several positions are counted from the
        // current length or found with indexOf and lastIndexOf. The order of these steps therefore
        // fixes the result, and changing any step changes the passphrase, so existing files stop
        // opening.
        sb.insert(sb.length() - 1, Character.toString(base36.charAt(36)).toLowerCase(Locale.ENGLISH));
        sb.insert(sb.length() - 3, Character.toString(base36.charAt(27)).toLowerCase(Locale.ENGLISH));
        sb.insert(6, Character.toString(base36.charAt(27)));
        sb.insert(sb.length() - 6, Character.toString(base36.charAt(36)).toLowerCase(Locale.ENGLISH));
        sb.insert(1, Character.toString(base36.charAt(19)).toLowerCase(Locale.ENGLISH));
        sb.insert(3, Character.toString(base36.charAt(1)));
        sb.insert(sb.length() - 5, "_");
        sb.insert(4, Character.toString(base36.charAt(30)).toLowerCase(Locale.ENGLISH));
        sb.insert(sb.indexOf(Character.toString(base36.charAt(4))) + 1, "_");
        sb.insert(sb.lastIndexOf(Character.toString(base36.charAt(4))) - 1, Character.toString(base36.charAt(30)).toLowerCase(Locale.ENGLISH));
        sb.insert(sb.lastIndexOf(Character.toString(base36.charAt(4))), Character.toString(base36.charAt(32)).toLowerCase(Locale.ENGLISH));
        sb.insert(sb.lastIndexOf(Character.toString(base36.charAt(4))) + 1, "_");
        return sb.toString();
    }

    /**
     * Overwrites targetFolder/dbName with the asset database. It tries the plain asset, then .zip,
     * then .gz, and ends in AssetDatabaseException if none is found or the file can't be written.
     */
    public final void copyDatabaseFromAssets() {
        InputStream is;
        ZipInputStream zis = null;
        String errorMessage;
        boolean isZip;

        Context context = this.context;
        String dbPath = this.assetPath;
        String targetFolder = this.targetFolder;
        String targetFileName = targetFolder + "/" + dbName;

        try {
            try {
                is = context.getAssets().open(dbPath);
                isZip = false;
            }
            catch (IOException e) {
                try {
                    is = context.getAssets().open(dbPath + ".zip");
                    isZip = true;
                }
                catch (IOException e1) {
                    try {
                        is = new GZIPInputStream(context.getAssets().open(dbPath + ".gz"));
                        isZip = false;
                    }
                    catch (IOException e2) {
                        errorMessage = "Missing " + dbPath + " file (or .zip, .gz archive) in assets, or target folder not writable";
                        AssetDatabaseException exception = new AssetDatabaseException(errorMessage);
                        // Carries the stack trace of the .gz lookup, the last of the three
                        // attempts.
                        exception.setStackTrace(e2.getStackTrace());
                        throw exception;
                    }
                }
            }

            try {
                File folder = new File(targetFolder + "/");
                // mkdir creates only the last folder level and its result is not checked; a folder
                // that can't be made shows up as the IOException below.
                if (!folder.exists()) folder.mkdir();
                OutputStream os;
                if (isZip) {
                    zis = new ZipInputStream(is);
                    // Only the first entry of the archive is copied; an archive with no entries is
                    // rejected.
                    if (zis.getNextEntry() == null) {
                        zis = null;
                    }
                    if (zis == null) {
                        throw new AssetDatabaseException("Archive is missing a SQLite database file");
                    }
                    os = new FileOutputStream(targetFileName);
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the stream, which ends the loop; each chunk is
                    // at most 1024 bytes.
                    while ((length = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    os.close();
                    zis.close();
                }
                else {
                    os = new FileOutputStream(targetFileName);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    os.close();
                    is.close();
                }
            }
            catch (IOException e) {
                // Any IOException while creating, writing or closing the file becomes
                // AssetDatabaseException with the original stack trace.
                errorMessage = "Unable to write " + targetFileName + " to data directory";
                AssetDatabaseException exception =  new AssetDatabaseException(errorMessage);
                exception.setStackTrace(e.getStackTrace());
                throw exception;
            }
        }
        catch (Throwable x) {
            // Passes every throwable on unchanged, including the AssetDatabaseExceptions raised
            // above.
            throw rethrow(x);
        }
    }

    /**
     * Throws x as it is. The cast to T is erased, so nothing is wrapped and callers need no throws
     * clause. The RuntimeException return type only lets call sites write throw rethrow(x);
     * nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Opens the existing file, and copies from assets when the file is missing or openDatabaseFile
     * returns null for it. With forceCopy true the asset is copied in every case. The result can
     * still be null if the copied file fails to open.
     */
    public final SQLiteDatabase openExisting(boolean forceCopy) {
        SQLiteDatabase db2 = null;

        if (new File(targetFolder + "/" + dbName).exists()) {
            db2 = openDatabaseFile();
        }

        if (db2 != null) {
            if (forceCopy) {
                copyDatabaseFromAssets();
                db2 = openDatabaseFile();
            }
        }
        else {
            copyDatabaseFromAssets();
            db2 = openDatabaseFile();
        }

        return db2;
    }

    /**
     * Removes the copied file if present; a failed delete is only logged, not thrown.
     */
    public final void deleteDatabaseFile() {
        File f = new File(targetFolder + "/" + dbName);
        if (f.exists()) {
            boolean deleted = f.delete();
            if (!deleted) {
                Log.d("SQLiteCipherAssetHelper", "This is bad news!");
            }
        }
    }

    /**
     * Opens targetFolder/dbName read-write with derivePassphrase. Any SQLiteException yields null,
     * which openExisting treats like a missing file and answers by copying.
     */
    public final SQLiteDatabase openDatabaseFile() {
        SQLiteDatabase db2 = null;
        try {
            String dbPath = targetFolder + "/" + dbName;
            String password = derivePassphrase();
            db2 = SQLiteDatabase.openDatabase(dbPath, password, null, SQLiteDatabase.OPEN_READWRITE);
        }
        catch (SQLiteException e) {
            // Return null when the database can't be opened.
        }
        return db2;
    }

    /**
     * Loads list of all database upgrade scripts in descending order
     * by known from/to version numbers.
     *
     * @param currVersion the lowest version the upgrade path may start from
     * @param fromVersion start version of the upgrade script looked up
     * @param toVersion end version of the upgrade script looked up
     * @param scripts array of upgrade script names to build
     */
    public final void collectUpgradeScripts(int currVersion, int fromVersion, int toVersion, ArrayList scripts) {

        // Walks fromVersion down one step per call and checks whether the script
        // fromVersion-toVersion exists; after a hit it looks for a script ending where that one
        // starts. Example with assets 0-2 and 2-7, currVersion 0, start 6-7: 6-7 through 3-7 miss,
        // 2-7 hits, 1-2 misses, 0-2 hits. That gives [2-7, 0-2], so callers must sort the list.
        String name = String.format(upgradePattern, fromVersion, toVersion);
        boolean found = false;

        try {
            // Opening and closing the asset is only an existence test; any IOException counts as
            // not found.
            context.getAssets().open(name).close();
            found = true;
        }
        catch (IOException e) {
            // Ignore not found exceptions.
        }

        if (found) {
            String item = String.format(upgradePattern, fromVersion, toVersion);
            scripts.add(item);
            // The found script starts at fromVersion, so the next one must end there.
            toVersion = fromVersion;
            fromVersion -= 1;
        }
        else {
            fromVersion -= 1;
        }

        // Stops once the next candidate would start below currVersion; recursion depth grows with
        // the gap between versions.
        if (fromVersion < currVersion) {
            return;
        }

        collectUpgradeScripts(currVersion, fromVersion, toVersion, scripts);
    }

    /**
     * Closes and forgets the cached handle, does nothing if there is none or it is already closed,
     * and throws while openWritable is still initializing.
     */
    @Override
    public final synchronized void close() {

        if (initializing) {
            throw new IllegalStateException(
                    "Closed during initialization"
            );
        }

        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    /**
     * Create, upgrade or open database.
     */
    public final synchronized SQLiteDatabase openWritable() {

        // Reuses the cached handle only if it is open and writable; a closed or read-only one is
        // replaced, then closed at the end.
        SQLiteDatabase db = database;

        if (db != null && db.isOpen() && !db.isReadOnly()) {
            return db;  // The database is already open for business
        }

        // A call made from onUpgrade or onOpen during setup lands here.
        if (initializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase db2 = null;

        try {
            initializing = true;

            db2 = openExisting(false);
            int currVersion = db2.getVersion();

            // Copy the database from the assets again.
            if (currVersion != 0 && currVersion < 0) {
                // Only a negative stored version reaches this point; the file is recopied from
                // assets and stamped with version without running scripts.
                db2 = openExisting(true);
                db2.setVersion(version);
                currVersion = db2.getVersion();
            }

            // Scripts and the new version stamp commit together; if onUpgrade throws,
            // endTransaction rolls both back and the exception leaves this method.
            if (currVersion != version) {
                // Apply the upgrade within a single transaction.

                db2.beginTransaction();
                try {
                    // Example with version 1: a file at 0 is only stamped 1, with no scripts,
                    // while any other stored value except 1 goes through onUpgrade.
                    if (currVersion != 0) {
                        onUpgrade(db2, currVersion, version);
                    }
                    db2.setVersion(version);
                    db2.setTransactionSuccessful();
                }
                finally {
                    db2.endTransaction();
                }
            }

            onOpen(db2);
            success = true;
        }
        finally {
            // Clears the flag on every exit, and on failure closes the new handle, so only a fully
            // set-up handle is ever cached.
            initializing = false;
            if (!success) {
                if (db2 != null) db2.close();
            }
        }

        // Replace cached database (if there was one)
        if (db != null) {
            // The old cached handle was closed or read-only; closing it is best effort.
            try {
                db.close();
            }
            catch (Exception e) {
                // Ignore any and all exceptions.
            }
        }

        database = db2;
        return db2;
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Do nothing to prevent downgrading.
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        // Do nothing to prevent default behaviour.
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Do nothing to prevent default behaviour.
    }

    /**
     * Called by openWritable inside its transaction; runs the scripts on the path from oldVersion
     * toward newVersion in ascending order, and throws if none is found.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Collect and sort list of all database upgrade scripts, find the ones matching
        // the recursive path.
        ArrayList scripts = new ArrayList();
        // Starts the search with the script that ends at newVersion and begins one below it.
        collectUpgradeScripts(oldVersion, newVersion - 1, newVersion, scripts);

        if (scripts.isEmpty()) {
            throw new AssetDatabaseException("no upgrade script path from " + oldVersion + " to " + newVersion);
        }

        // Mode 0 orders names by the from and then the to number captured by this pattern, so the
        // descending list becomes ascending, e.g. 0-2 before 2-7.
        MultiComparator comparator = new MultiComparator();
        comparator.target = Pattern.compile(".*_upgrade_([0-9]+)-([0-9]+).*");
        Collections.sort(scripts, comparator);

        // Apply upgrades.
        for (Object oitem : scripts) {
            String script = (String)oitem;
            try {
                InputStream is = context.getAssets().open(script);
                Scanner scanner = new Scanner(is);
                // \A matches only at the start of input, so next returns the whole file as one
                // token. An empty script makes next throw NoSuchElementException, which is not
                // caught here and rolls back the upgrade.
                String data = scanner.useDelimiter("\\A").next();
                scanner.close();
                if (data != null) {
                    // The splitter's pieces run one by one through execSQL; blank ones are
                    // skipped.
                    ArrayList queries = SqlStatementSplitter.split(data);
                    for (Object oitem2 : queries) {
                        String query = (String)oitem2;
                        if (query.trim().length() > 0) {
                            db.execSQL(query);
                        }
                    }
                }
            }
            catch (IOException e) {
                // This shouldn't occur... we already checked that the file is in the assets
                e.printStackTrace();
            }
        }
    }
}
