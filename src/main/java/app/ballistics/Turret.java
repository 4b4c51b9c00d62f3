/*
 * Holds one turret's click and offset settings as a row of the Turrets table, identified by the
 * owning configuration's id plus an integer type. getWhereClause builds the row filter from those
 * two final key fields. buildValues supplies only the seven setting columns, so the key columns
 * listed in COLUMN_NAMES are not among the values.
 */
package app.ballistics;

import android.content.ContentValues;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public final class Turret extends DatabaseRecord {
    public final UUID trajectoryConfigurationId;
    public final int type;

    public int displayUnits;
    public double offset;
    public double unitsPerClick;
    public int clickUnits;
    public int offsetUnits;
    public int milSpec;
    public boolean auto;

    public static final String[] COLUMN_NAMES = new String[]{"TrajectoryConfigurationId", "Type", "DisplayUnits", "Offset", "UnitsPerClick", "ClickUnits", "OffsetUnits", "MilSpec", "Auto"};

    public Turret(SQLiteDatabase database, UUID trajectoryConfigurationId, int type) {
        super(database);
        this.trajectoryConfigurationId = trajectoryConfigurationId;
        this.type = type;
    }

    @Override
    public final String getTableName() {
        return "Turrets";
    }

    @Override
    public final String getWhereClause() {
        // A null trajectoryConfigurationId makes toString throw; type is an int, so it goes in
        // unquoted.
        String whereClause = "TrajectoryConfigurationId = '" + trajectoryConfigurationId.toString() + "' AND Type = " + type;
        return whereClause;
    }

    @Override
    public final ContentValues buildValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("DisplayUnits", displayUnits);
        contentValues.put("Offset", offset);
        contentValues.put("UnitsPerClick", unitsPerClick);
        contentValues.put("ClickUnits", clickUnits);
        contentValues.put("OffsetUnits", offsetUnits);
        contentValues.put("MilSpec", milSpec);
        contentValues.put("Auto", auto);
        return contentValues;
    }
}
