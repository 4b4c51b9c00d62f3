/*
 * Each test starts without the database file, as the first test asserts. It opens
 * BallisticsDatabase on the application context or on one whose assets come from withAssets, and
 * checks the copy from the bundled asset, the profile and turrets, drag tables, saving, and
 * CipherAssetHelper's upgrade and error paths. storedVersion and setStoredVersion read and write
 * SQLite's user version on the file directly.
 */
package app.ballistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.reticle.surface.ReticleData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bundled database: first start, profile and turrets, drag tables, saving, upgrades and errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbBallisticsDatabaseTest {
    /**
     * Expected after every successful load from the bundled asset; tests use it to prove the
     * asset's data was read rather than a leftover file.
     */
    static final String PROFILE = "175216d7-4d56-4d1e-8020-15fd22c8ae90";

    final Context app = RuntimeEnvironment.getApplication();
    final File dbFile = new File(app.getApplicationInfo().dataDir + "/databases/Ballistics.db");

    /** A context whose assets are only the given files (path in assets, then text or bytes). */
    Context withAssets(Object... pathAndContent) throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Arguments alternate path and content, so an odd count throws. Text is written as
            // UTF-8, and byte arrays are written unchanged.
            for (int i = 0; i < pathAndContent.length; i += 2) {
                Object content = pathAndContent[i + 1];
                out.putNextEntry(new ZipEntry("assets/" + pathAndContent[i]));
                out.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
            }
        }
        // Entries must sit under "assets/" in the zip for addAssetPath to serve them as assets.
        // The wrapper overrides only getAssets.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(zip.getPath());
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    int storedVersion() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The finally block closes the connection even if reading the version throws.
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    void setStoredVersion(int version) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(version);
        db.close();
    }

    @Test
    public void firstStartCopiesTheAssetAndLoadsTheCurrentProfileAndTurrets() {
        assertFalse(dbFile.exists());
        BallisticsDatabase repository = new BallisticsDatabase(app);

        assertTrue(dbFile.exists());
        // Version 1 is the version CipherAssetHelper expects, as its message "from 2 to 1" below
        // shows.
        assertEquals(1, repository.database2.getVersion());
        TrajectoryConfiguration store = repository.store;
        assertEquals(PROFILE, store.id.toString());
        assertEquals("Default", store.name);
        assertEquals(0.505, store.projectileBc, 1e-9);
        assertEquals(2600, store.muzzleVelocity, 1e-9);
        assertEquals("048f0884-66d3-4c04-9955-9d7890ab8f7e", store.reticleId.toString());
        // Elevation is turret type 0 and windage is type 1 with 0.1 units per click. Each turret
        // refers back to the profile's id.
        assertEquals(0, store.elevationTurret.type);
        assertEquals(1, store.windageTurret.type);
        assertEquals(0.1, store.windageTurret.unitsPerClick, 1e-9);
        assertEquals(PROFILE, store.elevationTurret.trajectoryConfigurationId.toString());
    }

    @Test
    public void shortReferenceTablesAreRefilledFromTheBundledDatabase() {
        // Emptying Reticles and opening again must restore all five bundled rows and leave no
        // BallisticsCopy.db beside the database.
        new BallisticsDatabase(app).database2.execSQL("DELETE FROM Reticles");

        assertEquals(5, new BallisticsDatabase(app).queryCount("SELECT COUNT(Id) FROM Reticles"));
        assertFalse(new File(dbFile.getParent(), "BallisticsCopy.db").exists());
    }

    @Test
    public void everyBundledReticleConfigurationParses() {
        Cursor cursor = new BallisticsDatabase(app).database2.rawQuery("SELECT Configuration, Units, IsAimPoint FROM Reticles", null);
        // Every bundled configuration must parse and agree with its Units and IsAimPoint columns.
        // It must also have a positive diameter and at least one entry.
        while (cursor.moveToNext()) {
            ReticleData data = ReticleData.parse(cursor.getString(0));
            assertEquals(cursor.getInt(1), data.units.code);
            assertEquals(cursor.getInt(2) == 1, data.aimPoint);
            assertTrue(data.diameter > 0 && !data.reticleDictionary.isEmpty());
        }
        cursor.close();
    }

    @Test
    public void dragTablesLoadByNameInIdOrder() {
        new BallisticsDatabase(app).loadDragModels();

        // Names are kept in Id order in a static array, and each table is a static map entry
        // stored under its name.
        assertArrayEquals(new String[] {"G1", "G2", "G5", "G6", "G7", "G8", "SSA"}, BallisticsDatabase.dragModelNames);
        double[][] g7 = (double[][]) BallisticsDatabase.dragTables.get("G7");
        // G7's row 0 is {0, 0.1198} and row 26 is {1, 0.3803}. The loop requires the first column
        // to rise strictly from row to row, and SSA must hold 40 rows.
        assertArrayEquals(new double[] {0, 0.1198}, g7[0], 1e-9);
        assertArrayEquals(new double[] {1, 0.3803}, g7[26], 1e-9);
        for (int i = 1; i < g7.length; i++) {
            assertTrue(g7[i][0] > g7[i - 1][0]);
        }
        assertEquals(40, ((double[][]) BallisticsDatabase.dragTables.get("SSA")).length);
    }

    @Test
    public void aChangedProfileAndTurretSurviveSaveAndReload() {
        TrajectoryConfiguration store = new BallisticsDatabase(app).store;
        store.muzzleVelocity = 2710;
        store.name = "Long range";
        store.dateModified = new java.util.Date(1700000000123L);
        // save() writes the profile and update() writes the turret. A new repository then reads
        // both back from the file, so nothing comes from memory.
        store.save();
        store.elevationTurret.offset = 1.5;
        store.elevationTurret.auto = true;
        store.elevationTurret.update();

        TrajectoryConfiguration reloaded = new BallisticsDatabase(app).store;
        assertEquals(2710, reloaded.muzzleVelocity, 1e-9);
        assertEquals("Long range", reloaded.name);
        // The trailing 123 shows that milliseconds are kept rather than cut to seconds. Windage
        // keeps offset 0, so update() wrote only the elevation turret.
        assertEquals(1700000000123L, reloaded.dateModified.getTime());
        assertEquals(1.5, reloaded.elevationTurret.offset, 1e-9);
        assertTrue(reloaded.elevationTurret.auto);
        assertEquals(0, reloaded.windageTurret.offset, 1e-9);
    }

    @Test
    public void aProfileWithoutTurretsGetsBothCreated() {
        // With no turrets stored, opening creates both. The third open counts two rows, which
        // shows they were saved.
        new BallisticsDatabase(app).database2.execSQL("DELETE FROM Turrets");

        TrajectoryConfiguration store = new BallisticsDatabase(app).store;
        assertEquals(1, store.windageTurret.type);
        assertEquals(2, new BallisticsDatabase(app).queryCount("SELECT COUNT(*) FROM Turrets"));
    }

    @Test
    public void aFileThatWontOpenIsCopiedAgain() throws Exception {
        dbFile.getParentFile().mkdirs();
        // These bytes do not begin with SQLite's header, so the file cannot open. The constructor
        // must replace it with a fresh copy, as the profile id proves.
        try (FileOutputStream out = new FileOutputStream(dbFile)) {
            out.write(new byte[4096]);
            out.write("not a database".getBytes(StandardCharsets.UTF_8));
        }

        assertEquals(PROFILE, new BallisticsDatabase(app).store.id.toString());
    }

    @Test
    public void theUpgradeScriptRunsWhenTheStoredVersionDiffers() throws Exception {
        // Closing first lets setStoredVersion open the file on its own. Version 2 differs from the
        // expected 1, which triggers the upgrade.
        new BallisticsDatabase(app).close();
        setStoredVersion(2);
        Context context = withAssets("databases/Ballistics.db_upgrade_0-1.sql",
                "-- renames the profile; a ';' inside quotes stays in its statement\n"
                        + "UPDATE TrajectoryConfigurations SET Name = 'Up;graded';\n"
                        + "INSERT INTO Manufacturers VALUES ('NEW', 'New /* not a comment */ Co');");

        CipherAssetHelper helper = new CipherAssetHelper(context);
        helper.openWritable();
        helper.close();

        // After the upgrade, the stored version is 1 and the renamed profile and the new
        // Manufacturers row are in the file.
        assertEquals(1, storedVersion());
        BallisticsDatabase repository = new BallisticsDatabase(app);
        assertEquals("Up;graded", repository.store.name);
        Cursor cursor = repository.database2.rawQuery("SELECT LongName FROM Manufacturers WHERE ShortName = 'NEW'", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("New /* not a comment */ Co", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void withoutAnUpgradeScriptTheOpenFailsAndKeepsTheVersion() {
        new BallisticsDatabase(app).close();
        setStoredVersion(2);

        try {
            // With no upgrade asset the open throws, and the stored version stays 2, so a failed
            // upgrade leaves the version as it was.
            new CipherAssetHelper(app).openWritable();
            fail();
        } catch (AssetDatabaseException e) {
            assertEquals("no upgrade script path from 2 to 1", e.getMessage());
        }
        assertEquals(2, storedVersion());
    }

    @Test
    public void aMissingAssetGivesTheCodesOwnError() throws Exception {
        // Only an unrelated asset exists, so neither the database nor its .zip or .gz form can be
        // found. The failure must leave no database file behind.
        Context context = withAssets("databases/other.txt", "");
        try {
            new BallisticsDatabase(context);
            fail();
        } catch (AssetDatabaseException e) {
            assertTrue(e.getMessage().startsWith("Missing databases/Ballistics.db file (or .zip, .gz archive)"));
        }
        assertFalse(dbFile.exists());
    }

    @Test
    public void anEmptyZipAssetIsRejected() throws Exception {
        File zip = File.createTempFile("empty", ".zip");
        zip.deleteOnExit();
        // Closing a fresh ZipOutputStream writes a zip with no entries, which is then served as
        // Ballistics.db.zip.
        new ZipOutputStream(new FileOutputStream(zip)).close();
        Context context = withAssets("databases/Ballistics.db.zip", java.nio.file.Files.readAllBytes(zip.toPath()));
        try {
            new CipherAssetHelper(context).openWritable();
            fail();
        } catch (AssetDatabaseException e) {
            assertEquals("Archive is missing a SQLite database file", e.getMessage());
        }
    }

    @Test
    public void aGzipAssetIsUnpacked() throws Exception {
        java.io.ByteArrayOutputStream gz = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(gz)) {
            // The bundled database, gzipped and served only as Ballistics.db.gz, must still load
            // the same profile, so the .gz form is unpacked on the way in.
            out.write(app.getAssets().open("databases/Ballistics.db").readAllBytes());
        }
        Context context = withAssets("databases/Ballistics.db.gz", gz.toByteArray());

        assertEquals(PROFILE, new BallisticsDatabase(context).store.id.toString());
    }

    @Test
    public void aProfileWithoutAReticleLoadsNoTurrets() {
        // A ReticleId that matches no reticle still loads the profile but no turrets, so
        // elevationTurret is null and callers must allow for that.
        new BallisticsDatabase(app).database2.execSQL("UPDATE TrajectoryConfigurations SET ReticleId = 'none'");

        TrajectoryConfiguration store = new BallisticsDatabase(app).store;
        assertEquals(PROFILE, store.id.toString());
        assertNull(store.elevationTurret);
    }
}
