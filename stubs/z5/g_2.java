// Stand-in for the Kotlin runtime's null check.
package z5;

/**
 * Null checks.
 */
public final class g_2 {

    private g_2() {
    }

    /** Throws NullPointerException when value is null. */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
