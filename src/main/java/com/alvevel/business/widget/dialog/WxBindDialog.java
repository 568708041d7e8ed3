/*
 * Shows a dialog built from the dlg_wxbind layout, with no blurred background and the window
 * behind dimmed to 0.6. Tapping its bottom button closes it.
 */
package com.alvevel.business.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvevel.business.widget.standdlg.BaseDialog;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

public class WxBindDialog extends BaseDialog {

    @Override
    protected boolean needBlurBackGround() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected int getDialogLayoutRes() {
        return EngErrorLayouts.dlg_wxbind;
    }

    @Override
    protected void initDialogView(@NonNull View v) {
        TextView bottomBtn = v.findViewById(EngErrorIds.wx_bind_bottom_button);
        // The bottom button does nothing but dismiss the dialog.
        bottomBtn.setOnClickListener(v1 -> {
            dismiss();
        });
    }

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {

    }
}
