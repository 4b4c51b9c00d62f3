/*
 * Appends each part through StringBuilder.append(Object) in order; passing no parts gives an empty
 * string.
 */
package util;

/**
 * String joining used by the screens: each part (a String, a StringBuilder or any value) is appended in
 * order, with null written as "null", as string concatenation does.
 */
public final class StringUtils {
    /**
     * Private, so the class is never instantiated.
     */
    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            out.append(part);
        }
        return out.toString();
    }
}
