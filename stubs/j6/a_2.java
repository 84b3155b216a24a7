// Stand-in for PrettyDialog's button callback.
package j6;

/**
 * Called when a dialog button is clicked.
 */
public interface a_2 {

    void a();
}
