// Stand-in (stubs/): the dynamic-module version policy interface of play-services (not public API).
package hooks;

import android.content.Context;

import reporting.ResultInfo;
import reporting.VersionResolver;

public interface ReportingHook {
    ResultInfo checkVersions(Context context, String name, VersionResolver resolver);
}
