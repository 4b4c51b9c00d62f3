/*
 * Backs up and restores the app's SQLCipher settings database. For a backup, onBackupClicked asks
 * the system to create a document; onActivityResult then hands its URI to backupDatabase, which
 * checkpoints the write-ahead log and writes the database file's bytes both to that document and
 * to a fixed file in the app's data directory. For a restore, onRestoreClicked attaches that fixed
 * file and replaces the rows of each of its tables in one transaction, then reloads the profile.
 * onCreate enables the restore button only when the fixed file exists.
 */
package com.teltario.ballistics.android.activity;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltario.ballistics.android.R;

import java.io.File;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import util.StringUtils;

public class BackupConfigActivity extends BallisticActivity {

    public TextView restoreStatusLabel;

    public Button restoreButton;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Only the result of the backup document request (request code 1) is handled here.

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The URI of the created document is contained in the returned intent.
            Uri uri = null;
            if (resultData != null) {
                uri = resultData.getData();
            }
            if (uri != null) {
                backupDatabase(uri);
            }
        }
    }

    /**
     * Writes the working database to the chosen document and keeps the copy that restore reads,
     * then shows the screen again with that copy.
     */
    public final void backupDatabase(Uri uri) {
        // This resolves the working database file from the repository's database name.
        File database = getDatabasePath(BaseBallisticsActivity.repository.dbName);
        // backupDatabase, onRestoreClicked and onCreate all use this same fixed path.
        File backup = new File(getDataDir(), "files/BallisticsBackup.db");
        // Moves any write-ahead log into the database file before it is read.
        Cursor checkpoint = BaseBallisticsActivity.repository.database2.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
        checkpoint.moveToNext();
        checkpoint.close();
        // Creates the files directory so FileOutputStream can open the copy.
        backup.getParentFile().mkdirs();
        try (OutputStream document = getContentResolver().openOutputStream(uri);
             OutputStream copy = new FileOutputStream(backup)) {
            // The buffer is sized by the file length cast to int, and readFully fills it or throws
            // if the file is shorter.
            byte[] bytes = new byte[(int) database.length()];
            try (InputStream in = new FileInputStream(database)) {
                new DataInputStream(in).readFully(bytes);
            }
            // The same bytes go to both the chosen document and the kept copy.
            document.write(bytes);
            copy.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recreating runs onCreate again, so the status label and button reflect the new copy.
        recreate();
    }

    /**
     * The created document's URI comes back to onActivityResult with request code 1.
     */
    public void onBackupClicked(View view) {
         Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("application/octet-stream");

        // The suggested name can be changed by the user in the picker.
        intent.putExtra(Intent.EXTRA_TITLE, "test.db");

        startActivityForResult(intent, 1);
    }

    /**
     * Puts every table of the kept copy back into the working database, then reloads the current
     * profile from it.
     */
    public void onRestoreClicked(View view) {
        BallisticsDatabase repository = BaseBallisticsActivity.repository;
        SQLiteDatabase db = repository.database2;
        String backup = new File(getDataDir(), "files/BallisticsBackup.db").getPath();
        ArrayList<String> tables = new ArrayList<>();
        // The path is bound as a parameter, and the file is attached under the schema name backup.
        db.execSQL("ATTACH DATABASE ? AS backup", new Object[] {backup});
        try {
            // Only tables in the backup are restored, so a table that exists only in main keeps
            // its rows.
            Cursor cursor = db.rawQuery("SELECT name FROM backup.sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
            cursor.close();
            // When any statement throws, endTransaction runs without success marked and rolls back
            // every table.
            db.beginTransaction();
            try {
                for (String table : tables) {
                    // Each table is emptied and then refilled with SELECT *, which relies on the
                    // backup table's columns being in the same order as main.
                    db.execSQL("DELETE FROM main.[" + table + "]");
                    db.execSQL("INSERT INTO main.[" + table + "] SELECT * FROM backup.[" + table + "]");
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // Detaching in finally releases the backup even when the copy fails.
            db.execSQL("DETACH DATABASE backup");
        }
        // The profile must be reloaded before its store is applied to the trajectory
        // configuration.
        repository.loadCurrentProfile();
        BaseBallisticsActivity.applyTrajectoryConfig(repository.store);
        restoreStatusLabel.setText(R.string.info_backup_restored);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.backup_config_activity);

        setTitleText(R.string.title_backup_activity);
        setIcon(R.drawable.ic_copy);

        restoreStatusLabel = findViewById(R.id.label_backup_status);
        restoreButton = findViewById(R.id.backup_restore_restore_button);

        // Built the same way as the kept-copy path in backupDatabase.
        String path = getDataDir() + "/files/BallisticsBackup.db";

        boolean exists = false;
        // Parsing a plain path gives a URI whose getPath returns that path again.
        final Uri uri = Uri.parse(path);
        final File file = new File(uri.getPath());
        if (file.exists()) {
            exists = true;

            // For example, the label reads like 05-03-2024 14:07:09, which is day, month, year,
            // then a 24-hour time.
            String modified = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(file.lastModified())).toString();

            String text = StringUtils.concat("Backup created on ", modified, " available to restore.");

            restoreStatusLabel.setText(text);
            restoreButton.setEnabled(true);
        }
        else {
            restoreStatusLabel.setText("No backup available to restore");
            restoreButton.setEnabled(false);
        }
        restoreButton.setEnabled(exists);
    }
}
