/*
 * Popup that shows a QR code built from a URL, with a close button. canShow reports whether
 * setImgUrl has been called. Closing hides the view and runs the optional dismiss callback.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.QrCodeUtils;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public class HomeNoWeChatView extends RelativeLayout implements
        View.OnClickListener {
    private SelectableRoundedImageView vQrCode;
    private ImageView ivClose;
    private Runnable onDismissListener;
    /**
     * Set to true by setImgUrl and never reset, so canShow stays true after the first URL is
     * given.
     */
    private boolean hasQrCode;

    public HomeNoWeChatView(Context context) {
        super(context);
        initLayout() ;
    }

    public HomeNoWeChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public HomeNoWeChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    /**
     * The background v is this view itself. Giving it the click listener makes taps outside the
     * close button get absorbed without dismissing the popup.
     */
    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        View v = LayoutInflater.from(getContext()).inflate(isPad?R.layout.home_no_we_chat_layout_pad:R.layout.home_no_we_chat_layout, this) ;
        vQrCode = findViewById(R.id.v_qr_code) ;
        ivClose = findViewById(R.id.iv_close) ;
        ivClose.setOnClickListener(this);
        v.setOnClickListener(this);
    }

    public boolean canShow(){
        return hasQrCode;
    }

    /**
     * Only the close button triggers this callback. Null is allowed and simply skipped.
     */
    public void setOnDismissListener(Runnable onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onClick(View v) {
        // Only ivClose dismisses the popup. Background clicks reach this method but fall through.
        if (v == ivClose) {
            setVisibility(View.GONE);
            if (null != onDismissListener) {
                onDismissListener.run();
            }
        }
    }

    public void setImgUrl(String url) {
        hasQrCode = true ;
        // Generates a 200x200 QR bitmap from the URL with the edit_success_logo drawable passed
        // in, and marks the popup as showable before the bitmap is set.
        vQrCode.setImageBitmap(QrCodeUtils.createQRImage(url, 200, 200, R.drawable.edit_success_logo));
    }
}
