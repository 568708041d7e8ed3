/*
 * A concrete progress view built entirely in code: a light box holding a spinner and a message row
 * that starts out hidden. updateMessage follows the base contract, so null keeps the current text
 * while empty text hides the row.
 */
package cn.cydevex.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog for white pages: a spinner with a dark message on a light box, centred over
 * the content; the rest of the page stays visible.
 */
public class ProgressForWhite extends BaseProgressDialogView {

    private final TextView mMessage;

    public ProgressForWhite(Context context) {
        super(context);
        // Consumes touches inside this view's bounds so they do not reach the page behind it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // 16 dp in pixels, for example 48 px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.parseColor("#333333"));
        mMessage.setVisibility(GONE);
        box.addView(mMessage);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void updateMessage(String message) {
        // Returning early keeps both the earlier text and its visibility.
        if (message == null) {
            return;
        }
        mMessage.setText(message);
        // An empty string clears the text and hides the row, which is how a caller removes a
        // message.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }
}
