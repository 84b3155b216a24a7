// Stand-in for the ads SDK's initialisation listener.
package z1;

/**
 * Told when initialisation is complete.
 */
public interface c_2 {

    /** Receives the initialisation status. */
    void a(b_2 status);
}
