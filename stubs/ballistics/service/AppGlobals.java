package ballistics.service;

// Stand-in (stubs/): the library object EnvironmentProvider.configure receives; no member is used.
public interface AppGlobals {
}
