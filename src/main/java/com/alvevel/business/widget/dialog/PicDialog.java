/*
 * Shows a popup picture, sizes it to the loaded image's aspect ratio and handles taps on the
 * picture and on a close icon. dialogOnCreate copies gtype and route from the base dialog model
 * when it is a PicModelDlg, and initDialogView then loads the picture only if that model was
 * found. Tapping the picture notifies the listener, sends an analytics event, opens the route,
 * reports code 2 and dismisses. The close icon notifies the listener and dismisses. onDismiss
 * reports code 1. Both reports are skipped when gtype is empty.
 */
package com.alvevel.business.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.webimage.ImageLoader;
import cn.cydevex.webimage.ImageLoaderImpl;

import com.alvevel.business.R;
import com.alvevel.business.widget.CornerImageView;
import com.alvevel.business.widget.dialog.model.PicModelDlg;
import com.alvevel.business.widget.standdlg.BaseStandardDlg;
import com.alvevel.business.widget.standdlg.CommenAlertOperator;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.router.Route;

public class PicDialog extends BaseStandardDlg {

    private PicModelDlg mPicModelDlg;

    private ImageView mCloseIv;
    private CornerImageView mImgPic;
    private String mGtype;
    private String mRoute;

    @Override
    protected void dialogOnCreate(Bundle savedInstanceState) {
        // When the model is missing or of another type, all three fields stay null: no image is
        // loaded, the route opened on tap is null, and both reports are skipped because mGtype is
        // empty.
        if (mDialogBaseMode != null && mDialogBaseMode instanceof PicModelDlg) {
            mPicModelDlg = (PicModelDlg) mDialogBaseMode;
            mGtype = mPicModelDlg.gtype;
            mRoute = mPicModelDlg.route;
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dlg_picture;
    }

    @Override
    protected void initDialogView(View contentView) {
        mImgPic = contentView.findViewById(R.id.img_top);
        mCloseIv = contentView.findViewById(R.id.common_dlg_close);

        // Without a model the image view stays empty, and the dialog is not dismissed, because
        // dealPicComplete is never called.
        if (mPicModelDlg != null) {
            ImageLoaderImpl.getInstance().displayImage(mPicModelDlg.mPic, mImgPic, new ImageLoader.OnLoadComplete() {
                @Override
                public void onLoadComplete(boolean success, Bitmap bitmap, String url) {
                    dealPicComplete(success, bitmap);
                }
            });
        }
        // The listener is told before dismiss, so it still sees the dialog as showing.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlgListener != null) {
                    mDlgListener.closeImageClick(PicDialog.this);
                }
                dismiss();
            }
        });


        // The picture itself works as the positive button, and the listener hears of it before the
        // dialog acts on the tap.
        mImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlgListener != null) {
                    mDlgListener.positiveClick(PicDialog.this);
                }
                positiveButtonClick();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The close report is sent before the base class handles the dismissal.
        closeUpload();
        super.onDismiss(dialog);
    }

    /**
     * On success the bitmap's size becomes the ConstraintLayout dimension ratio. A 750x1000 bitmap
     * gives "750:1000", so the view keeps a 3:4 shape. A failed load or a null bitmap dismisses
     * the dialog instead. The cast needs the image's parent to be a ConstraintLayout.
     */
    private void dealPicComplete(boolean success, Bitmap bitmap) {
        if (success && bitmap != null) {
            mImgPic.setImageBitmap(bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A zero-sized bitmap is still shown, but the layout ratio is left unchanged.
            if (width > 0 && height > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImgPic.getLayoutParams();
                String ratio = String.valueOf(width) + ":" + String.valueOf(height);
                Log.i("tag5", "ratio  " + ratio);
                layoutParams.dimensionRatio = ratio;
                mImgPic.setLayoutParams(layoutParams);
            }
        } else {
            dismiss();
        }
    }

    /**
     * Order of steps: analytics event, open mRoute, report code 2, then dismiss.
     */
    private void positiveButtonClick() {
        UMAnalyticsHelper.reportEvent(getActivity(), "Book_Record", "点击学习报告弹窗的去关注按钮");
        Route.instance().openUrl(getActivity(), mRoute);
        positiveClickUpload();
        dismiss();
    }

    /**
     * Code 2 marks a positive click for this gtype. Nothing is sent when gtype is null or empty.
     */
    public void positiveClickUpload() {
        if (!TextUtils.isEmpty(mGtype)) {
            CommenAlertOperator.report(mGtype, 2);
        }
    }

    /**
     * Code 1 is sent from onDismiss. Nothing is sent when gtype is null or empty.
     */
    public void closeUpload() {
        if (!TextUtils.isEmpty(mGtype)) {
            CommenAlertOperator.report(mGtype, 1);
        }
    }

}
