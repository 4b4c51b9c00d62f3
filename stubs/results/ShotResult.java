// Stand-in (stubs/): the crash reporter's user metadata (custom keys and logs), the owner of a
// custom-keys PrefEntry; not the app's shot result (model.ShotResult). No member is used.
package results;

public final class ShotResult {
}
