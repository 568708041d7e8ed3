/*
 * Share sheet drawn as a FrameLayout added on top of an activity's root view rather than as a
 * Dialog. show inflates it into the root, fills the title and share items, and attaches it.
 * Dismissal means removing it from its parent, which a button tap, a backdrop touch or the static
 * onBackPressed does. Third-party entries are hidden when the platform forbids third-party
 * sharing, and QQ is also hidden when neither a QQ client nor the share config allows it.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.util.ActivityUtils;

import com.alvevel.business.util.platfrom.PlatformManager;

public class ShareDlg extends FrameLayout {


    /**
     * Lets an activity close the sheet on back by finding the view by its dlg_share id in the root
     * and removing it. It returns true only when something was removed, so the caller can skip its
     * default back handling.
     */
    public static boolean onBackPressed(Activity activity) {
        View rootView = ViewUtils.getRootView(activity);
        if (rootView == null) {
            return false;
        }
        View dlgView = rootView.findViewById(EngErrorIds.dlg_share);
        if (!(dlgView instanceof ShareDlg)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) dlgView.getParent();
        if (vg != null) {
            vg.removeView(dlgView);
            return true;
        }

        return false;
    }

    public static void show(Activity activity, String title, boolean showPalfish, ShareDlgListener listener) {
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }
        // An embedded child activity uses its parent, so the sheet covers the whole window.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        ViewGroup vg = ViewUtils.getRootView(activity);
        if (vg == null) {
            return;
        }
        // Inflating with attachToRoot false gives the sheet layout params from the root before
        // addView attaches it. The cast needs the layout's root element to be a ShareDlg.
        ShareDlg dlgShare = (ShareDlg) LayoutInflater.from(activity).inflate(EngErrorLayouts.dlg_share_view, vg, false);
        vg.addView(dlgShare);

        // These run after inflation, when onFinishInflate has already looked up the text views
        // they use.
        dlgShare.setTitle(title);
        dlgShare.setShareItem(showPalfish);
        dlgShare.setListener(listener);

    }

    public ShareDlg(Context context) {
        super(context);
    }

    public ShareDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ShareDlg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ShareDlgListener mListener;
    private TextView textTitle, textCircle, textFriend, textWeibo, textQQ, textPalfish, textCancle;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textTitle = (TextView) findViewById(EngErrorIds.text_title);
        textCircle = (TextView) findViewById(EngErrorIds.text_circle);
        textFriend = (TextView) findViewById(EngErrorIds.text_friends);
        textWeibo = (TextView) findViewById(EngErrorIds.text_weibo);
        textQQ = (TextView) findViewById(EngErrorIds.text_qq);
        textPalfish = (TextView) findViewById(EngErrorIds.text_palfish);
        textCancle = (TextView) findViewById(EngErrorIds.text_cancel);
        PlatformManager platformManager = PlatformManager.getInstance();
        // Runs at inflate time, so these entries stay hidden whatever setShareItem attaches to
        // them later.
        if (platformManager.forbidThirdShare()) {
            textCircle.setVisibility(GONE);
            textFriend.setVisibility(GONE);
            textWeibo.setVisibility(GONE);
            textQQ.setVisibility(GONE);
        }
    }

    private void setListener(ShareDlgListener listener) {

    }

    /**
     * Touches not consumed by a clickable child reach this frame and close the sheet, so tapping
     * the backdrop dismisses it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent v) {
        dismiss();
        return true;
    }

    public void setShareItem(boolean isShowPalfish) {
        textCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The Palfish entry is made visible only when asked for; otherwise it keeps the visibility
        // from the layout.
        if (isShowPalfish) {
            textPalfish.setVisibility(VISIBLE);
            textPalfish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener();
                    dismiss();
                }
            });
        }

        textCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener();
                dismiss();
            }
        });
        textFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener();
                dismiss();
            }
        });
        textWeibo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener();
                dismiss();
            }
        });
        // QQ stays when a QQ client is installed or the share config turns it on; a missing config
        // counts as off.
        if (QQShareHelper.isQQClientAvailable(getContext())
                || (ShareConfigProvider.getShareConfig() != null && ShareConfigProvider.getShareConfig().showQQShare())) {
            textQQ.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener();
                    dismiss();
                }
            });
        } else {
            textQQ.setVisibility(GONE);
        }

    }


    public void setTitle(String title) {
        // An empty or null title hides the title row.
        if (TextUtils.isEmpty(title)) {
            textTitle.setVisibility(GONE);
        } else {
            textTitle.setText(title);
            textTitle.setVisibility(VISIBLE);
        }
    }

    private ShareDlgListener getListener() {
        return null;
    }

    /**
     * Does nothing when the sheet is already detached, since a null parent is skipped.
     */
    private void dismiss() {
        ViewGroup vg = (ViewGroup) getParent();
        if (vg != null) {
            vg.removeView(this);
        }
    }


    public interface ShareDlgListener {
    }

    public interface OnItemSelectListener {
        void onEditItemSelected(int tag, boolean installed);
    }
}
