/*
 * SQLiteException subtype thrown for missing asset databases, unwritable copies and bad upgrade
 * scripts.
 */
package app.ballistics;

import net.sqlcipher.database.SQLiteException;

public final class AssetDatabaseException extends SQLiteException {

    public AssetDatabaseException(String error) {
        super(error);
    }
}
