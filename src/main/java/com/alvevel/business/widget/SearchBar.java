/*
 * Reuses the NavigationBar machinery for a search field by overriding its inflate, lookup and
 * attribute hooks to work on a search layout. The constructor path is the inherited one, so the
 * custom getViews runs during the super constructor. Most setters work on the input field etInput,
 * while the right image, right text and divider are toggled independently of vgRight.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.DrawableIds;
import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import com.obvalia.utils.DeviceUtils;

public class SearchBar extends NavigationBar {
    /**
     * These fields have no initializers, so the values assigned in getViews during the super
     * constructor are not reset when SearchBar's own initialization runs.
     */
    private EditText etInput;
    private View dividerExtend;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (watcher != null) {
            etInput.addTextChangedListener(watcher);
        }
    }

    public void clear() {
        etInput.setText("");
    }

    /**
     * Same order as the parent: inflate the search layout, look up views, then apply attributes
     * only when XML provided them.
     */
    @Override
    protected void commitInit(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(EngErrorLayouts.view_search_bar, this);
        getViews();
        if (attrs != null) {
            initViews(context, attrs);
        }
    }

    public ImageView getBackButton() {
        return ivBack;
    }

    public String getText() {
        return etInput.getText().toString();
    }

    /**
     * Assigns only the shared fields this layout has; the parent's other view fields stay null in
     * a SearchBar.
     */
    @Override
    void getViews() {
        vgContent = findViewById(EngErrorIds.vgContent);
        ivBack = findViewById(EngErrorIds.ivBack);
        vgRight = findViewById(EngErrorIds.vgRight);
        etInput = findViewById(EngErrorIds.etInput);
        dividerExtend = findViewById(EngErrorIds.dividerExtend);
        tvRight = findViewById(EngErrorIds.tvRight);
    }

    /**
     * Reads no attributes; it only hides the divider and bolds the right text.
     */
    @Override
    void initViews(Context context, AttributeSet attrs) {
        dividerExtend.setVisibility(GONE);
        tvRight.getPaint().setFakeBoldText(true);
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            etInput.setHint("");
        } else {
            etInput.setHint(hint);
        }
    }

    /**
     * Redirects the listener to the right image instead of the bar itself, so a click on the bar's
     * own area reaches no listener set this way.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        findViewById(EngErrorIds.ivRight).setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        etInput.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Toggles only the image view, leaving vgRight's visibility untouched.
     */
    @Override
    public void setRightImageResource(int resId) {
        if (resId == 0) {
            findViewById(EngErrorIds.ivRight).setVisibility(GONE);
        } else {
            ((ImageView) findViewById(EngErrorIds.ivRight)).setImageResource(resId);
            findViewById(EngErrorIds.ivRight).setVisibility(VISIBLE);
        }
    }

    /**
     * Empty text shows the divider, and non-empty text hides it, instead of hiding or showing
     * vgRight.
     */
    @Override
    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvRight.setText("");
            dividerExtend.setVisibility(VISIBLE);
        } else {
            tvRight.setText(text);
            dividerExtend.setVisibility(GONE);
        }
    }

    public void setSelection(int start) {
        etInput.setSelection(start);
    }

    public void setText(String text) {
        etInput.setText(text);
    }

    /**
     * The search icon is moved either into the input's left drawable or back to the right image;
     * the divider is visible in both cases.
     */
    public void showLeftSearchIcon(boolean visible) {
        if (visible) {
            findViewById(EngErrorIds.ivRight).setVisibility(GONE);
            dividerExtend.setVisibility(VISIBLE);
            etInput.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.business_icon_search_white, 0, 0, 0);
        } else {
            findViewById(EngErrorIds.ivRight).setVisibility(VISIBLE);
            dividerExtend.setVisibility(VISIBLE);
            etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showSoftInput(Context activity) {
        DeviceUtils.showSoftInput(etInput, activity);
    }
}
