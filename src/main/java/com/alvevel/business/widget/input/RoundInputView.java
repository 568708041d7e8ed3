/*
 * Rounded input made of a background view and an EditText from the login_input_round_view layout,
 * which onFinishInflate inflates into this view. The children exist only after onFinishInflate, so
 * the setters and getters need the view to come from XML inflation; a view created in code leaves
 * etInput null. Text changes reach subclasses through innerOnTextChanged.
 */
package com.alvevel.business.widget.input;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

import com.alvevel.business.util.GradientDrawables;

public class RoundInputView extends ConstraintLayout {

    public interface OnTextChangedListener {

    }

    protected View viewBg;
    protected EditText etInput;
    private OnTextChangedListener mOnTextChanged;

    public RoundInputView(Context context) {
        super(context);
    }

    public RoundInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearInput() {
        etInput.getText().clear();
    }

    public String getInput() {
        return etInput.getText().toString();
    }

    /**
     * Hook that the EditText watcher calls on every text change, with the same arguments. It is
     * empty here, for subclasses to override.
     */
    public void innerOnTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(EngErrorLayouts.login_input_round_view, this);
        viewBg = view.findViewById(EngErrorIds.view_bg);
        etInput = view.findViewById(EngErrorIds.et_input_v1);

        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                innerOnTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Needs layout params to be set already. The corner radius is half the height, which gives a
     * pill shape, and the text is pushed in by the same radius so it clears the rounded end. For
     * example, a height of 96 px gives radius 48 and a left margin of 48.
     */
    public void setHeight(int height) {

        getLayoutParams().height = height;

        int radius = height / 2;
        GradientDrawable gradientDrawable = GradientDrawables.getGradientDrawable(radius, "#f7f8f9");

        viewBg.setBackground(gradientDrawable);

        MarginLayoutParams params = (MarginLayoutParams) etInput.getLayoutParams();
        params.leftMargin = radius;
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setNumStyle() {
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
    }

    public void setPaddingLeft(int left) {
        MarginLayoutParams params = (MarginLayoutParams) etInput.getLayoutParams();
        params.leftMargin = left;
    }

    /**
     * The input type is a text variation; the PasswordTransformationMethod is what masks the typed
     * characters on screen.
     */
    public void setPasswordStyle() {
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etInput.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void setPhoneStyle() {
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The size is in pixels, not scaled pixels, so it does not follow the user's font scale.
     */
    public void setTextSizeInPx(int textSize) {
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
