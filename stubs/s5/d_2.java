// Stand-in for the Kotlin runtime's coroutine stack frame interface.
package s5;

/**
 * A frame of a suspended call chain.
 */
public interface d_2 {

    /** The caller's frame, or null. */
    d_2 a();

    /** Where this frame stands, or null when unknown. */
    StackTraceElement c();
}
