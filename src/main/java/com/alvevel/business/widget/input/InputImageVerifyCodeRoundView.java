/*
 * Composite view for typing an image captcha: a rounded input beside a tappable image. Its
 * children come from a layout inflated once this view's own inflation finishes, and are then sized
 * for large or small screens. The image is loaded from a URL through the app's image loader, and
 * both code getters read the same input.
 */
package com.alvevel.business.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;

public class InputImageVerifyCodeRoundView extends ConstraintLayout implements IImageVerifyCodeView{

    RoundInputView inputView;
    ImageView imageVerifyCode;

    public InputImageVerifyCodeRoundView(Context context) {
        super(context);
    }

    public InputImageVerifyCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputImageVerifyCodeRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating into this makes the layout's views children of this view, and the returned
        // view is this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_image_verify_code_view, this);
        imageVerifyCode = view.findViewById(R.id.image_verify_code);
        inputView = view.findViewById(R.id.input_view);
        // Must follow both lookups, since setView touches both children.
        setView();
    }

    public void setView() {
        // Devices over 7.5 inches get a 65dp height, 21dp text and a 156dp image; others get 48dp,
        // 16dp and 118dp.
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            int height = AndroidPlatformUtil.dpToPx(65, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(21, getContext()));
            imageVerifyCode.getLayoutParams().width = AndroidPlatformUtil.dpToPx(156, getContext());
        } else {
            int height = AndroidPlatformUtil.dpToPx(48, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(16, getContext()));
            imageVerifyCode.getLayoutParams().width = AndroidPlatformUtil.dpToPx(118, getContext());
        }
    }

    public String getImageVerifyCode() {
        return inputView.getInput();
    }


    public void registerOnTextChangeListener(RoundInputView.OnTextChangedListener onTextChangeListener) {
        inputView.setOnTextChangedListener(onTextChangeListener);
    }

    @Override
    public void clearInput() {
        inputView.clearInput();
    }

    @Override
    public void setOnImageClickListener(OnClickListener onClickListener) {
        imageVerifyCode.setOnClickListener(onClickListener);
    }

    @Override
    public String getImageCode() {
        return inputView.getInput();
    }

    @Override
    public void setImageCode(String codeurl) {
        // Only replaces the picture; the typed text is kept until clearInput is called.
        AppInstance.getAppComponent().getImageLoader().displayCompatImage(codeurl, imageVerifyCode);
    }

    @Override
    public View getView() {
        // Returns itself so callers holding the interface can place it in a layout.
        return this;
    }
}
