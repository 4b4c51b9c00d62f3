/*
 * Declares a writer that stores typed values under Xfermodes keys; each method returns a
 * ValueWriter, so calls can chain, and may throw IOException.
 */
package writer;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeDouble(Xfermodes key, double value) throws IOException;

    ValueWriter writeObject(Xfermodes key, Object value) throws IOException;

    ValueWriter writeLong(Xfermodes key, long val) throws IOException;

    ValueWriter writeInt(Xfermodes key, int val) throws IOException;

    ValueWriter writeBoolean(Xfermodes key, boolean val) throws IOException;
}
