// Stand-in for the Kotlin runtime's debug metadata lookup.
package s5;

/**
 * Debug information of frames. None is kept here.
 */
public final class f_2 {

    private f_2() {
    }

    /** Returns where a frame stands; always null (no debug metadata). */
    public static StackTraceElement d(a_2 frame) {
        return null;
    }
}
