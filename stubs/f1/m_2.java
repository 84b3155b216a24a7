// Stand-in for Volley's StringRequest under this code's name: errors arrive as e1.t_2.
package f1;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import e1.t_2;

/**
 * A string request whose form fields come from q().
 */
public class m_2 extends StringRequest {

    public m_2(int method, String url, Response.Listener<String> listener, final t_2.a_2 errorListener) {
        super(method, url, listener, error -> errorListener.a(new t_2(error)));
    }

    @Override
    protected Map<String, String> getParams() {
        return q();
    }

    /** Form fields of the request; none by default. */
    protected Map<String, String> q() {
        return null;
    }
}
