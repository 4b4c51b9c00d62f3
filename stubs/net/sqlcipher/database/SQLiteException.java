// Stand-in for SQLCipher's SQLiteException: the error the stand-in SQLiteDatabase reports for Android's SQLite errors.
package net.sqlcipher.database;

import android.database.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }

    public SQLiteException(String error, Throwable cause) {
        super(error, cause);
    }
}
