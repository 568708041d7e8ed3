/*
 * Shows a fixed delete-data confirmation built from a custom layout, with its checkbox hidden and
 * no way to cancel by back or outside touch. The layout is inflated and the hint and button fields
 * are looked up inside show().
 */
package cn.cydevex.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.cydevex.common_lib.R;

/**
 * 带二次确认的提示弹窗
 */
public class SafeDialog extends AlertDialog {

    private TextView hint;
    private TextView btnCancel;
    private TextView btnConfirm;

    public SafeDialog(Context context) {
        super(context);
    }

    /**
     * Must be called after show(), because btnCancel and btnConfirm are only looked up there.
     */
    public void setCancelLisenter(View.OnClickListener lisenter) {
        btnCancel.setOnClickListener(lisenter);
    }

    public void setConfirmLisenter(View.OnClickListener lisenter) {
        btnConfirm.setOnClickListener(lisenter);
    }

    @Override
    public void show() {
        // The content view is set after super.show(), and each show() inflates the layout again
        // and reassigns the fields.
        super.show();
        setContentView(R.layout.view_alert_dlg);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        hint = (TextView) findViewById(R.id.title);
        btnCancel = (TextView) findViewById(R.id.bnCancel);
        btnConfirm = (TextView) findViewById(R.id.bnConfirm);
        View checkBox = findViewById(R.id.checkBox);
        checkBox.setVisibility(View.GONE);

        hint.setText(R.string.delete_data);
    }

}
