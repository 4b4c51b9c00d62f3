// Stand-in for SQLCipher's SQLiteOpenHelper: the base of the app's CipherAssetHelper, which does its own
// opening, copying and upgrading; this class only declares the callbacks.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    }

    /**
     * Empty here; SQLCipher's helper closes the database it opened.
     */
    public synchronized void close() {
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onOpen(SQLiteDatabase db) {
    }
}
