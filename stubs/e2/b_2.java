// Stand-in for the ads SDK's interstitial load callback.
package e2;

import u1.j_2;

/**
 * Told how an interstitial load ended.
 */
public abstract class b_2 {

    /** The load failed. */
    public abstract void a(j_2 error);

    /** The ad was loaded. */
    public abstract void b(a_2 ad);
}
