// Stand-in for SQLCipher's cursor wrapper: hands an android.database.Cursor on under the net.sqlcipher.Cursor type.
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {
    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
