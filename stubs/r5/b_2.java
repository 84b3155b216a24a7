// Stand-in for the Kotlin runtime's suspended marker.
package r5;

/**
 * Holds the value a frame returns when it suspends instead of producing a result.
 */
public final class b_2 {
    private static final Object SUSPENDED = new Object();

    private b_2() {
    }

    /** Returns the suspended marker; always the same object. */
    public static Object b() {
        return SUSPENDED;
    }
}
