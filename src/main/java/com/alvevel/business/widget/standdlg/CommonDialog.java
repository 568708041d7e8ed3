/*
 * Renders a BYDialogModel as a dialog with a top image, body text, up to two rounded buttons and a
 * close icon, and forwards clicks to the dialog listener. dialogOnCreate picks up the model from
 * the base dialog, and initDialogView then binds the views, wires the clicks and applies the
 * model. setData therefore needs mModel to be assigned before initDialogView runs. With no model,
 * or a model of another type, the layout keeps its own content.
 */
package com.alvevel.business.widget.standdlg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.business.util.GradientDrawables;
import com.obvalia.utils.dialog.widget.BYCornerImageView;

import com.obvalia.utils.DeviceUtils;
import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

/**
 * BYDialog 的子类
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private BYCornerImageView mImgCornerTop;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mImageclose;

    private BYDialogModel mModel;

    /**
     * Makes the button visible and styles it. Colour strings go through Color.parseColor, which
     * throws IllegalArgumentException on a malformed value. A size of 0 keeps the layout's size.
     * The background is built by GradientDrawables from a 24dp value and a colour, falling back to
     * defaultColor, so a null mLeftBgColor gives "#F0F0F0".
     */
    private void dealButton(TextView tvButton, String strColor, int tvSize, String bgColor, String defaultColor, String
            text) {
        tvButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(strColor)) {
            tvButton.setTextColor(Color.parseColor(strColor));
        }
        if (tvSize != 0) {
            tvButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvSize);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            tvButton.setBackground(GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(24.0F,
                    getContext()), bgColor));
        } else {
            tvButton.setBackground(GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(24.0F,
                    getContext()), defaultColor));

        }
        tvButton.setText(text);

    }

    private void initLeftButton() {
        dealButton(mTvLeft, mModel.mLeftStrColor, mModel.mLeftStrSize, mModel.mLeftBgColor, mModel.mLeftDefaultBg,
                mModel.mLeftText);
    }

    private void initRightButton() {
        dealButton(mTvRight, mModel.mRightStrColor, mModel.mRightStrSize, mModel.mRightBgColor, mModel
                .mRightDefaultBg, mModel.mRightText);
    }


    /**
     * Applies the model only when both the model and the close view exist. Each button is
     * initialised only when its text is non-empty. For example, left "Cancel" with right "" styles
     * only the left button and leaves the right one as the layout defines it.
     */
    private void setData() {
        if (mModel != null) {
            if (mImageclose != null) {
                // 0 means no top image, and the layout background is kept.
                if (mModel.mTopResourceId != 0) {
                    mImgCornerTop.setBackground(getResources().getDrawable(mModel.mTopResourceId));
                }
                mTvContent.setText(mModel.mContentText);
                // Only a positive size is applied; 0 or a negative value keeps the layout's size.
                if (mModel.mContentTextSize > 0) {
                    mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mModel.mContentTextSize);
                }
                if (!TextUtils.isEmpty(mModel.mContentTextColor)) {
                    mTvContent.setTextColor(Color.parseColor(mModel.mContentTextColor));
                }

                if (!TextUtils.isEmpty(mModel.mLeftText) && !TextUtils.isEmpty(mModel.mRightText)) {
                    initLeftButton();
                    initRightButton();
                } else if (!TextUtils.isEmpty(mModel.mLeftText)) {
                    initLeftButton();
                } else {
                    if (!TextUtils.isEmpty(mModel.mRightText)) {
                        initRightButton();
                    }
                }
            }
        }
    }

    /**
     * findViewById returns null for an id missing from the layout, which would make these calls
     * throw NullPointerException.
     */
    private void setListener() {
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mImageclose.setOnClickListener(this);
    }

    /**
     * Keeps the model only when it is a BYDialogModel; any other base model leaves mModel null, so
     * setData does nothing.
     */
    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {
        if (mDialogBaseMode != null) {
            if (mDialogBaseMode instanceof BYDialogModel) {
                mModel = (BYDialogModel) mDialogBaseMode;
            }
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return EngErrorLayouts.by_dialog_stand;
    }

    @Override
    protected void initDialogView(View view) {
        mImgCornerTop = view.findViewById(EngErrorIds.img_corner_top);
        mTvContent = view.findViewById(EngErrorIds.tv_content);
        mTvLeft = view.findViewById(EngErrorIds.tv_left);
        mTvRight = view.findViewById(EngErrorIds.tv_right);
        mImageclose = view.findViewById(EngErrorIds.common_dlg_close);

        setListener();
        setData();
    }

    /**
     * Maps the left button to negativeClick, the right button to positiveClick and the close icon
     * to closeImageClick. Nothing here dismisses the dialog, so that is left to the listener.
     */
    @Override
    public void onClick(View v) {
        if (v ==  mTvLeft) {
            if (mDlgListener != null) {
                mDlgListener.negativeClick(this);
            }
        } else if (v ==  mTvRight) {
            if (mDlgListener != null) {
                mDlgListener.positiveClick(this);
            }
        } else if (v ==  mImageclose) {
            if (mDlgListener != null) {
                mDlgListener.closeImageClick(this);
            }
        }
    }
}
