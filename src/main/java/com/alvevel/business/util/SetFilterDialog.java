/*
 * Overlay dialog for entering filter strings one at a time. show inflates the dialog from a layout
 * and attaches it to the Activity's root view, using the parent Activity when the caller is
 * embedded in one. Each add click passes the trimmed, non-empty input to OnAddFilterListener and
 * clears the field; the complete action adds any pending text first and then dismisses. The
 * generated binding class wires the input field and both click handlers.
 */
package com.alvevel.business.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cydevex.ui.UiUtil;

import com.alvevel.business.R;
import com.alvevel.business.R2;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.NewStandardDlg;

public class SetFilterDialog extends NewStandardDlg {

    public static void show(Activity activity, OnAddFilterListener onAddFilterListener) {
        // A destroyed Activity gets no dialog.
        if (BaseActivity.isDestroy(activity)) {
            return;
        }

        // An embedded child Activity is replaced by its parent, so the overlay covers the whole
        // screen.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        ViewGroup decorView = UiUtil.getRootView(activity);

        if (decorView == null) {
            return;
        }
        // The root of the inflated layout must be a SetFilterDialog, or this cast throws
        // ClassCastException; passing false means the view is added explicitly on the next lines.
        SetFilterDialog addFilterDialog = (SetFilterDialog) LayoutInflater.from(activity).inflate(R.layout.business_umeng_filter_dlg, decorView, false);
        addFilterDialog.setOnAddFilterListener(onAddFilterListener);
        decorView.addView(addFilterDialog);
    }

    @BindView(R2.id.etInput)
    EditText editText;

    private OnAddFilterListener onAddFilterListener;

    public SetFilterDialog(Context context) {
        super(context);
    }

    public SetFilterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetFilterDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnAddFilterListener(OnAddFilterListener onAddFilterListener) {
        this.onAddFilterListener = onAddFilterListener;
    }

    @OnClick(R2.id.tvAdd)
    public void onAdd() {
        // Leading and trailing spaces are dropped, so input made only of spaces is ignored.
        String inputStr = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(inputStr)) {
            if (onAddFilterListener != null) {
                onAddFilterListener.onAdd(inputStr);
            }
        }
        // The field is cleared even when nothing was sent.
        editText.setText("");
    }

    @OnClick(R2.id.tvComplete)
    public void onComplete() {
        // Text typed but not yet added is still passed to the listener before the dialog closes.
        onAdd();//调用添加按钮方法进行添加
        dismiss();
    }

    @Override
    public void handleScreenChange(Activity parentActivity) {

    }

    public interface OnAddFilterListener {
        void onAdd(String input);
    }

}
