package kotlin.coroutines.jvm.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a context and a cached intercepted form of this frame.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {
    private CoroutineContext context;
    /**
     * Transient, so it is null after deserialization and intercepted() builds it again on first
     * use.
     */
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    protected void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Only a wrapper made by the interceptor is handed back; this frame itself is never passed
        // to releaseInterceptedContinuation().
        if (intercepted != null && intercepted != this) {
            ContinuationInterceptor element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            element.releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    // Wraps this continuation with the context's interceptor once and caches the result
    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (intercepted == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            // Falls back to this frame when the context has no interceptor or
            // interceptContinuation() returns null.
            if (interceptor == null || (intercepted = interceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
