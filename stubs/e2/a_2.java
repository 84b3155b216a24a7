// Stand-in for the ads SDK's interstitial ad: loads at once and "shows" by reporting its callbacks.
package e2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import u1.e_2;
import u1.i_2;

/**
 * An interstitial ad. Results are posted to the main looper, as a real ad reports later.
 */
public class a_2 {
    /** Full-screen callback, read when the posted show runs. */
    private i_2 callback;

    /** Loads an ad and reports it to callback.b(ad) from the main looper. */
    public static void a(Context context, String unitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(new a_2());
            }
        });
    }

    /** Sets the full-screen callback. */
    public void b(i_2 callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad: posts shown, impression, then dismissed. The callback is read when the post
     * runs, so one set just after this call is the one told.
     */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                i_2 current = callback;
                if (current != null) {
                    current.e();
                    current.d();
                    current.b();
                }
            }
        });
    }
}
