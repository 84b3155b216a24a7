package s5;

import java.io.Serializable;

import n5.k_2;
import n5.l_2;

/**
 * Base for frames that are resumed through b(); each frame holds in f the next frame to receive
 * its result.
 */
public abstract class a_2 implements q5.d_2<Object>, d_2, Serializable {
    private q5.d_2<Object> f;

    public a_2(q5.d_2<Object> completion) {
        this.f = completion;
    }

    @Override
    public d_2 a() {
        // Returns f only when it also implements d_2; any other completion gives null.
        q5.d_2<Object> completion = this.f;
        return completion instanceof d_2 ? (d_2) completion : null;
    }

    @Override
    public final void b(Object result) {
        q5.d_2 current = this;
        // unrolling recursion via loop
        do {
            g_2.a(current);
            a_2 frame = (a_2) current;
            current = frame.f;
            // fail fast when trying to resume continuation without completion
            z5.g_2.b(current);
            try {
                // An exception thrown by d() is caught and passed on as the next frame's result,
                // so it never leaves b() directly.
                Object outcome = frame.d(result);
                // When d() returns the r5.b_2.b() value, the walk stops here: e() is not run and
                // no later frame gets a result.
                if (outcome == r5.b_2.b()) {
                    return;
                }
                k_2.a_2 companion = k_2.f;
                result = k_2.a(outcome);
            } catch (Throwable e) {
                k_2.a_2 companion = k_2.f;
                result = k_2.a(l_2.a(e));
            }
            // Runs only after this frame produced a result, before control moves to the next
            // frame.
            frame.e();
        } while (current instanceof a_2);
        // top-level completion reached -- invoke and return
        current.b(result);
    }

    @Override
    public StackTraceElement c() {
        return f_2.d(this);
    }

    protected abstract Object d(Object result);

    protected void e() {
        // does nothing here; subclasses release the intercepted continuation
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("Continuation at ");
        Object element = c();
        // Falls back to the class name when c() returns null.
        return builder.append(element == null ? getClass().getName() : element).toString();
    }
}
