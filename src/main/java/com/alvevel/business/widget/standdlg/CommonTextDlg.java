/*
 * A standard dialog that shows a title and two rounded buttons, with their texts taken from a
 * CommonTextModel. dialogOnCreate copies the texts out of the inherited mDialogBaseMode, and
 * initDialogView reads those copied fields when it binds the views, so the model must be read
 * before the views are bound. Left and right button clicks go to mDlgListener as negative and
 * positive clicks.
 */
package com.alvevel.business.widget.standdlg;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.util.DrawableUtil;

public class CommonTextDlg extends BaseStandardDlg {
    private ConstraintLayout mVgBody;
    private TextView mBodyTitle;
    private TextView mBodyLeftButton;
    private TextView mBodyRightButton;
    private String mTitle;
    private String mLeftText;
    private String mRightText;

    private CommonTextModel mCommonTextModel;

    @Override
    public float getDimAmount() {
        return 0.7f;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dlg_common_text;
    }

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {
        // Any other model type leaves the three texts null, so the title and both buttons are
        // bound with null text.
        if (null != mDialogBaseMode && mDialogBaseMode instanceof CommonTextModel) {
            mCommonTextModel = (CommonTextModel) mDialogBaseMode;
            mTitle = mCommonTextModel.mDlgTitle;
            mLeftText = mCommonTextModel.mDlgLeftText;
            mRightText = mCommonTextModel.mDlgRightText;
        }
    }

    @Override
    protected void initDialogView(View bodyView) {
        mVgBody = bodyView.findViewById(R.id.vg_body);
        mBodyTitle = bodyView.findViewById(R.id.body_title);
        mBodyLeftButton = bodyView.findViewById(R.id.body_left_button);
        mBodyRightButton = bodyView.findViewById(R.id.body_right_button);

        // Corner radii are converted from dp so the shapes look the same at every screen density:
        // 24dp for the white body and 60dp for both buttons.
        GradientDrawable bodyBackgroundDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(24, getContext()), "#FFFFFF");
        GradientDrawable leftButtonDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(60, getContext()), "#D6F6FF");
        GradientDrawable rightButtonDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(60, getContext()), "#32D2FF");

        mVgBody.setBackground(bodyBackgroundDrawable);
        mBodyLeftButton.setBackground(leftButtonDrawable);
        mBodyRightButton.setBackground(rightButtonDrawable);

        mBodyTitle.setText(mTitle);
        mBodyLeftButton.setText(mLeftText);
        mBodyRightButton.setText(mRightText);

        // Neither click handler dismisses the dialog itself, and when no listener is set a click
        // does nothing.
        mBodyLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlgListener != null) {
                    mDlgListener.negativeClick(CommonTextDlg.this);
                }
            }
        });

        mBodyRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlgListener != null) {
                    mDlgListener.positiveClick(CommonTextDlg.this);
                }
            }
        });
    }
}
