// Stand-in for the ads SDK's ad error: a message.
package u1;

/**
 * An ad error.
 */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + message;
    }
}
