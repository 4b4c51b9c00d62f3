// Stand-in (stubs/): play-services' "no API options" value.
package api;

public final class ApiOptionDefaults {
    public static final ApiOptionDefaults NONE = new ApiOptionDefaults();
}
