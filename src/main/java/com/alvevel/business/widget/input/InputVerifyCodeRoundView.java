/*
 * Verification code field: a rounded input beside a text button that switches between a send state
 * and a waiting state. After inflation it sets the hint, sizes both parts for large or small
 * screens and starts in the send state. Callers attach the send click listener and call
 * setWaitStyle with their own text, then setSendStyle to allow another request. Both getters read
 * the same input.
 */
package com.alvevel.business.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.util.DrawableUtil;

public class InputVerifyCodeRoundView extends ConstraintLayout implements ITextVerifyCodeView {
    /**
     * Grey with alpha 0x80, about half opacity, used as the fill of the waiting button.
     */
    private final static String COLOR_CC = "#80CCCCCC";

    RoundInputView inputView;
    TextView textVerifyCode;

    public InputVerifyCodeRoundView(Context context) {
        super(context);
    }

    public InputVerifyCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputVerifyCodeRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_verify_code_round_view, this);
        textVerifyCode = view.findViewById(R.id.text_verify_code);
        inputView = view.findViewById(R.id.input_view);
        setView();
    }

    private void setView() {
        // Default hint; setHint can replace it later.
        inputView.setHint(getContext().getString(R.string.login_verify_code));
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            int height = AndroidPlatformUtil.dpToPx(65, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(21, getContext()));
            // The button is 156dp wide on devices over 7.5 inches and 118dp otherwise, matching
            // the 65dp and 48dp field heights.
            textVerifyCode.getLayoutParams().width = AndroidPlatformUtil.dpToPx(156, getContext());
        } else {
            int height = AndroidPlatformUtil.dpToPx(48, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(16, getContext()));
            textVerifyCode.getLayoutParams().width = AndroidPlatformUtil.dpToPx(118, getContext());
        }
        // The view starts ready to send, with the button enabled.
        setSendStyle();
    }

    @Override
    public void setSendStyle() {
        // Send state: an enabled button with the request text and a stroked background built from
        // the accent color.
        textVerifyCode.setText(getResources().getString(R.string.login_get_verify_code));
        textVerifyCode.setEnabled(true);
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            textVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidPlatformUtil.dpToPx(21, getContext()));
            textVerifyCode.setBackground(DrawableUtil.getGradientStrokeDrawableWithRes(AndroidPlatformUtil.dpToPx(34, getContext()), getContext().getResources().getColor(R.color.c32d2ff), 1));
            textVerifyCode.setTextColor(getContext().getResources().getColor(R.color.c32d2ff));
        } else {
            textVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidPlatformUtil.dpToPx(16, getContext()));
            textVerifyCode.setBackground(DrawableUtil.getGradientStrokeDrawableWithRes(AndroidPlatformUtil.dpToPx(24, getContext()), getContext().getResources().getColor(R.color.c32d2ff), 1));
            textVerifyCode.setTextColor(getContext().getResources().getColor(R.color.c32d2ff));
        }
        // Numeric input style is re-applied on every state change, so the field stays numeric
        // whichever state was set last.
        inputView.setNumStyle();
    }

    @Override
    public void setWaitStyle(String waitTip) {
        // The caller supplies the text, so any countdown is driven from outside this view.
        textVerifyCode.setText(waitTip);
        // Disabled, so the click listener from registerSendClickListener does not fire until
        // setSendStyle enables the button again.
        textVerifyCode.setEnabled(false);
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            textVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidPlatformUtil.dpToPx(21, getContext()));
            textVerifyCode.setBackground(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(34, getContext()), COLOR_CC));
        } else {
            textVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidPlatformUtil.dpToPx(16, getContext()));
            textVerifyCode.setBackground(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(24, getContext()), COLOR_CC));
        }
        inputView.setNumStyle();
    }

    /**
     * Reads the same input as getVerifyCode.
     */
    public String getTextVerifyCode() {
        return inputView.getInput();
    }

    public void registerOnTextChangeListener(RoundInputView.OnTextChangedListener onTextChangeListener) {
        inputView.setOnTextChangedListener(onTextChangeListener);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getVerifyCode() {
        return inputView.getInput();
    }

    @Override
    public void registerSendClickListener(OnClickListener onClickListener) {
        // Replaces any earlier click listener on the button.
        textVerifyCode.setOnClickListener(onClickListener);
    }
}
