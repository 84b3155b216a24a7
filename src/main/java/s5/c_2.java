package s5;

/**
 * Adds a context and a cached intercepted form of this frame.
 */
public abstract class c_2 extends a_2 {
    private q5.f_2 g;
    /**
     * Transient, so it is null after deserialization and f() builds it again on first use.
     */
    private transient q5.d_2<Object> h;

    public c_2(q5.d_2<Object> completion, q5.f_2 context) {
        super(completion);
        this.g = context;
    }

    @Override
    protected void e() {
        q5.d_2<Object> intercepted = this.h;
        // Only a wrapper made by the interceptor is handed back; this frame itself is never passed
        // to I().
        if (intercepted != null && intercepted != this) {
            q5.f_2.b_2 element = getContext().get(q5.e_2.e);
            z5.g_2.b(element);
            ((q5.e_2) element).I(intercepted);
        }
        this.h = b_2.f;
    }

    // Wraps this continuation with the context's interceptor once and caches the result
    public final q5.d_2<Object> f() {
        q5.d_2 intercepted = this.h;
        if (intercepted == null) {
            q5.e_2 interceptor = getContext().get(q5.e_2.e);
            // Falls back to this frame when the context has no interceptor or t() returns null.
            if (interceptor == null || (intercepted = interceptor.t(this)) == null) {
                intercepted = this;
            }
            this.h = intercepted;
        }
        return intercepted;
    }

    @Override
    public q5.f_2 getContext() {
        q5.f_2 context = this.g;
        z5.g_2.b(context);
        return context;
    }
}
