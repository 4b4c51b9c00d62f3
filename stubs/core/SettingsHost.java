package core;

import android.content.SharedPreferences;

// Stand-in (stubs/): the measurement SDK's owner of its shared preferences.
public interface SettingsHost {
    SharedPreferences getPreferences();
}
