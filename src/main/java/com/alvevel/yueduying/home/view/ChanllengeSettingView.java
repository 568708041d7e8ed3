/*
 * Setting row made of an icon and a label, inflated from a pad or phone layout at construction.
 * Callers supply the icon as a drawable resource id and the label as text.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.palfish.reading.camp.R;

public class ChanllengeSettingView extends RelativeLayout {

    private ImageView ivIcon ;
    private TextView tvText ;

    public ChanllengeSettingView(Context context) {
        super(context);
        initLayout() ;
    }

    public ChanllengeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public ChanllengeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    /**
     * The pad layout is used when DeviceUtils.isOver7d5InchDevice returns true. Both variants must
     * contain ivIcon and tvText.
     */
    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.challenge_setting_view_pad:R.layout.challenge_setting_view, this) ;
        ivIcon = findViewById(R.id.ivIcon) ;
        tvText = findViewById(R.id.tvText) ;
    }

    /**
     * resId must be a drawable resource id, which is applied directly to the ImageView.
     */
    public void setIcon(int resId){
        ivIcon.setImageResource(resId);
    }

    public void setTvText(String str){
        tvText.setText(str);
    }
}
