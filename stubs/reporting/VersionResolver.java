// Stand-in (stubs/): the dynamic-module version source the policy asks.
package reporting;

import android.content.Context;

public interface VersionResolver {
    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean forceStaging);
}
