// Stand-in for the PrettyDialog library's dialog: an icon, a message and buttons, built in code.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a vertical layout: icon, message, then one button per addButton() call. Setters return
 * this so calls can be chained.
 */
public class PrettyDialog extends Dialog {
    private final LinearLayout layout;
    private final ImageView icon;
    private final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        layout.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding, 0, padding);
        layout.addView(message, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** Sets the icon from a drawable resource. */
    public PrettyDialog setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    /** Tints the icon with a colour resource. */
    public PrettyDialog setIconTint(int colorRes) {
        icon.setColorFilter(color(colorRes));
        return this;
    }

    /** Sets the message. */
    public PrettyDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /** Adds a button; a click calls callback.onClick(). */
    public PrettyDialog addButton(String text, int textColorRes, int backgroundColorRes, final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(color(textColorRes));
        button.setBackgroundColor(color(backgroundColorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        layout.addView(button, params);
        return this;
    }

    /** Turns the window's show/hide animation on or off. */
    public PrettyDialog setAnimationEnabled(boolean animation) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(animation ? android.R.style.Animation_Dialog : 0);
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    private int color(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
