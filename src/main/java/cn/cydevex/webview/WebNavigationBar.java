/*
 * A title bar for web pages. The constructor inflates a fixed child layout into this
 * RelativeLayout and looks up the children. When XML attributes are present it styles them from
 * the shared WebViewConfig, then sets a full-width bar height and a background color taken from
 * the config. Callers drive it through setters that switch the back icon, the left title or tab
 * title, and up to two right-hand icons, whose shared container hides when no icon resource is
 * given. onMeasure pins the height so that wrap_content gives the standard bar height plus
 * padding.
 */
package cn.cydevex.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.ResDimens;
import app.res.ResIds;
import app.res.ResLayouts;
import cn.cydevex.ui.ViewUtils;
import cn.cydevex.ui.widget.interact.WebInteractImageView;
import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;

/**
 * 通用导航条
 */
public class WebNavigationBar extends RelativeLayout {
    private boolean mCanBack = true;

    public WebNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and view lookup come first because every setter uses the child fields that
        // getViews fills in.
        commitInit(context, attrs);
        initLayoutParam();
    }

    private void initLayoutParam() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , (int) getResources().getDimension(ResDimens.height_48));

        // This colors the bar itself, unlike the setBackgroundResource override, which colors the
        // inner content view.
        setBackgroundColor(WebViewManager.getInstance().getWebViewConfig().getNavBgColor(false));
        setLayoutParams(layoutParams);
    }

    private void setBackImageResource(int resId) {
        ivBack.setImageResource(resId);
    }

    public boolean canBack() {
        return mCanBack;
    }

    void commitInit(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(ResLayouts.view_navigation_bar_lib, this);
        getViews();

        // Config styling is applied only for XML inflation; a bar built with null attrs keeps the
        // layout's own padding and typeface.
        if (attrs != null) {
            initViews(context, attrs);
        }
    }

    public void enableBack(boolean enable) {
        // Each call replaces the back icon's listener. A click hides the soft keyboard, then calls
        // onBackPressed only if an activity is found and not destroyed, so a click during teardown
        // does nothing.
        getBackView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ViewUtils.getActivityFromView(
                        WebNavigationBar.this);
                if (activity != null) {
                    DeviceUtils.hideSoftInput(activity);
                    if (!ActivityUtils.isDestroy(activity)) {
                        activity.onBackPressed();
                    }
                }
            }
        });
    }

    public View getBackView() {
        return ivBack;
    }

    public View getRightView() {
        return vgRight;
    }

    void getViews() {
        vgContent = findViewById(ResIds.vgContent);
        ivBack = findViewById(ResIds.ivBack);
        tvLeft = findViewById(ResIds.tvLeft);
        tvTabTitleContain = findViewById(ResIds.tvTabTitleContain);
        tvTabTitle = findViewById(ResIds.tvTabTitle);
        vgRight = findViewById(ResIds.vgRight);
        ivRight = findViewById(ResIds.ivRight);
        ivRight2 = findViewById(ResIds.ivRight2);
        vShadow = findViewById(ResIds.vShadow);
        ivRight.setInteractType(2);
        ivRight2.setInteractType(2);
    }

    void initViews(Context context, AttributeSet attrs) {
        // The left padding comes from navMarginPadding and the right padding from navItemPadding
        // in the shared config; the vertical padding is set to 0.
        ivBack.setPadding(
                WebViewManager.getInstance().getWebViewConfig().navMarginPadding,
                0,
                WebViewManager.getInstance().getWebViewConfig().navItemPadding,
                0);

        if (WebViewManager.getInstance().getWebViewConfig().navBoldOnTitle) {
            tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
            if (tvTabTitle != null) {
                tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeight = specSizeHeight;


        // AT_MOST (wrap_content) gives the standard height plus vertical padding. For example, a
        // 144px dimension with 12px of padding at top and bottom measures 168px. EXACTLY and
        // UNSPECIFIED keep the spec size as given.
        if (specModeHeight == MeasureSpec.AT_MOST) {
            measureHeight = (int) getResources().getDimension(ResDimens.height_48) + getPaddingTop() + getPaddingBottom();
        }

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(measureWidth, measureHeight);
        // Children are then measured against an EXACTLY spec of that height, so RelativeLayout
        // lays them out inside the fixed bar height instead of wrapping them.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBackIcon(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setBackViewVisible(boolean visible) {
        if (visible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Only the inner content view takes the resource; the back icon and the right group lose
        // their own backgrounds so the new one shows behind them.
        vgContent.setBackgroundResource(resid);
        ivBack.setBackgroundResource(0);
        vgRight.setBackgroundResource(0);
    }

    public void setDividerColor(int color) {
        vShadow.setBackgroundColor(color);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
        // The tab title mirrors the left text when the layout has one. tvTabTitle and its
        // container are null-checked at each use, so a layout without them still works.
        if (tvTabTitle != null) {
            tvTabTitle.setText(text);
        }
    }

    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
        if (tvTabTitle != null) {
            tvTabTitle.setTextColor(color);
        }
    }

    public void setRightImageResource(int resource) {
        // 0 means no icon, and the whole right group is hidden. Otherwise only the first icon is
        // set, and the second keeps whatever image and visibility it had.
        if (resource == 0) {
            vgRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resource);
            ivRight.setVisibility(VISIBLE);
            vgRight.setVisibility(VISIBLE);
        }
    }

    public void setRightImageResources(int res1, int res2) {
        // Each icon hides on its own when its resource is 0, so (r, 0) shows only the first icon;
        // the group hides only when both are 0.
        if (res1 == 0 && res2 == 0) {
            vgRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(res1);
            ivRight.setVisibility(res1 == 0 ? GONE : VISIBLE);
            ivRight2.setImageResource(res2);
            ivRight2.setVisibility(res2 == 0 ? GONE : VISIBLE);
            vgRight.setVisibility(VISIBLE);
        }
    }

    public void setRightViewOnClickListener(OnClickListener listener) {
        // Both right icons share one listener, so a caller that needs to tell them apart must
        // check the View argument.
        if (null != ivRight2) {
            ivRight2.setOnClickListener(listener);
        }
        if (null != ivRight) {
            ivRight.setOnClickListener(listener);
        }
    }

    public void setTabTitleIconShow(boolean isShowIcon) {
        // true shows only the plain left title; false shows the tab title and its container and
        // hides the left title.
        if (tvTabTitleContain != null)
            tvTabTitleContain.setVisibility(isShowIcon ? GONE : VISIBLE);
        if (tvTabTitle != null)
            tvTabTitle.setVisibility(isShowIcon ? GONE : VISIBLE);
        if (tvLeft != null)
            tvLeft.setVisibility(isShowIcon ? VISIBLE : GONE);

    }

    public void setTitleColor(int color) {
        // Same effect as setLeftTextColor.
        tvLeft.setTextColor(color);
        if (tvTabTitle != null) {
            tvTabTitle.setTextColor(color);
        }
    }

    /**
     * Child views filled in by getViews; the non-private ones can also be reached from the rest of
     * the package.
     */
    View vgContent;
    ImageView ivBack;
    private TextView tvLeft;
    private RelativeLayout tvTabTitleContain;
    private TextView tvTabTitle;
    View vgRight;

    private WebInteractImageView ivRight;

    private WebInteractImageView ivRight2;
    private View vShadow;
}
