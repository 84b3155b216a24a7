// Stand-in for PrettyDialog's button callback.
package libs.mjn.prettydialog;

/**
 * Called when a dialog button is clicked.
 */
public interface PrettyDialogCallback {

    void onClick();
}
