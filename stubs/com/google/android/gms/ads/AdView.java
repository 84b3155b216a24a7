// Stand-in for the ads SDK's banner view: a TextView that shows "Ad" once a request is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import u1.e_2;

/**
 * Banner placed in layouts as ad_view. Loading shows the text "Ad"; destroying clears it.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a request: shows the text "Ad". */
    public void b(e_2 request) {
        setText("Ad");
    }

    /** Loads a request under the public name; same as {@link #b(e_2)}. */
    public void loadAd(AdRequest request) {
        b(request);
    }

    /** Pauses the banner: a placeholder has nothing to pause. */
    public void c() {
    }

    /** Pauses the banner under the public name. */
    public void pause() {
        c();
    }

    /** Resumes the banner: a placeholder has nothing to resume. */
    public void resume() {
    }

    /** Destroys the banner: clears the text. */
    public void a() {
        setText("");
    }

    /** Destroys the banner under the public name. */
    public void destroy() {
        a();
    }
}
