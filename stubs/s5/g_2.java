// Stand-in for the Kotlin runtime's resume probe (a hook for debuggers).
package s5;

/**
 * Probes called as frames resume.
 */
public final class g_2 {

    private g_2() {
    }

    /** Called before a frame resumes; does nothing. */
    public static void a(q5.d_2<?> frame) {
    }
}
