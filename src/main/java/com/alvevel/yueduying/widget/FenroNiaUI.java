/*
 * Builds the layout of a one-key phone-number login screen by filling a ShanYanUIConfig.Builder
 * with the logo, the number field, the login button, an extra "other phone" button and the
 * privacy-agreement settings. The constructor measures the screen once in dp and derives a
 * landscape scale factor. setUIConfig then runs the private setters, and each one branches on
 * portrait versus landscape and on whether the device counts as over 7.5 inches. The only callback
 * out is FenroNiaUIListener, which fires when the added other-phone view is clicked.
 */
package com.alvevel.yueduying.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.cydevex.util.AndroidPlatformUtil;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.alvevel.business.util.DrawableUtil;
import com.alvevel.yueduying.R;
import com.obvalia.utils.AvoidRepeatHelper;

public class FenroNiaUI {
    public static final int TYPE_PORTRAIT = 0; //0  竖屏
    public static final int TYPE_LANDSCAPE = 1; //1 横屏
    private final int WIDTH_PORTRAIT;
    private final int HEIGHT_PORTRAIT;
    private final int NORMAL_HEIGHT_PORTRAIT = 768;
    private final FenroNiaUIListener fenroNiaUIListener;
    /**
     * Screen width in dp divided by 768, capped at 0.75, and landscape sizes are multiplied by it.
     * A 360 dp wide screen gives 0.46875, so a 300 dp logo width becomes 140. Any screen 576 dp or
     * wider hits the cap.
     */
    private float ratioForLand;

    public interface FenroNiaUIListener {
        void onOtherPhoneClick();
    }

    /**
     * Both dimensions are read only here, so later changes to screen size or orientation are not
     * reflected in this instance.
     */
    public FenroNiaUI(Activity activity, FenroNiaUIListener fenroNiaUIListener) {
        WIDTH_PORTRAIT = (int) AndroidPlatformUtil.pxToDp(AndroidPlatformUtil.getDeviceScreenWidth(activity), activity);
        HEIGHT_PORTRAIT = (int) AndroidPlatformUtil.pxToDp(AndroidPlatformUtil.getDeviceScreenHeight(activity), activity);
        ratioForLand = WIDTH_PORTRAIT * 1.0f  / NORMAL_HEIGHT_PORTRAIT;
        if (ratioForLand > 0.75f) {
            ratioForLand = 0.75f;
        }
        this.fenroNiaUIListener = fenroNiaUIListener;

    }

    /**
     * Applies every style group to the same builder. type is expected to be TYPE_PORTRAIT or
     * TYPE_LANDSCAPE. Most setters send any non-portrait value down the landscape path, but
     * setLogo sets only the image for a value that is neither.
     */
    public void setUIConfig(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        setBaseStyle(builder, activity);
        setLogo(builder, activity, type);
        setPhoneStyle(builder, activity, type);
        setLoginBtnStyle(builder, activity, type);
        setOtherPhoneLoginBtn(builder, activity, type);
        setPrivacyView(builder, activity, type);
    }


    /**
     * These settings are shared by both orientations: hidden navigation bar, back image and status
     * bar, plus the background image.
     */
    private void setBaseStyle(ShanYanUIConfig.Builder builder, Activity activity) {
        builder.setNavReturnImgHidden(true);
        builder.setStatusBarHidden(true);

        builder.setAuthNavHidden(true);
        builder.setTextSizeIsdp(false);

        builder.setCheckBoxTipDisable(true);

        builder.setAuthBGImgPath(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_one_key_login, null));

    }

    /**
     * Portrait uses fixed sizes with a top offset taken from screen height (3.2% on tablets, 2.2%
     * on phones). Landscape scales 300x150 by ratioForLand, giving for example 225x112 at the 0.75
     * cap, and places the logo using the width instead.
     */
    private void setLogo(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        builder.setLogoImgPath(ContextCompat.getDrawable(activity, R.mipmap.ic_launcher_foreground));
        if (type == TYPE_PORTRAIT) {
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                builder.setLogoWidth(245);
                builder.setLogoHeight(99);
                builder.setLogoOffsetY((int) (HEIGHT_PORTRAIT * 0.032));
            } else {
                builder.setLogoWidth(188);
                builder.setLogoHeight(81);
                builder.setLogoOffsetY((int) (HEIGHT_PORTRAIT * 0.022));
            }
        } else if (type == TYPE_LANDSCAPE) {
            builder.setLogoWidth((int) (ratioForLand * 300));
            builder.setLogoHeight((int) (ratioForLand * 150));
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                builder.setLogoOffsetY((int) (WIDTH_PORTRAIT * 0.2 * ratioForLand));
            } else {
                builder.setLogoOffsetY((int) (WIDTH_PORTRAIT * 0.35 * ratioForLand));
            }
        }
    }

    /**
     * The slogan always sits a fixed distance below the number field: 52 on tablets and 33 on
     * phones. On a 360 dp wide phone the number is at 136 and the slogan at 169. The phone branch
     * ignores type.
     */
    private void setPhoneStyle(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        builder.setSloganTextColor(ContextCompat.getColor(activity, R.color.bg_99));
        if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
            if (type == TYPE_PORTRAIT) {
                builder.setNumFieldOffsetY((int) (WIDTH_PORTRAIT * 0.25));
                builder.setSloganOffsetY((int) (WIDTH_PORTRAIT * 0.25) + 52);
            } else {
                builder.setNumFieldOffsetY((int) (WIDTH_PORTRAIT * 0.55 * ratioForLand));
                // Here the 52 gap is added before scaling, so it shrinks with ratioForLand, unlike
                // the portrait line above.
                builder.setSloganOffsetY((int)((WIDTH_PORTRAIT * 0.55 + 52) * ratioForLand));
            }
            builder.setNumberSize(type == TYPE_PORTRAIT ? 36 : (int)(36 * ratioForLand));
            builder.setSloganTextSize(type == TYPE_PORTRAIT ? 24 : (int)(24 * ratioForLand));
        } else {
            builder.setNumFieldOffsetY((int) (WIDTH_PORTRAIT * 0.38));
            builder.setSloganOffsetY((int) (WIDTH_PORTRAIT * 0.38) + 33);
            builder.setNumberSize(25);
            builder.setSloganTextSize(12);
        }
    }

    private void setLoginBtnStyle(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        builder.setLogBtnTextColor(Color.WHITE);
        if (type == TYPE_PORTRAIT) {
            int width = WIDTH_PORTRAIT;
            int height = HEIGHT_PORTRAIT;
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                // The width is the 435/768 share of the screen, capped at 435. Integer math
                // truncates, so an 800 dp wide tablet gives 453, which is then capped to 435.
                builder.setLogBtnWidth(Math.min(width * 435 / 768, 435));
                builder.setLogBtnHeight(65);
                builder.setLogBtnImgPath(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(33, activity), "#32d1ff"));
                builder.setLogBtnTextSize(21);
                builder.setLogBtnOffsetY((int) (height * 0.4));
            } else {
                // Same rule against a 375 reference: a 360 dp width gives 321 (120600/375,
                // truncated).
                builder.setLogBtnWidth(Math.min(width * 335 / 375, 335));
                builder.setLogBtnHeight(50);
                builder.setLogBtnImgPath(DrawableUtil.getGradientDrawable(AndroidPlatformUtil.dpToPx(25, activity), "#32d1ff"));
                builder.setLogBtnTextSize(16);
                builder.setLogBtnOffsetY((int) (height * 0.35));
            }
        } else {
            // The landscape width comes from screen height in dp, as the 635/1024 share capped at
            // 635, then scaled by ratioForLand. A 600 dp height gives 372, which becomes 279 at
            // the 0.75 ratio.
            float width = Math.min((int) AndroidPlatformUtil.pxToDp(AndroidPlatformUtil.getDeviceScreenHeight(activity), activity) * 635 / 1024, 635);
            float ratio = ratioForLand;
            builder.setLogBtnText(activity.getResources().getString(R.string.login_by_owner_phone));
            builder.setLogBtnWidth((int) (width * ratio));
            builder.setLogBtnHeight((int) (90 * ratio));
            builder.setLogBtnImgPath(activity.getResources().getDrawable(R.drawable.bg_radius_36_solid_ff6000));
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                int logBtnOffsetY = (int) (WIDTH_PORTRAIT * 0.8 * ratioForLand);
                builder.setLogBtnTextSize(24);
                builder.setLogBtnOffsetY(logBtnOffsetY);
            } else {
                // The phone landscape offset is not scaled by ratioForLand, unlike the tablet
                // offset.
                int logBtnOffsetY = (int) (WIDTH_PORTRAIT * 0.6);
                builder.setLogBtnTextSize(16);
                builder.setLogBtnOffsetY(logBtnOffsetY);
            }
        }
    }

    // 其他手机登录按钮
    private void setOtherPhoneLoginBtn(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        // In portrait, this view repeats the login button's width, height and corner radius from
        // setLoginBtnStyle, so changing one without the other makes them differ. LayoutParams take
        // pixels, which is why each dp value goes through dpToPx.
        TextView textView = new TextView(activity);
        textView.setText(activity.getResources().getString(R.string.login_by_other_phone));
        textView.setTextColor(activity.getResources().getColor(R.color.bg_66));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This only centers the view horizontally; the vertical position comes from topMargin
        // below.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);

        int strokeWidth = AndroidPlatformUtil.dpToPx(1, activity);
        if (type == TYPE_PORTRAIT) {
            int width = WIDTH_PORTRAIT;
            int height = HEIGHT_PORTRAIT;
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                layoutParams.width = AndroidPlatformUtil.dpToPx(Math.min(width * 435 / 768, 435), activity);
                layoutParams.height = AndroidPlatformUtil.dpToPx(65, activity);
                textView.setBackground(DrawableUtil.getGradientStrokeDrawable(AndroidPlatformUtil.dpToPx(33, activity), "#32D2FF", strokeWidth));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

                // The login button starts at 40% of height and is 65 tall, so adding 90 leaves a
                // 25 dp gap before this view.
                layoutParams.topMargin = AndroidPlatformUtil.dpToPx((int) (height * 0.4) + 90, activity);
            } else {
                layoutParams.width = AndroidPlatformUtil.dpToPx(Math.min(width * 335 / 375, 335), activity);
                layoutParams.height = AndroidPlatformUtil.dpToPx(50, activity);
                textView.setBackground(DrawableUtil.getGradientStrokeDrawable(AndroidPlatformUtil.dpToPx(25, activity), "#32D2FF", strokeWidth));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // On phones the base is 38% of height rather than the login button's 35%, so the
                // gap varies with height. At 640 dp the login button ends at 274 and this view
                // starts at 318.
                layoutParams.topMargin = AndroidPlatformUtil.dpToPx((int) (height * 0.38) + 75, activity);
            }
        } else {
            // Landscape sets no width, height or background, so the view keeps WRAP_CONTENT and
            // shows as plain text.
            if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                layoutParams.topMargin = AndroidPlatformUtil.dpToPx((int) (WIDTH_PORTRAIT * ratioForLand), activity);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                layoutParams.topMargin = AndroidPlatformUtil.dpToPx((int) (WIDTH_PORTRAIT * 0.6 + 50), activity);
            }
        }

        builder.addCustomView(textView, false, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                // The listener may be null, in which case a click does nothing.
                if (fenroNiaUIListener!=null) {
                    fenroNiaUIListener.onOtherPhoneClick();
                }
            }
        });
        AvoidRepeatHelper.of().avoidRepeat(textView);

    }

    /**
     * Every branch passes the same five privacy-text fragments; only text size, offsets and
     * check-box size differ by device and orientation.
     */
    private void setPrivacyView(ShanYanUIConfig.Builder builder, Activity activity, int type) {
        builder.setAppPrivacyOne(activity.getResources().getString(R.string.login_policy_terms_of_use_shan_yan)
                , "https://terms.example/readingcamp-docs/terms-of-service/")
                .setAppPrivacyTwo(activity.getResources().getString(R.string.login_policy_login_shan_yan)
                        , "https://www.privacy.example/rdc-app/privacy/");

        builder.setPrivacyState(false);
        builder.setAppPrivacyColor(Color.parseColor("#555555"), Color.parseColor("#FF5005"));
        builder.setCheckedImgPath(ContextCompat.getDrawable(activity, R.drawable.icon_country_select));
        builder.setUncheckedImgPath(ContextCompat.getDrawable(activity, R.drawable.login_policy_no_select));

        if (AndroidPlatformUtil.isOver7d5InchDevice(activity)) {
            int checkBoxSize = 28;
            if (type == TYPE_PORTRAIT) {
                builder.setPrivacyOffsetBottomY(20);
                builder.setPrivacyTextSize(18);
                builder.setPrivacyText("同意", "和", "、", "、", "，并授权闪验获取本机号码");
            } else {
                builder.setPrivacyOffsetBottomY((int) (20 * ratioForLand));
                builder.setPrivacyTextSize(18);
                // Landscape tablets scale the 28 check box, giving 21 at the 0.75 cap, but keep
                // text size 18.
                checkBoxSize = (int) (28 * ratioForLand);
                builder.setPrivacyText("同意", "和", "、", "、", "，并授权闪验获取本机号码");
            }
            builder.setCheckBoxWH(checkBoxSize, checkBoxSize);
        } else {
            // Phones ignore type and instead add extra line spacing and check-box margins.
            builder.setPrivacyOffsetBottomY(0);
            builder.setPrivacyTextSize(13);
            builder.setPrivacyTextLineSpacing(AndroidPlatformUtil.dpToPx(16, activity), 0);
            builder.setPrivacyText("同意", "和", "、", "、", "，并授权闪验获取本机号码");
            builder.setCheckBoxMargin(2, 0, 2, 0);
            builder.setCheckBoxWH(18, 18);
        }
        builder.setFenroNiaSloganHidden(true);
    }
}
