// Stand-in for the Kotlin runtime's continuation interface.
package q5;

/**
 * Something that can be resumed with a result.
 */
public interface d_2<T> {

    /** The context this continuation runs in. */
    f_2 getContext();

    /** Resumes with a result (a value, or a failure value). */
    void b(Object result);
}
