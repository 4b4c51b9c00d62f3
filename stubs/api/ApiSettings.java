// Stand-in (stubs/): play-services' default API client settings.
package api;

public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
