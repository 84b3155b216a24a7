// Stand-in for the ads SDK's ad request (its obfuscated name): carries nothing, it only marks a load.
package u1;

/**
 * An ad request. Built through {@link a_2}.
 */
public class e_2 {

    /**
     * Builder of an ad request.
     */
    public static class a_2 {

        /** Builds a new request. */
        public e_2 c() {
            return new e_2();
        }
    }
}
