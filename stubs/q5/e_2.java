// Stand-in for the Kotlin runtime's continuation interceptor.
package q5;

/**
 * Context element that wraps continuations and releases the wrappers later.
 */
public interface e_2 extends f_2.b_2 {
    /** Key of the interceptor in a context. */
    f_2.c_2<e_2> e = new f_2.c_2<e_2>() {
    };

    /** Intercepts a continuation: returns the continuation to resume instead. */
    <T> d_2<T> t(d_2<T> continuation);

    /** Releases a continuation that t() returned. */
    void I(d_2<?> continuation);
}
