// Stand-in (stubs/): the measurement SDK's event-name table. The SDK's own table is not
// available here, so it holds no pairs and every name translates to null (sent unchanged).
package measurement;

public final class EventNames {
    public static final String[] sourceNames = new String[0];
    public static final String[] targetNames = new String[0];

    /** The target name paired with name, or null. */
    public static String translate(String name, String[] sources, String[] targets) {
        int n = Math.min(sources.length, targets.length);
        for (int i = 0; i < n; i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
