/*
 * A standard dialog with a picture, an optional close icon and one or two rounded buttons, all set
 * up from an OvalPicButtonModel. dialogOnCreate takes the model from the inherited
 * mDialogBaseMode, and initDialogView styles and wires the views from it. The static helpers build
 * or accept a model and hand a new dialog instance to BYStandDialogManager for display. Each click
 * handler dismisses the dialog before it notifies mDlgListener, so the listener sees a dialog that
 * is already dismissed.
 */
package com.alvevel.business.widget.standdlg;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.util.DrawableUtil;

public class OvalButtonPictureDlg extends BaseStandardDlg {

    private ConstraintLayout mDlgBody;
    private TextView mBodyLeftButton;
    private TextView mBodyRightButton;
    private ImageView mIv;
    private ImageView mCloseIv;

    private OvalPicButtonModel mOvalPicButtonModel;

    @Override
    protected boolean useRenderScript() {
        return true;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.by_dlg_oval_picdlg;
    }

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {
        // A model of any other type leaves mOvalPicButtonModel null, which makes initDialogView
        // stop right after it finds its views.
        if (null != mDialogBaseMode && mDialogBaseMode instanceof OvalPicButtonModel) {
            mOvalPicButtonModel = (OvalPicButtonModel) mDialogBaseMode;
        }
    }

    @Override
    protected void initDialogView(View bodyView) {
        mDlgBody = bodyView.findViewById(R.id.vg_body);
        mBodyLeftButton = bodyView.findViewById(R.id.dlg_tip_left);
        mBodyRightButton = bodyView.findViewById(R.id.dlg_tip_right);
        mIv = bodyView.findViewById(R.id.picbook_dlg_vip_tip);
        mCloseIv = bodyView.findViewById(R.id.dlg_tip_close);

        // Without a model the layout keeps its inflated defaults and no click handlers are
        // attached, so neither the buttons nor the close icon respond.
        if (null == mOvalPicButtonModel) {
            return;
        }

        GradientDrawable leftButtonDrawable;
        // A non-zero stroke size selects the overload that also draws a border in
        // mButtonLeftStokeColor; a size of zero gives a plain filled shape.
        if (mOvalPicButtonModel.mButtonLeftStokeSize != 0) {
            leftButtonDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(60, getContext()),
                    mOvalPicButtonModel.mButtonLeftStokeSize,
                    mOvalPicButtonModel.mButtonLeftStokeColor,
                    mOvalPicButtonModel.mButtonLeftTextBgColor);
        } else {
            leftButtonDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(60, getContext()),
                    mOvalPicButtonModel.mButtonLeftTextBgColor);
        }

        mBodyLeftButton.setBackground(leftButtonDrawable);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // model's text colors must be valid color strings such as "#FFFFFF".
        mBodyLeftButton.setTextColor(Color.parseColor(mOvalPicButtonModel.mButtonLeftTextColor));
        mBodyLeftButton.setText(mOvalPicButtonModel.mButtonLeftText);

        // Ratios use ConstraintLayout's width:height form; for example, "325:430" makes the body
        // 430 units tall for every 325 units wide. An empty or null ratio keeps the layout's own
        // value.
        if (!TextUtils.isEmpty(mOvalPicButtonModel.mBodyRatio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mDlgBody.getLayoutParams();
            layoutParams.dimensionRatio = mOvalPicButtonModel.mBodyRatio;
            mDlgBody.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(mOvalPicButtonModel.mPicRatio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mIv.getLayoutParams();
            layoutParams.dimensionRatio = mOvalPicButtonModel.mPicRatio;
            mIv.setLayoutParams(layoutParams);
        }


        // With a single button, the right one is hidden and the left one is anchored to both
        // parent edges with its link to the right button cleared, so it is centered, and its
        // percentage width is set.
        if (mOvalPicButtonModel.mIsOnlyShowLeftButton) {
            mBodyRightButton.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) mBodyLeftButton.getLayoutParams();
            leftLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            leftLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            leftLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            leftLayoutParams.matchConstraintPercentWidth = 0.8769231f;
            mBodyLeftButton.setLayoutParams(leftLayoutParams);

        } else {
            // The right button gets the same 60dp radius but is never given a stroke.
            GradientDrawable rightButtonDrawable = DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(60, getContext()),
                    mOvalPicButtonModel.mButtonRightTextBgColor);
            mBodyRightButton.setBackground(rightButtonDrawable);
            mBodyRightButton.setTextColor(Color.parseColor(mOvalPicButtonModel.mButtonRightTextColor));
            mBodyRightButton.setText(mOvalPicButtonModel.mButtonRightText);
        }

        mIv.setImageResource(mOvalPicButtonModel.mBgResourceId);
        // The close listener is attached even when the icon is hidden, but a GONE view cannot be
        // clicked, so the listener only matters when mIsShowClose is true.
        mCloseIv.setVisibility(mOvalPicButtonModel.mIsShowClose ? View.VISIBLE : View.GONE);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mDlgListener) {
                    mDlgListener.closeImageClick(OvalButtonPictureDlg.this);
                }
            }
        });

        mBodyLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDlgListener != null) {
                    mDlgListener.negativeClick(OvalButtonPictureDlg.this);
                }
            }
        });

        mBodyRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDlgListener != null) {
                    mDlgListener.positiveClick(OvalButtonPictureDlg.this);
                }
            }
        });
    }

    /**
     * Shorthand for showPermissionTopDlg with statusbar set to true.
     */
    public static void showPermissionDlg(FragmentActivity activity, int bgResId, BYDlgListenerAdapter listenerAdapter) {
        showPermissionTopDlg(activity, bgResId, true, listenerAdapter);
    }

    /**
     * Builds a single-button model and shows it with the given listener adapter. The model has the
     * dialog_button_i_see string as the button text, white text on #FF5532, no close icon, the
     * given picture, and fixed body and picture ratios.
     */
    public static void showPermissionTopDlg(FragmentActivity activity, int bgResId, boolean statusbar, BYDlgListenerAdapter listenerAdapter) {
        OvalPicButtonModel model = new OvalPicButtonModel();
        model.mButtonLeftText = activity.getResources().getString(R.string.dialog_button_i_see);
        model.mButtonLeftTextColor = "#FFFFFF";
        model.mButtonLeftTextBgColor = "#FF5532";
        model.mIsShowClose = false;
        model.mBgResourceId = bgResId;
        model.mIsOnlyShowLeftButton = true;
        model.mBodyRatio = "325:430";
        model.mPicRatio = "325:336";
        model.setmIsBlurredStatusBar(statusbar);

        BYStandDialogManager.getInstance().showBYDialog(new OvalButtonPictureDlg(), activity, model, listenerAdapter);
    }

    /**
     * Passes null as the listener adapter; use showDlgWithAdapter to receive the clicks.
     */
    public static void showDlg(FragmentActivity activity, OvalPicButtonModel model) {
        BYStandDialogManager.getInstance().showBYDialog(new OvalButtonPictureDlg(), activity, model, null);
    }

    public static void showDlgWithAdapter(FragmentActivity activity, OvalPicButtonModel model, BYDlgListenerAdapter listenerAdapter) {
        BYStandDialogManager.getInstance().showBYDialog(new OvalButtonPictureDlg(), activity, model, listenerAdapter);
    }
}
