// Stand-in (stubs/): the cancellation signal of a fragment special effect (androidx.core's
// CancellationSignal is final, so it cannot take this name).
package signals;

public final class CancelSignal {
}
