/*
 * A self-inflating banner that asks AdvertiseManager for one position's ads, either from a local
 * cache or from the server, and renders the first entry. It shows the prompt as HTML, the button
 * text, a background and an icon loaded by URL with a local fallback drawable. The "vip_bottom_ad"
 * position gets a bold prompt and an animated button, while any other position gets a plain text
 * button, a resized icon and an analytics event. An empty result hides the view. Once a position
 * is set, setVipText, setMiddleText and loadAdIcon do nothing.
 */
package com.alvevel.business.advertise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.TextViewUtil;
import com.obvalia.utils.AndroidPlatformUtil;
import cn.cydevex.webimage.ImageLoader;

import com.alvevel.business.R;
import com.alvevel.business.advertise.AdvertiseCallBack;
import com.alvevel.business.advertise.AdvertiseManager;
import com.alvevel.business.advertise.model.AdvertiseBaseModel;
import com.alvevel.business.app.AppInstance;
import com.obvalia.data.UMAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvertiseVipBottomView extends ConstraintLayout {

    private TextView mAdPrompt;
    private LightBaseTextview mAdBottomAction;
    private TextView mAdTextView;
    private ImageView mAdDecoration;
    private ConstraintLayout mAdVipAction;
    /**
     * Route of the last rendered ad, returned by getAdRouter; it stays null until a non-empty ad
     * list has been rendered.
     */
    private String mRoute;
    private String mName;
    /**
     * Position code from the latest load call. It is used for the map lookup and the styling
     * choice, and once it is non-empty it blocks the manual setters.
     */
    private String mLocation;

    public AdvertiseVipBottomView(Context context) {
        super(context);
        initView();
    }

    public AdvertiseVipBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdvertiseVipBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so child references are resolved before any public method
     * runs; a missing id leaves a field null, which the later null checks guard against.
     */
    private void initView() {
        inflate(getContext(), R.layout.bottombase_advertise_view, this);
        mAdPrompt = findViewById(R.id.adVipPrompt);
        mAdBottomAction = findViewById(R.id.adBottomAction);
        mAdDecoration = findViewById(R.id.adBottomVip);
        mAdTextView = findViewById(R.id.tvButtonText);
        mAdVipAction = findViewById(R.id.adVipAction);
    }

    public String getAdRouter() {
        return mRoute;
    }

    /**
     * 从本地缓存中获取广告数据
     * @param positionCode 广告位置
     */
    public void setVipPageCacheData(String positionCode) {
        // The callback reads mLocation when it fires, not positionCode, so the lookup uses
        // whichever position was set most recently.
        mLocation = positionCode;
        List<String> locationList = new ArrayList<>();
        locationList.add(positionCode);
        AdvertiseManager.getInstance().getCacheData(locationList, new AdvertiseCallBack() {
            @Override
            public void advertiseSuccess(Map<String, List<AdvertiseBaseModel>> map) {
                // map.get gives null when the position has no entry, and dealAdData treats that as
                // empty and hides the banner.
                dealAdData(map.get(mLocation));
            }

            @Override
            public void advertiseFail() {
                //不处理当获取失败后，保持View的原样，不做展示
            }
        });
    }

    /**
     * 从服务器获取数据
     * @param positionCode 广告位置
     */
    public void setPictureData(String positionCode) {
        // Same flow as the cache variant, but the request goes to the server through
        // getPositionAdvertise.
        mLocation = positionCode;
        List<String> locationList = new ArrayList<>();
        locationList.add(positionCode);
        AdvertiseManager.getInstance().getPositionAdvertise(locationList, new AdvertiseCallBack() {
            @Override
            public void advertiseSuccess(Map<String, List<AdvertiseBaseModel>> map) {
                dealAdData(map.get(mLocation));
            }

            @Override
            public void advertiseFail() {
                //不处理当获取失败后，保持View的原样，不做展示
            }
        });
    }

    /**
     * 对于数据的处理，如果广告数据为空，隐藏广告位，反着相反
     *
     * @param adList 广告数据
     */
    private void dealAdData(List<AdvertiseBaseModel> adList) {
        // Only the first entry is shown; a null or empty list, or a missing prompt view, falls to
        // the else branch and hides the whole banner.
        if (adList != null && adList.size() > 0 && mAdPrompt != null) {
            setVisibility(VISIBLE);
            AdvertiseBaseModel ad = adList.get(0);
            mName = ad.getName();
            mRoute = ad.getRoute();
            TextViewUtil.setHtmlText(mAdPrompt, ad.getText());
            // This exact position code selects the bold prompt with the animated button; every
            // other code takes the plain text-button style below.
            if ("vip_bottom_ad".equals(mLocation)) {
                //不同的类型处理不同的广告逻辑
                mAdTextView.setVisibility(GONE);
                mAdBottomAction.setVisibility(VISIBLE);
                mAdBottomAction.setText(ad.getButtontext());
                mAdVipAction.setBackgroundColor(getResources().getColor(R.color.vip_ddb87f_bg));
                mAdPrompt.setTextColor(getResources().getColor(R.color.vip_btn_tip));
                mAdPrompt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                mAdPrompt.setTextColor(getResources().getColor(R.color.color_vip_text));
                mAdPrompt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The animated button is stopped before it is hidden, so the text-button style
                // shows no running animation.
                mAdBottomAction.stopAnimation();
                mAdBottomAction.setVisibility(GONE);
                mAdTextView.setVisibility(VISIBLE);
                mAdTextView.setText(ad.getButtontext());
                mAdVipAction.setBackground(getResources().getDrawable(R.drawable.picbookbase_vipad_bg));

                //动态设置icon尺寸与边距
                int iconWh = AndroidPlatformUtil.dpToPx(28, getContext());
                int iconRightMargin = AndroidPlatformUtil.dpToPx(8, getContext());
                int iconMargin = AndroidPlatformUtil.dpToPx(12, getContext());
                // This cast resolves to ConstraintLayout.LayoutParams and throws
                // ClassCastException if the icon's parent is not a ConstraintLayout.
                LayoutParams param = (LayoutParams) mAdDecoration.getLayoutParams();
                param.width = iconWh;
                param.height = iconWh;
                param.rightMargin = iconRightMargin;
                param.topMargin = iconMargin;
                param.bottomMargin = iconMargin;
                mAdDecoration.setLayoutParams(param);
                UMAnalyticsHelper.reportEvent(getContext(),"Ai_page", "绘本详情页底部banner展示");
            }
            // A failed load swaps in the local default icon; a successful load keeps the
            // downloaded image and ignores the bitmap passed in.
            AppInstance.getAppComponent().getImageLoader().displayCompatImage(ad.getUrl(), mAdDecoration, new ImageLoader.OnLoadComplete() {
                @Override
                public void onLoadComplete(boolean successful, Bitmap srcBitmap, String url) {
                    if (!successful) {
                        AppInstance.getAppComponent().getImageLoader().displayLocalImage(R.drawable.vipbase_bottom_icon_new, mAdDecoration);
                    }
                }
            });
        } else {
            //当广告数据为空后，隐藏广告布局
            setVisibility(GONE);
        }
    }

    /**
     * 打开按钮动画
     */
    public void startBottomAnimation() {
        // Start and stop act only on the bottom button, whatever the position, and skip quietly if
        // the view lookup failed.
        if (null != mAdBottomAction) {
            mAdBottomAction.startAnimation();
        }
    }

    /**
     * 关闭按钮动画
     */
    public void stopBottomAnimation() {
        if (null != mAdBottomAction) {
            mAdBottomAction.stopAnimation();
        }
    }

    public void setVipText(String text) {
        // A non-empty position means ad data drives the view, so manual text is ignored; these
        // setters fill the banner only when no position was ever set.
        if (!TextUtils.isEmpty(mLocation)) {
            return;
        }
        if (null != mAdBottomAction) {
            mAdBottomAction.setText(text);
        }
    }

    public void setMiddleText(String text) {
        if (!TextUtils.isEmpty(mLocation)) {
            return;
        }
        if (null != mAdPrompt) {
            // The bold typeface matches the styling the "vip_bottom_ad" branch applies to the
            // prompt.
            mAdPrompt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mAdPrompt.setText(text);
        }
    }

    public void loadAdIcon(String url) {
        if (!TextUtils.isEmpty(mLocation)) {
            return;
        }
        if (null != mAdDecoration) {
            AppInstance
                    .getAppComponent()
                    .getImageLoader()
                    .displayCompatImage(url, mAdDecoration, new ImageLoader.OnLoadComplete() {
                        @Override
                        public void onLoadComplete(boolean successful, Bitmap srcBitmap, String url) {
                            if (!successful) {
                                AppInstance.getAppComponent().getImageLoader().displayLocalImage(R.drawable.vipbase_bottom_icon_new, mAdDecoration);
                            }
                        }
                    });
        }
    }
}
