// Stand-in for the ads SDK's entry point (its obfuscated name): initialisation only.
package u1;

import android.content.Context;

import z1.b_2;
import z1.c_2;

/**
 * Ads entry point.
 */
public final class l_2 {

    private l_2() {
    }

    /** Initialises the ads stand-in (nothing to set up) and reports the status to the listener. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
