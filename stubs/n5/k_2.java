// Stand-in for the Kotlin runtime's result holder: a value is passed as it is, a failure as b_2.
package n5;

import java.io.Serializable;

/**
 * Result of a call: either the value itself or a {@link b_2} failure.
 */
public final class k_2 {
    /** The companion. */
    public static final a_2 f = new a_2();

    private k_2() {
    }

    /** Wraps a value as a result; the value is returned as it is. */
    public static Object a(Object value) {
        return value;
    }

    /**
     * The companion; holds nothing.
     */
    public static final class a_2 {

        private a_2() {
        }
    }

    /**
     * A failure.
     */
    public static final class b_2 implements Serializable {
        private static final long serialVersionUID = 1L;
        public final Throwable a;

        public b_2(Throwable a) {
            this.a = a;
        }

        @Override
        public String toString() {
            return "Failure(" + a + ")";
        }
    }
}
