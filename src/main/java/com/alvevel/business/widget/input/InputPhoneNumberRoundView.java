/*
 * Phone number field with a tappable country code label next to a rounded input. Once inflation
 * finishes it inflates its own children and sizes them for large or small screens. Tapping the
 * label opens the country picker. The chosen code must be passed back through setCountryCode,
 * which also updates the label.
 */
package com.alvevel.business.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.UiUtil;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;

public class InputPhoneNumberRoundView extends ConstraintLayout implements IPhoneNumberView {
    /**
     * Request code passed to the country picker, so the host activity can recognise its result.
     */
    public static final int REQUEST_CODE_COUNTRY = 2001;
    /**
     * Returned by getCountryCode until setCountryCode runs; this default does not set the label
     * text by itself.
     */
    private String countryCode = "86";

    RoundInputView inputView;

    public InputPhoneNumberRoundView(Context context) {
        super(context);
    }

    public InputPhoneNumberRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPhoneNumberRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView textCode;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_input_phone_round_view, this);
        textCode = view.findViewById(R.id.text_code);
        textCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCountryCode();
            }
        });
        inputView = view.findViewById(R.id.input_view);
        setView();
    }

    private void setView() {
        int height;
        if (AndroidPlatformUtil.isOver7d5InchDevice(getContext())) {
            height = AndroidPlatformUtil.dpToPx(65, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(21, getContext()));
            // TextView.setTextSize with one argument uses sp, while the input's size is given in
            // pixels converted from dp.
            textCode.setTextSize(21);
            // The left padding leaves room at the start of the field for the code label.
            inputView.setPaddingLeft(AndroidPlatformUtil.dpToPx(108, getContext()));
        } else {
            height = AndroidPlatformUtil.dpToPx(48, getContext());
            inputView.setHeight(height);
            inputView.setTextSizeInPx(AndroidPlatformUtil.dpToPx(16, getContext()));
            textCode.setTextSize(16);

            inputView.setPaddingLeft(AndroidPlatformUtil.dpToPx(82, getContext()));
        }

        MarginLayoutParams textCodeParams = (MarginLayoutParams)textCode.getLayoutParams();
        // The label sits half the field height from the left edge, so a 96px field gives a 48px
        // margin.
        textCodeParams.leftMargin = height / 2;
        inputView.setPhoneStyle();
    }

    public void onClickCountryCode() {
        // Opens the picker from the activity hosting this view, with the request code above.
        CountryActivity.open(UiUtil.getActivityFromView(this), REQUEST_CODE_COUNTRY);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void registerOnTextChangeListener(RoundInputView.OnTextChangedListener onTextChangeListener) {
        inputView.setOnTextChangedListener(onTextChangeListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getPhone() {
        return inputView.getInput();
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        // Prefixes a plus sign, so 44 shows as +44. Calling this before inflation finishes would
        // hit a null label.
        textCode.setText("+" + this.countryCode);
    }
}
