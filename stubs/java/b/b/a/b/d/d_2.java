// Stand-in for Google Play services Tasks (host service, not served): OnCompleteListener, hears a task's outcome.
package b.b.a.b.d;

public interface d_2<TResult> {
    void a(i_2<TResult> task);
}
