/*
 * Overlay that shows a QR image for the url given to setImgUrl, which also makes the overlay
 * visible; the close icon hides it again. The layout depends on whether the device is over 7.5
 * inches.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvalia.utils.DeviceUtils;

import com.alvevel.base.utils.QrCodeUtils;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public class HomeNoWeChatView extends RelativeLayout implements View.OnClickListener{
    private ImageView ivClose;
    private SelectableRoundedImageView vQrCode;

    public HomeNoWeChatView(Context context) {
        super(context);
        initLayout();
    }

    public HomeNoWeChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeNoWeChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        View v = LayoutInflater.from(getContext()).inflate(isPad ? R.layout.home_no_we_chat_layout_pad : R.layout.home_no_we_chat_layout,this);
        vQrCode = v.findViewById(R.id.v_qr_code);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        // The root listener makes the whole overlay consume taps; onClick acts only on the close
        // icon.
        v.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            setVisibility(GONE);
        }
    }

    public void setImgUrl(String url){
        setVisibility(VISIBLE);
        // Passes the url, a 200 by 200 size and the edit_success_logo drawable to
        // QrCodeUtils.createQRImage and shows the returned bitmap.
        vQrCode.setImageBitmap(QrCodeUtils.createQRImage(url, 200, 200, R.drawable.edit_success_logo));

    }
}
