// Stand-in (stubs/): the measurement SDK's owner of its shared preferences.
package core;

import android.content.SharedPreferences;

public interface SettingsHost {
    SharedPreferences getPreferences();
}
