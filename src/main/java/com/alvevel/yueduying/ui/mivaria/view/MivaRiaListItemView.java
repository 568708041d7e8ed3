/*
 * Builds one row of the device binding list and switches its labels between the bound and unbound
 * states. Each constructor inflates either the tablet or the phone layout into this view and
 * caches its five child views. The setters can therefore be called as soon as the view is
 * constructed. setIsBind, setIcon and setBindClick only change those cached children.
 */
package com.alvevel.yueduying.ui.mivaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class MivaRiaListItemView extends RelativeLayout {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvMode;
    private ImageView ivArrow;
    private TextView tvBind;

    public MivaRiaListItemView(Context context) {
        super(context);
        initLayout();
    }

    public MivaRiaListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MivaRiaListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // The layout variant depends on AndroidPlatformUtil.isOver7d5InchDevice. Both layouts need
        // the same five ids, or the matching field stays null and its setter fails.
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        View view;
        if (isPad) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.third_auth_list_item_pad, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.third_auth_list_item, this);
        }
        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvName = view.findViewById(R.id.tvName);
        tvMode = view.findViewById(R.id.tvMode);
        ivArrow = view.findViewById(R.id.ivArrow);
        tvBind = view.findViewById(R.id.tvBind);
    }

    public void setIcon(int res) {
        ivAvatar.setImageResource(res);
    }

    /**
     * When bound, tvMode shows the device id and the labels switch to the unbind text. When
     * unbound, tvMode is set to GONE so it takes no space, and any text it held stays in place.
     */
    public void setIsBind(boolean isBind, String deviceId) {
        if (isBind) {
            tvMode.setVisibility(VISIBLE);
            tvMode.setText(deviceId);
            tvBind.setText("解绑");
            tvName.setText("设备型号");
        } else {
            tvMode.setVisibility(GONE);
            tvBind.setText("去绑定");
            tvName.setText("未绑定");
        }
    }

    /**
     * The arrow and the bind label share one listener and carry the same tag, so a tap on either
     * gives the listener the same object.
     */
    public void setBindClick(View.OnClickListener click, Object obj){
        ivArrow.setOnClickListener(click);
        tvBind.setOnClickListener(click);
        ivArrow.setTag(obj);
        tvBind.setTag(obj);
    }

}
