/*
 * Alert dialog that displays the collected click-tracking log in a scrollable text area with two
 * relabeled buttons. Its views are looked up only inside show(), so setText and both listener
 * setters must be called after show().
 */
package cn.cydevex.autoclick;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.cydevex.common_lib.R;

import com.obvalia.data.AppLifeMgr;

public class AutoClickDialog extends AlertDialog {

    public AutoClickDialog(Context context) {
        super(context);
    }

    /**
     * The dialog is built on the top activity reported by AppLifeMgr.
     */
    public static AutoClickDialog getAutoClickDialog() {
        return new AutoClickDialog(AppLifeMgr.getInstance().getTopActivity());
    }

    @Override
    public void show() {
        super.show();
        setContentView(R.layout.view_alert_dlg);
        setCanceledOnTouchOutside(false);

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        // The layout's checkbox is hidden; only the title text and the two buttons are used.
        checkBox.setVisibility(View.GONE);

        btnCancel = (TextView) findViewById(R.id.bnCancel);
        btnConfirm = (TextView) findViewById(R.id.bnConfirm);

        hint = (TextView) findViewById(R.id.title);
        hint.setMaxLines(15);
        hint.setVerticalScrollBarEnabled(true);
        // The text is capped at fifteen visible lines, and a scrolling movement method lets longer
        // logs scroll inside the text view.
        hint.setMovementMethod(ScrollingMovementMethod.getInstance());
        hint.setTextSize(12);

        btnCancel.setText("清除");
        btnConfirm.setText("复制");
    }

    private TextView btnCancel;
    private TextView btnConfirm;
    private TextView hint;

    public void setCancelLisenter (View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    public void setConfirmLisenter (View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
    }

    public void setText (String text) {
        hint.setText(text);
    }

}
