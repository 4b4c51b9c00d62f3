// Stand-in for SQLCipher's cursor type (net.sqlcipher.Cursor): the app reads rows through Android's own Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
