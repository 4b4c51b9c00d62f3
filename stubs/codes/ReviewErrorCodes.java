// Stand-in for the in-app review's error code tables (code -> message, code -> constant name). The
// stand-in knows no codes, so errors are reported by number only.
package codes;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();
}
