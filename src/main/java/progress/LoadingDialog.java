package progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wait dialog shown while the contact form is being sent.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        setCancelable(false);
    }
}
