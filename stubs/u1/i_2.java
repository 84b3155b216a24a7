// Stand-in for the ads SDK's full-screen content callback.
package u1;

/**
 * Told what happens to a full-screen ad. Every method does nothing here.
 */
public abstract class i_2 {

    /** The ad was clicked. */
    public void a() {
    }

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(a_2 error) {
    }

    /** An impression was recorded. */
    public void d() {
    }

    /** The ad was shown. */
    public void e() {
    }
}
