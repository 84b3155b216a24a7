package util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks the host for runtime permissions and calls onPermissionsGranted once all are granted.
 */
public abstract class BaseActivity extends Activity {

    public abstract void onPermissionsGranted(int requestCode);

    /**
     * Calls onPermissionsGranted at once when every permission is already held; otherwise the
     * host asks the user and onRequestPermissionsResult reports back.
     */
    public void requestAppPermissions(String[] requestedPermissions, int stringId, int requestCode) {
        for (String permission : requestedPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(requestedPermissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }
}
