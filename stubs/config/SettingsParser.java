package config;

import app.crashreport.CrashReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in (stubs/): the crash reporter's settings JSON transform interface.
public interface SettingsParser {
    SettingsData parseSettings(CrashReportHelper helper, JSONObject json) throws JSONException;
}
