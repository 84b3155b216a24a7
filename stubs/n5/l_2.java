// Stand-in for the Kotlin runtime's failure factory.
package n5;

/**
 * Makes failure values.
 */
public final class l_2 {

    private l_2() {
    }

    /** Returns a failure value holding e. */
    public static Object a(Throwable e) {
        return new k_2.b_2(e);
    }
}
