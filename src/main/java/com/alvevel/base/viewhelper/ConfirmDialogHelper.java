/*
 * Drives an already inflated confirm-dialog layout. The constructor looks up the title, content,
 * close and two button views under the given root, and sends their clicks, plus the root's own, to
 * one onClick. The close icon, the left button, or a root click whose id equals
 * ResourceIds.dlgBgRoot hides the root. The right button only notifies the ConfirmListener and
 * leaves the dialog visible. show toggles the root's visibility.
 */
package com.alvevel.base.viewhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;

public class ConfirmDialogHelper implements View.OnClickListener {
    private ConfirmListener iEventListener;
    private View rootView;
    private View dlgBgRoot;
    private ConstraintLayout dlgRoot;
    private TextView tvTitle;
    private ImageView ivClose;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;

    public ConfirmDialogHelper(View view) {
        rootView = view;
        initView();
    }

    private void initListener() {
        // Clicks on the backdrop root reach onClick, but they hide the dialog only when the root's
        // id equals ResourceIds.dlgBgRoot.
        rootView.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void initView() {
        dlgBgRoot = rootView;
        dlgRoot = dlgBgRoot.findViewById(ResourceIds.dlgRoot);
        tvTitle = rootView.findViewById(ResourceIds.tvTitle);
        ivClose = rootView.findViewById(ResourceIds.ivClose);
        tvContent = rootView.findViewById(ResourceIds.tvContent);
        tvLeft = rootView.findViewById(ResourceIds.tvLeft);
        tvRight = rootView.findViewById(ResourceIds.tvRight);
        initListener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ivClose || id == ResourceIds.dlgBgRoot || id == ResourceIds.tvLeft) {
            dlgBgRoot.setVisibility(View.GONE);
        } else if (id == ResourceIds.tvRight) {
            // With no listener set, tapping the right button does nothing.
            if (iEventListener != null) {
                iEventListener.onConfirm();
            }
        }
    }

    public void setIEventListener(ConfirmListener iEventListener) {
        this.iEventListener = iEventListener;
    }

    public void setTitleAndDes(String title, String des){
        tvTitle.setText(title);
        tvContent.setText(des);
    }

    public void show(boolean b) {
        dlgBgRoot.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
