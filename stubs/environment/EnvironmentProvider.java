// Stand-in (stubs/): a library callback that is handed one object to configure.
package environment;

import ballistics.service.AppGlobals;

public interface EnvironmentProvider {
    void configure(AppGlobals globals);
}
