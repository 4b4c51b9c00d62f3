// Stand-in (stubs/): the crash reporter's settings JSON transform interface.
package config;

import app.crashreport.CrashReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    SettingsData parseSettings(CrashReportHelper helper, JSONObject json) throws JSONException;
}
