package kotlin.coroutines.jvm.internal;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for frames that are resumed through resumeWith(); each frame holds in completion the next
 * frame to receive its result.
 */
public abstract class BaseContinuationImpl implements Continuation<Object>, CoroutineStackFrame, Serializable {
    private Continuation<Object> completion;

    public BaseContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // Returns completion only when it is also a CoroutineStackFrame; any other completion gives
        // null.
        Continuation<Object> completion = this.completion;
        return completion instanceof CoroutineStackFrame ? (CoroutineStackFrame) completion : null;
    }

    @Override
    public final void resumeWith(Object result) {
        Continuation<Object> current = this;
        // unrolling recursion via loop
        do {
            DebugProbesKt.probeCoroutineResumed(current);
            BaseContinuationImpl frame = (BaseContinuationImpl) current;
            current = frame.completion;
            // fail fast when trying to resume continuation without completion
            Intrinsics.checkNotNull(current);
            try {
                // An exception thrown by invokeSuspend() is caught and passed on as the next
                // frame's result, so it never leaves resumeWith() directly.
                Object outcome = frame.invokeSuspend(result);
                // When invokeSuspend() returns COROUTINE_SUSPENDED, the walk stops here:
                // releaseIntercepted() is not run and no later frame gets a result.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
                result = outcome;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // Runs only after this frame produced a result, before control moves to the next
            // frame.
            frame.releaseIntercepted();
        } while (current instanceof BaseContinuationImpl);
        // top-level completion reached -- invoke and return
        current.resumeWith(result);
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return DebugMetadataKt.getStackTraceElement(this);
    }

    protected abstract Object invokeSuspend(Object result);

    protected void releaseIntercepted() {
        // does nothing here; subclasses release the intercepted continuation
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("Continuation at ");
        Object element = getStackTraceElement();
        // Falls back to the class name when getStackTraceElement() returns null.
        return builder.append(element == null ? getClass().getName() : element).toString();
    }
}
