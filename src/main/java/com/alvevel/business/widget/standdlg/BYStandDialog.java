/*
 * Builds a standard dialog from a BYDialogModel. dialogOnCreate takes the model that the base
 * class restored from arguments, then initDialogView finds the views, wires clicks and fills the
 * content text and buttons from it. The left and right buttons are set up only when their text is
 * non-empty, and both are styled by one shared helper. onClick only forwards to the listener: left
 * as negativeClick, right as positiveClick and the close image as closeImageClick, so closing the
 * dialog is up to the listener.
 */
package com.alvevel.business.widget.standdlg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.util.DrawableUtil;
import com.obvalia.utils.dialog.widget.BYCornerImageView;

public class BYStandDialog extends BaseStandardDlg implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mTvLeft,mTvRight;
    private ImageView mImageclose;
    private BYCornerImageView mImgCornerTop;
    private BYDialogModel mModel;


    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {

        // The base onCreate sets mDialogBaseMode before this hook runs; a plain BYDialogBaseModel,
        // such as the one the manager's immediate path creates, leaves mModel null, and setData
        // then fills nothing.
        if (mDialogBaseMode != null && mDialogBaseMode instanceof BYDialogModel) {
            mModel = (BYDialogModel) mDialogBaseMode;
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.by_dialog_stand;
    }

    @Override
    protected void initDialogView(View baseView) {
        mImgCornerTop = baseView.findViewById(R.id.img_corner_top);
        mTvContent = baseView.findViewById(R.id.tv_content);
        mTvLeft = baseView.findViewById(R.id.tv_left);
        mTvRight = baseView.findViewById(R.id.tv_right);
        mImageclose = baseView.findViewById(R.id.common_dlg_close);

        setListener();
        setData();
    }

    private void setListener() {
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mImageclose.setOnClickListener(this);
    }

    private void setData() {
        if(mModel != null && mImageclose != null) {
            // A zero resource id means no top image, so the layout's own background is kept.
            if (mModel.mTopResourceId != 0) {
                mImgCornerTop.setBackground(getResources().getDrawable(mModel.mTopResourceId));
            }
            mTvContent.setText(mModel.mContentText);
            // Sizes are in dp; zero or negative keeps the size from the layout.
            if (mModel.mContentTextSize > 0) {
                mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mModel.mContentTextSize);
            }
            // Colors are strings parsed by Color.parseColor, for example "#FF3300"; a malformed
            // string makes it throw IllegalArgumentException.
            if (!TextUtils.isEmpty(mModel.mContentTextColor)) {
                mTvContent.setTextColor(Color.parseColor(mModel.mContentTextColor));
            }
            // A button is initialized only when its text is non-empty; only dealButton sets
            // VISIBLE, so a button with empty text keeps the visibility it has in the layout.
            if(!TextUtils.isEmpty(mModel.mLeftText) && !TextUtils.isEmpty(mModel.mRightText)) {
                initLeftButton();
                initRightButton();
            } else if (!TextUtils.isEmpty(mModel.mLeftText)){
                initLeftButton();
            } else if(!TextUtils.isEmpty(mModel.mRightText)) {
                initRightButton();
            }
        }
    }

    private void initLeftButton() {
        dealButton(mTvLeft,mModel.mLeftStrColor,mModel.mLeftStrSize,mModel.mLeftBgColor,mModel.mLeftDefaultBg,mModel.mLeftText);
    }

    private void initRightButton() {
        dealButton(mTvRight,mModel.mRightStrColor,mModel.mRightStrSize,mModel.mRightBgColor,mModel.mRightDefaultBg,mModel.mRightText);
    }

    /**
     * Shared styling for either button: makes it visible, applies the color and dp size when
     * given, and sets a background from DrawableUtil.getGradientDrawable with 24dp in pixels and
     * the custom color, or the default color string when the custom one is empty. The
     * mLeft-prefixed parameters also carry the right button's values when initRightButton calls
     * this.
     */
    private void dealButton(TextView mTvButton, String mLeftStrColor, int mLeftStrSize, String mLeftBgColor, String mLeftDefaultBg,String mLeftText) {
        mTvButton.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(mLeftStrColor)) {
            mTvButton.setTextColor(Color.parseColor(mLeftStrColor));
        }

        if(mLeftStrSize != 0) {
            mTvButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mLeftStrSize);
        }

        if (!TextUtils.isEmpty(mLeftBgColor)) {
            mTvButton.setBackground(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(24f,getContext()),mLeftBgColor));
        } else {
            mTvButton.setBackground(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(24f,getContext()),mLeftDefaultBg));
        }
        mTvButton.setText(mLeftText);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields bound in initDialogView; with no
        // listener set, a click does nothing.
        if(v == mTvLeft) {
            if(mDlgListener != null) {
                mDlgListener.negativeClick(this);
            }
        }else if(v == mTvRight) {
            if(mDlgListener != null) {
                mDlgListener.positiveClick(this);
            }
        }else if(v == mImageclose) {
            if(mDlgListener != null) {
                mDlgListener.closeImageClick(this);
            }
        }
    }
}
