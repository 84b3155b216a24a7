// Stand-in for the Kotlin runtime's coroutine context interface.
package q5;

/**
 * A set of elements, each found by its key.
 */
public interface f_2 {

    /** Returns the element under key, or null when there is none. */
    <E extends b_2> E get(c_2<E> key);

    /**
     * An element of a context.
     */
    interface b_2 {
    }

    /**
     * A key of a context element.
     */
    interface c_2<E extends b_2> {
    }
}
