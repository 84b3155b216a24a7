// Stand-in for the ads SDK's banner view: a TextView that shows "Ad" once a request is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Banner placed in layouts as ad_view. Loading shows the text "Ad"; destroying clears it.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a request: shows the text "Ad". */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    /** Pauses the banner: a placeholder has nothing to pause. */
    public void pause() {
    }

    /** Resumes the banner: a placeholder has nothing to resume. */
    public void resume() {
    }

    /** Destroys the banner: clears the text. */
    public void destroy() {
        setText("");
    }
}
