package s5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import n5.k_2;

import org.junit.Test;

import q5.d_2;
import q5.e_2;
import q5.f_2;

/**
 * J19: a chain of continuation frames resumes frame by frame up to its top completion.
 */
public class ContinuationTest {
    private final StringBuilder log = new StringBuilder();

    /** The top completion: records its result. */
    private static final class Top implements d_2<Object> {
        Object result = "none";

        @Override
        public f_2 getContext() {
            return null;
        }

        @Override
        public void b(Object result) {
            this.result = result;
        }
    }

    /** A frame whose d() logs its input and applies step; e() logs too. */
    private final class Frame extends c_2 {
        private final String name;
        private final UnaryOperator<Object> step;

        Frame(d_2<Object> next, f_2 context, String name, UnaryOperator<Object> step) {
            super(next, context);
            this.name = name;
            this.step = step;
        }

        @Override
        protected Object d(Object result) {
            log.append(name).append('(').append(result).append(") ");
            return step.apply(result);
        }

        @Override
        protected void e() {
            super.e();
            log.append(name).append(".e ");
        }
    }

    /** A context holding interceptor (or nothing) under e_2.e. */
    private static f_2 context(e_2 interceptor) {
        return new f_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <E extends f_2.b_2> E get(f_2.c_2<E> key) {
                return key == e_2.e ? (E) interceptor : null;
            }
        };
    }

    @Test
    public void resultsWalkTheChainAndEFollowsEachFrame() {
        Top top = new Top();
        Frame second = new Frame(top, context(null), "B", r -> r + "b");
        new Frame(second, context(null), "A", r -> r + "a").b("x");
        assertEquals("xab", top.result);
        assertEquals("A(x) A.e B(xa) B.e ", log.toString());
    }

    @Test
    public void aThrowArrivesAsAFailureAndSuspendingStopsTheWalk() {
        IllegalStateException boom = new IllegalStateException();
        Top top = new Top();
        Frame second = new Frame(top, context(null), "B", r -> ((k_2.b_2) r).a);
        new Frame(second, context(null), "A", r -> {
            throw boom;
        }).b("x");
        assertSame(boom, top.result);

        Top idle = new Top();
        log.setLength(0);
        new Frame(new Frame(idle, context(null), "D", r -> r), context(null), "C", r -> r5.b_2.b()).b("y");
        assertEquals("none", idle.result);
        assertEquals("C(y) ", log.toString());
    }

    @Test
    public void fInterceptsOnceAndEReleasesTheWrapper() {
        List<Object> calls = new ArrayList<>();
        Top wrapper = new Top();
        e_2 interceptor = new e_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> d_2<T> t(d_2<T> continuation) {
                calls.add(continuation);
                return (d_2<T>) (d_2<?>) wrapper;
            }

            @Override
            public void I(d_2<?> continuation) {
                calls.add(continuation);
            }
        };
        Top top = new Top();
        Frame frame = new Frame(top, context(interceptor), "A", r -> r);
        assertSame(wrapper, frame.f());
        assertSame(wrapper, frame.f());
        assertEquals(List.of(frame), calls);
        frame.b("x");
        assertEquals(List.of(frame, wrapper), calls);
        assertEquals("x", top.result);
        assertEquals("Continuation at " + Frame.class.getName(), frame.toString());
    }
}
