package reporting;

import android.content.Context;

// Stand-in (stubs/): the dynamic-module version source the policy asks.
public interface VersionResolver {
    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean forceStaging);
}
