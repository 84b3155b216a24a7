// Stand-in for Volley's VolleyError under this code's name: wraps the error Volley reports.
package e1;

import com.android.volley.VolleyError;

/**
 * A request error; its cause is the error Volley reported.
 */
public class t_2 extends VolleyError {
    private static final long serialVersionUID = 1L;

    public t_2(VolleyError error) {
        super(error);
    }

    /**
     * Told about a failed request.
     */
    public interface a_2 {

        void a(t_2 error);
    }
}
