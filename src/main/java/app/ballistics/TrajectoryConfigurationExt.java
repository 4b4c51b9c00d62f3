/*
 * Adds a displayName to TrajectoryConfiguration; the inherited final buildValues never writes it.
 */
package app.ballistics;

import net.sqlcipher.database.SQLiteDatabase;

public final class TrajectoryConfigurationExt extends TrajectoryConfiguration {
    public TrajectoryConfigurationExt(SQLiteDatabase database) {
        super(database);
    }

    public String displayName;
}
