/*
 * A fixed confirmation dialog that uses the dlg_wxbind layout with a 0.6 dim and no background
 * blur. It reads no model, and its single bottom button only dismisses it.
 */
package com.alvevel.business.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvevel.business.R;
import com.alvevel.business.widget.standdlg.BaseStandardDlg;

public class WxBindSuccessDlg extends BaseStandardDlg {

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {

    }

    /**
     * 0.6 makes the area behind the dialog noticeably darker while it stays visible.
     */
    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dlg_wxbind;
    }

    @Override
    protected void initDialogView(View contentView) {
        TextView bottomBtn = contentView.findViewById(R.id.wx_bind_bottom_button);
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected boolean needBlurBackGround() {
        return false;
    }
}
