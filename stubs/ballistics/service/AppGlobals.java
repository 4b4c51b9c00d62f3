// Stand-in (stubs/): the library object EnvironmentProvider.configure receives; no member is used.
package ballistics.service;

public interface AppGlobals {
}
