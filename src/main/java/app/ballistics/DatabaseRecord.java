/*
 * Subclasses supply a table name, the column values and a row filter. update writes those values
 * over the rows the filter selects, and save only delegates to update. The date format is built
 * once per record for its date columns.
 */
package app.ballistics;

import android.content.ContentValues;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Base of a stored row: writes the values of buildValues into the row of getTableName that
 * getWhereClause picks.
 */
public abstract class DatabaseRecord {
    public final SQLiteDatabase database;
    /**
     * Formats the date columns, in the pattern BallisticsDatabase reads them with.
     */
    public final SimpleDateFormat dateFormat;

    public DatabaseRecord(SQLiteDatabase database) {
        this.database = database;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    }

    public abstract String getTableName();

    public abstract ContentValues buildValues();

    public abstract String getWhereClause();

    /**
     * Updates the existing row; errors are swallowed and leave the row as it was.
     */
    public void update() {
        try {
            // The where arguments are null, so getWhereClause must carry its values inline. An
            // update that matches no row writes nothing and adds no row, and any exception is
            // dropped here.
            database.update(getTableName(), buildValues(), getWhereClause(), null);
        } catch (Exception e) {
        }
    }

    public void save() {
        update();
    }
}
