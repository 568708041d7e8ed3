/*
 * Image dialog with one or two pill-shaped buttons and an optional close icon, driven by an
 * OvalPicButtonModel. The static helpers hand a new instance, the model and an optional adapter to
 * DialogsManager.showBYDialog; the permission helpers first build a preset single-button model.
 * BaseDialog loads the model in onCreate, dialogOnCreate keeps it only if it is an
 * OvalPicButtonModel, and initDialogView then applies colours, texts, aspect ratios, the image and
 * the click handlers. Every click dismisses first and then notifies the listener with this dialog.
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

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResString;

import com.obvalia.utils.DeviceUtils;
import com.alvevel.business.util.GradientDrawables;

public class OvalPicDialog extends BaseDialog {


    private ImageView mIv;
    private TextView mBodyRightButton;
    private TextView mBodyLeftButton;
    private ConstraintLayout mDlgBody;
    private ImageView mCloseIv;
    private OvalPicButtonModel mOvalPicButtonModel;

    /**
     * 封装方法，显示弹框
     *
     * @param activity
     * @param mOvalPicButtonModel
     */
    public static void showDlg(FragmentActivity activity, OvalPicButtonModel mOvalPicButtonModel) {
        DialogsManager.getInstance().showBYDialog(new OvalPicDialog(), activity, mOvalPicButtonModel, null);
    }

    /**
     * 带适配器的弹框回调方法
     *
     * @param activity
     * @param mOvalPicButtonModel
     * @param adapter
     */
    public static void showDlgWithAdapter(FragmentActivity activity, OvalPicButtonModel mOvalPicButtonModel, DialogAdapter adapter) {
        DialogsManager.getInstance().showBYDialog(new OvalPicDialog(), activity, mOvalPicButtonModel, adapter);
    }

    /**
     * 封装方法，显示权限申请弹框
     *
     * @param activity
     * @param bgResource
     * @param dialogAdapter
     */
    public static void showPermissionDlg(FragmentActivity activity, int bgResource, DialogAdapter dialogAdapter) {
        // Same as showPermissionTopDlg with status-bar blurring turned on.
        showPermissionTopDlg(activity, bgResource, true, dialogAdapter);
    }

    /**
     * 带状态栏设置的权限弹框
     *
     * @param activity
     * @param bgResource
     * @param isBlurredStatusBar
     * @param dialogAdapter
     */
    public static void showPermissionTopDlg(FragmentActivity activity, int bgResource, boolean isBlurredStatusBar, DialogAdapter dialogAdapter) {
        OvalPicButtonModel permissionModel = new OvalPicButtonModel();
        permissionModel.mButtonLeftText = activity.getResources().getString(ResString.dialog_button_i_see);
        permissionModel.mButtonLeftTextColor = "#FFFFFF";
        permissionModel.mButtonLeftTextBgColor = "#FF5532";
        permissionModel.mIsShowClose = false;
        permissionModel.mBgResourceId = bgResource;
        permissionModel.mIsOnlyShowLeftButton = true;
        permissionModel.mBodyRatio = "325:430";
        permissionModel.mPicRatio = "325:336";
        permissionModel.setmIsBlurredStatusBar(isBlurredStatusBar);
        DialogsManager.getInstance().showBYDialog(new OvalPicDialog(), activity, permissionModel, dialogAdapter);
    }


    @Override
    protected int getDialogLayoutRes() {
        return EngErrorLayouts.by_dlg_oval_picdlg;
    }

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {
        if (null != mDialogBaseMode) {
            // Any other model type leaves mOvalPicButtonModel null, and initDialogView then stops
            // after finding views, leaving every button without text or a click handler.
            if (mDialogBaseMode instanceof OvalPicButtonModel) {
                mOvalPicButtonModel = (OvalPicButtonModel) mDialogBaseMode;
            }
        }
    }


    @Override
    protected void initDialogView(View view) {
        mDlgBody = view.findViewById(EngErrorIds.vg_body);
        mBodyLeftButton = view.findViewById(EngErrorIds.dlg_tip_left);
        mBodyRightButton = view.findViewById(EngErrorIds.dlg_tip_right);
        mIv = view.findViewById(EngErrorIds.picbook_dlg_vip_tip);
        mCloseIv = view.findViewById(EngErrorIds.dlg_tip_close);

        if (null == mOvalPicButtonModel) {
            return;
        }
        GradientDrawable gradientDrawable;
        // A nonzero stroke size selects the bordered variant with the stroke colour; both variants
        // use a 60 dp corner radius converted to pixels for this context.
        if (0 != mOvalPicButtonModel.mButtonLeftStokeSize) {
            gradientDrawable = GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(60.0f, getContext()),
                    mOvalPicButtonModel.mButtonLeftStokeSize, mOvalPicButtonModel.mButtonLeftStokeColor,
                    mOvalPicButtonModel.mButtonLeftTextBgColor);
        } else {
            gradientDrawable = GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(60.0f, getContext()), mOvalPicButtonModel.mButtonLeftTextBgColor);
        }

        mBodyLeftButton.setBackground(gradientDrawable);
        // The colour strings must be in a form that Color.parseColor accepts, such as "#FFFFFF";
        // an unparsable string throws here while the view is being bound.
        mBodyLeftButton.setTextColor(Color.parseColor(mOvalPicButtonModel.mButtonLeftTextColor));
        mBodyLeftButton.setText(mOvalPicButtonModel.mButtonLeftText);

        // A null or empty ratio keeps whatever dimension ratio the layout declares.
        if (!TextUtils.isEmpty(mOvalPicButtonModel.mBodyRatio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDlgBody.getLayoutParams();
            layoutParams.dimensionRatio = mOvalPicButtonModel.mBodyRatio;
            mDlgBody.setLayoutParams(layoutParams);
        }

        if (!TextUtils.isEmpty(mOvalPicButtonModel.mPicRatio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.dimensionRatio = mOvalPicButtonModel.mPicRatio;
            mIv.setLayoutParams(layoutParams);
        }

        if (mOvalPicButtonModel.mIsOnlyShowLeftButton) {
            // With a single button the right one is gone, so the left one is pinned to both parent
            // edges and sized as a fraction of the parent's width, which centres it.
            mBodyRightButton.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBodyLeftButton.getLayoutParams();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.matchConstraintPercentWidth = 0.8769231f;
            mBodyLeftButton.setLayoutParams(layoutParams);
        } else {
            // The right button always uses the plain fill with no stroke, whatever stroke settings
            // the left button uses.
            gradientDrawable = GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(60.0f, getContext()), mOvalPicButtonModel.mButtonRightTextBgColor);
            mBodyRightButton.setBackground(gradientDrawable);
            mBodyRightButton.setTextColor(Color.parseColor(mOvalPicButtonModel.mButtonRightTextColor));
            mBodyRightButton.setText(mOvalPicButtonModel.mButtonRightText);
        }
        mIv.setImageResource(mOvalPicButtonModel.mBgResourceId);

        mCloseIv.setVisibility(mOvalPicButtonModel.mIsShowClose ? View.VISIBLE : View.GONE);
        // Registered even when the close icon is hidden; it dismisses first, then reports
        // closeImageClick.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDlgListener != null) mDlgListener.closeImageClick(OvalPicDialog.this);
            }
        });
        // The left button reports negativeClick and the right button reports positiveClick, both
        // after dismissing.
        mBodyLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDlgListener != null) mDlgListener.negativeClick(OvalPicDialog.this);
            }
        });
        mBodyRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDlgListener != null) mDlgListener.positiveClick(OvalPicDialog.this);
            }
        });
    }

    @Override
    protected boolean useRenderScript() {
        // Turns on RenderScript blurring for this dialog, overriding the false default; the blur
        // itself still runs only when the model asks for it.
        return true;
    }
}
