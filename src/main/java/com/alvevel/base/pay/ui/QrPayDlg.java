/*
 * Shows a payment QR code as a popup view added straight into the activity's root view group,
 * titled and iconed for either Ali or Weixin. openForAli and openForWeixin both go through open,
 * which inflates, attaches, sets the bitmap and turns off dismiss-on-touch, and then they fill in
 * the title and icon. The title id, icon id and bitmap stay in fields so handleScreenChange can
 * build a fresh copy in the new activity. The close button dismisses the view and posts
 * QR_DISMISS_BY_CLOSE on the default EventBus.
 */
package com.alvevel.base.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.ui.ViewUtils;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.databinding.DlgQrPayBinding;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.PopupDialogView;
import com.obvalia.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

import app.resources.DrawableIds;
import app.resources.LayoutResources;
import app.resources.StringResources;

public class QrPayDlg extends PopupDialogView {

    public enum EventType {
        QR_DISMISS_BY_CLOSE
    }

    ImageView imgIcon;
    ImageView imgQr;
    TextView textTitle;
    /**
     * Saved with the icon id in initView so a rebuilt dialog can show the same title and icon.
     */
    private int mTitleResId;
    private int mIconResId;
    private Bitmap mBitmap;

    /**
     * Needs the views bound by onFinishInflate, so it may only run on an instance that came from
     * open.
     */
    private void initView(int resTitleId, int resIcon) {
        mTitleResId = resTitleId;
        mIconResId = resIcon;
        textTitle.setText(resTitleId);
        imgIcon.setImageBitmap(AppServices.getImageLoader().loadLocalCompatImage(getContext(), resIcon));
    }

    public QrPayDlg(Context context) {
        super(context);
    }

    public QrPayDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrPayDlg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds to this view itself, because the layout's root element is this class.
        DlgQrPayBinding binding = DlgQrPayBinding.bind(this);
        imgIcon = binding.imgIcon;
        imgQr = binding.imgQr;
        textTitle = binding.textTitle;
    }

    public static void openForAli(Activity activity, Bitmap bitmap) {
        QrPayDlg dlg = open(activity, bitmap);
        if (null != dlg) {
            dlg.setAliData();
        }
    }

    public static void openForWeixin(Activity activity, Bitmap bitmap) {
        QrPayDlg dlg = open(activity, bitmap);
        if (null != dlg) {
            dlg.setWeixinData();
        }
    }

    /**
     * Returns null when the activity is destroyed or has no root view, so the callers skip setting
     * title and icon.
     */
    private static QrPayDlg open(Activity activity, Bitmap bitmap) {
        if (BaseActivity.isDestroy(activity)) {
            return null;
        }

        ViewGroup contentView = ViewUtils.getRootView(activity);
        if (null == contentView) {
            return null;
        }
        // The cast holds only because the layout's root is QrPayDlg; attachToRoot is false so the
        // parent's layout params are used, and addView attaches it next.
        QrPayDlg dlg = (QrPayDlg) LayoutInflater.from(activity).inflate(LayoutResources.dlg_qr_pay, contentView, false);
        contentView.addView(dlg);

        dlg.setQr(bitmap);
        // Dismiss-on-touch is turned off, so a touch does not close the QR code.
        dlg.setDimissOnTouch(false);
        return dlg;
    }

    private void setAliData() {
        initView(StringResources.ali_qr_pay, DrawableIds.qr_pay_ali_icon);
    }

    private void setQr(Bitmap bitmap) {
        imgQr.setImageBitmap(bitmap);
        mBitmap = bitmap;
    }

    private void setWeixinData() {
        initView(StringResources.weixin_qr_pay, DrawableIds.qr_pay_weixin_icon);
    }

    @Override
    public void handleScreenChange(Activity activity) {
        // Builds a new dialog in the new activity from the saved bitmap and resource ids; nothing
        // here dismisses this instance.
        QrPayDlg dlg = open(activity, mBitmap);
        if (null != dlg) {
            dlg.initView(mTitleResId, mIconResId);
        }
    }

    @Override
    protected void onClickClose() {
        dismiss(false);
        EventBus.getDefault().post(new EventMessage(EventType.QR_DISMISS_BY_CLOSE));
    }
}
