package environment;

import ballistics.service.AppGlobals;

// Stand-in (stubs/): a library callback that is handed one object to configure.
public interface EnvironmentProvider {
    void configure(AppGlobals globals);
}
