/*
 * Exercises the Kotlin runtime's ContinuationImpl from Java. Frames are chained with a Top at the
 * end, which stores whatever result reaches it, and each Frame logs its invokeSuspend and
 * releaseIntercepted calls to the shared log. Resuming the first frame feeds its step's return
 * value to the next frame as input, releasing each frame once it completes. A thrown exception
 * reaches the next frame as a Result.Failure, and returning COROUTINE_SUSPENDED halts the walk.
 * The interceptor test checks that intercepted() consults the context's interceptor once, caches
 * the wrapper and returns it for release on completion.
 */
package kotlin.coroutines.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import kotlin.Result;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

/**
 * A chain of continuation frames resumes frame by frame up to its top completion.
 */
public class ContinuationTest {
    /**
     * Shared by every Frame of one test instance. JUnit creates a new instance per test, so the
     * log starts empty each test; the second test also clears it partway through with
     * setLength(0).
     */
    private final StringBuilder log = new StringBuilder();

    /** The top completion: records its result. */
    private static final class Top implements Continuation<Object> {
        /**
         * "none" shows that resumeWith was never called.
         */
        Object result = "none";

        @Override
        public CoroutineContext getContext() {
            return null;
        }

        @Override
        public void resumeWith(Object result) {
            // Stores the value as given; a failure would arrive as a Result.Failure object, not as
            // the bare exception.
            this.result = result;
        }
    }

    /** A frame whose invokeSuspend() logs its input and applies step; releaseIntercepted() logs too. */
    private final class Frame extends ContinuationImpl {
        private final String name;
        private final UnaryOperator<Object> step;

        /**
         * The context is given explicitly, so it is the one the interceptor is looked up in,
         * whatever the completion holds.
         */
        Frame(Continuation<Object> next, CoroutineContext context, String name, UnaryOperator<Object> step) {
            super(next, context);
            this.name = name;
            this.step = step;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            log.append(name).append('(').append(result).append(") ");
            // Whatever the step returns becomes this frame's result; COROUTINE_SUSPENDED stops the
            // resume from moving on.
            return step.apply(result);
        }

        @Override
        protected void releaseIntercepted() {
            // The super call runs first, so the interceptor hears of the release before the log
            // line is written.
            super.releaseIntercepted();
            log.append(name).append(".released ");
        }
    }

    /** A context holding interceptor, or an empty one. */
    private static CoroutineContext context(ContinuationInterceptor interceptor) {
        // An interceptor is itself a CoroutineContext element, so it can serve as a one-element
        // context.
        return interceptor == null ? EmptyCoroutineContext.INSTANCE : interceptor;
    }

    /** An interceptor that hands out wrapper and records each call. */
    private static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        private final List<Object> calls;
        private final Continuation<Object> wrapper;

        Interceptor(List<Object> calls, Continuation<Object> wrapper) {
            // Registering under ContinuationInterceptor.Key is what lets the context lookup find
            // this element as the interceptor.
            super(ContinuationInterceptor.Key);
            this.calls = calls;
            this.wrapper = wrapper;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            // Records each continuation it is asked to wrap; the test expects a single entry after
            // two intercepted() calls.
            calls.add(continuation);
            return (Continuation<T>) (Continuation<?>) wrapper;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
            // Records what is released, which is the wrapper it handed out, not the frame.
            calls.add(continuation);
        }
    }

    @Test
    public void resultsWalkTheChainAndReleaseFollowsEachFrame() {
        Top top = new Top();
        Frame second = new Frame(top, context(null), "B", r -> r + "b");
        // A gets "x" and returns "xa"; B gets "xa" and returns "xab"; Top stores "xab". Each
        // release is logged right after that frame's invokeSuspend.
        new Frame(second, context(null), "A", r -> r + "a").resumeWith("x");
        assertEquals("xab", top.result);
        assertEquals("A(x) A.released B(xa) B.released ", log.toString());
    }

    @Test
    public void aThrowArrivesAsAFailureAndSuspendingStopsTheWalk() {
        IllegalStateException boom = new IllegalStateException();
        Top top = new Top();
        // B unwraps the failure and returns its exception as an ordinary value, so Top receives
        // boom itself rather than a Result.Failure.
        Frame second = new Frame(top, context(null), "B", r -> ((Result.Failure) r).exception);
        new Frame(second, context(null), "A", r -> {
            throw boom;
        }).resumeWith("x");
        assertSame(boom, top.result);

        Top idle = new Top();
        log.setLength(0);
        // C returns COROUTINE_SUSPENDED, so D never runs, no release is logged and idle keeps
        // "none".
        new Frame(new Frame(idle, context(null), "D", r -> r), context(null), "C", r -> IntrinsicsKt.getCOROUTINE_SUSPENDED()).resumeWith("y");
        assertEquals("none", idle.result);
        assertEquals("C(y) ", log.toString());
    }

    @Test
    public void interceptsOnceAndReleasesTheWrapper() {
        List<Object> calls = new ArrayList<>();
        Top wrapper = new Top();
        Interceptor interceptor = new Interceptor(calls, wrapper);
        Top top = new Top();
        Frame frame = new Frame(top, context(interceptor), "A", r -> r);
        assertSame(wrapper, frame.intercepted());
        assertSame(wrapper, frame.intercepted());
        // The second intercepted() call returned the cached wrapper without asking the interceptor
        // again.
        assertEquals(List.of(frame), calls);
        frame.resumeWith("x");
        // Completing the frame releases the cached wrapper through the interceptor, so the wrapper
        // is the second entry.
        assertEquals(List.of(frame, wrapper), calls);
        assertEquals("x", top.result);
        // Frame has no debug metadata, so toString falls back to the class name.
        assertEquals("Continuation at " + Frame.class.getName(), frame.toString());
    }
}
