// Stand-in for the Kotlin runtime's completed-continuation marker.
package s5;

/**
 * Marks a continuation that has completed; it can no longer be used.
 */
public final class b_2 implements q5.d_2<Object> {
    public static final b_2 f = new b_2();

    private b_2() {
    }

    @Override
    public q5.f_2 getContext() {
        throw new IllegalStateException("completed");
    }

    @Override
    public void b(Object result) {
        throw new IllegalStateException("completed");
    }
}
