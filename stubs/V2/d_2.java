// Stand-in (stubs/): Kotlin's Result.Failure: a failed result holding its throwable k.
package V2;

public final class d_2 {
    public final Throwable k;

    public d_2(Throwable exception) {
        k = exception;
    }
}
