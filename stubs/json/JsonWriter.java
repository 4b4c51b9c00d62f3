// Stand-in (stubs/): the encoders library's JSON value writer, handing on to android.util.JsonWriter.
// Strings, numbers, booleans, maps, collections and arrays are written as JSON; other objects by
// their toString(), unless options maps their class to a String-valued java.util.function.Function.
package json;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class JsonWriter {
    public final Writer out;
    final android.util.JsonWriter json;
    final Map options;
    final boolean ignoreNullValues;
    final int maxDepth;

    public JsonWriter(Writer out, Map options, boolean ignoreNullValues, int indentWidth, int maxDepth) {
        this.out = out;
        this.json = new android.util.JsonWriter(out);
        this.options = options;
        this.ignoreNullValues = ignoreNullValues;
        this.maxDepth = maxDepth;
        if (indentWidth > 0) {
            json.setIndent(" ".repeat(indentWidth));
        }
    }

    public JsonWriter writeValue(Object value) throws IOException {
        write(value, 0);
        return this;
    }

    public void finish() throws IOException {
        json.flush();
    }

    void write(Object value, int depth) throws IOException {
        if (depth > maxDepth) {
            throw new IOException("Nested deeper than " + maxDepth);
        }
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Map) {
            json.beginObject();
            for (Object e : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                json.name(String.valueOf(entry.getKey()));
                write(entry.getValue(), depth + 1);
            }
            json.endObject();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection) value) {
                write(item, depth + 1);
            }
            json.endArray();
        } else if (value.getClass().isArray()) {
            json.beginArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                write(Array.get(value, i), depth + 1);
            }
            json.endArray();
        } else if (options != null && options.get(value.getClass()) instanceof java.util.function.Function) {
            write(((java.util.function.Function) options.get(value.getClass())).apply(value), depth + 1);
        } else {
            // Objects with no encoder are written as their toString() text in this stub, unlike
            // the Firebase encoders library, whose default fallback encoder throws an
            // EncodingException for a type it has no encoder for.
            json.value(value.toString());
        }
    }
}
