/*
 * Update prompt that inflates its layout into itself and exposes a description text, a
 * start-update button and a close icon. The whole view and the close icon both send clicks to
 * onClick. Only a close-icon click is passed on to the listener given to setOnCloseClickListener;
 * other clicks on the view stop there. The update button's listener is attached directly to that
 * button.
 */
package com.alvevel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.ColorResources;
import app.resources.LayoutResources;
import app.resources.ResourceIds;

public class AppUpdateTipsView extends RelativeLayout implements View.OnClickListener {

    private TextView tvUpdateDesc;
    private TextView tvStartUpdate;
    private ImageView ivClose;
    private OnClickListener onClickListener;

    public AppUpdateTipsView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.dlg_app_force_update, this);
        ivClose = findViewById(ResourceIds.iv_close);
        tvUpdateDesc = findViewById(ResourceIds.tv_update_desc);
        tvStartUpdate = findViewById(ResourceIds.tv_start_update);
        // Setting a listener makes this view clickable, so taps on its backdrop are consumed
        // instead of reaching the views underneath.
        setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // inflate with a non-null root returns that root, so the background is applied to this
        // view itself.
        view.setBackgroundResource(ColorResources.black_60);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose)
            onClickListener.onClick(view);
    }

    public void setDesc(String desc) {
        tvUpdateDesc.setText(desc);
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        this.onClickListener = onCloseClickListener;
    }

    public void setUpdateClick(OnClickListener onUpdateClickListener) {
        this.tvStartUpdate.setOnClickListener(onUpdateClickListener);
    }

    public void show(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * With the close icon hidden, the update button is the only control that reacts.
     */
    public void showClose(boolean showClose) {
        this.ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    public AppUpdateTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AppUpdateTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }
}
