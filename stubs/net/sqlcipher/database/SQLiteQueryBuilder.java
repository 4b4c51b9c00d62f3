// Stand-in for SQLCipher's SQLiteQueryBuilder: hands on to android.database.sqlite.SQLiteQueryBuilder.
package net.sqlcipher.database;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

/**
 * Runs queries on Android's plain SQLite database, not through SQLCipher's encrypted one.
 */
public class SQLiteQueryBuilder {
    private final android.database.sqlite.SQLiteQueryBuilder builder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String tables) {
        builder.setTables(tables);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String sortOrder) {
        return new CursorWrapper(builder.query(db.db, columns, selection, selectionArgs, groupBy, having, sortOrder));
    }
}
