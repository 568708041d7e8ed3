/*
 * Fills a ShanYanUIConfig.Builder for the one-key login screen. setUIConfig runs six helpers on
 * the same builder: background, logo, phone number and slogan, login button, an extra "other
 * phone" button and the privacy line. Each helper picks sizes and offsets by orientation type and
 * by DeviceUtils.isOver7d5InchDevice. The constructor fixes the screen width and height in dp and
 * a landscape scale factor, which all the helpers share. Clicks on the extra button go to the
 * OtherPhoneClickListener passed in.
 */
package com.alvevel.yueduying.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.alvevel.business.util.GradientDrawables;
import com.palfish.reading.camp.R;
import com.obvalia.utils.RepeatClickGuard;

import cn.cydevex.util.DeviceUtils;

public class OneKeyLoginUiConfigurator {

    /**
     * Reference height in dp; the screen width is divided by it to get ratioForLand.
     */
    private final int NORMAL_HEIGHT_PORTRAIT = 768;
    /**
     * Screen sizes in dp, captured once at construction and not refreshed if the orientation
     * changes later.
     */
    private final int WIDTH_PORTRAIT ;
    private final int HEIGHT_PORTRAIT ;
    private float ratioForLand ;
    /**
     * May be null; the click handler checks before calling it.
     */
    private final OtherPhoneClickListener fenroNiaUIListener;

    /**
     * Values for the type argument. Most helpers treat any value other than TYPE_PORTRAIT as
     * landscape, but setLogo sizes the logo only for these two.
     */
    public static final int TYPE_PORTRAIT = 0;
    public static final int TYPE_LANDSCAPE = 1;

    public OneKeyLoginUiConfigurator(Activity activity,OtherPhoneClickListener fenroNiaUIListener) {
        WIDTH_PORTRAIT = (int) DeviceUtils.pxToDp(DeviceUtils.getDeviceScreenWidth(activity),activity);
        HEIGHT_PORTRAIT = (int) DeviceUtils.pxToDp(DeviceUtils.getDeviceScreenHeight(activity),activity);
        // Scale factor for landscape sizes, capped at 0.75. E.g. a 411dp-wide screen gives 411/768
        // ≈ 0.535, while a 1280dp one gives 1.67 and is cut to 0.75.
        ratioForLand = WIDTH_PORTRAIT*1.0f/NORMAL_HEIGHT_PORTRAIT;
        if (ratioForLand > 0.75f){
            ratioForLand = 0.75f;
        }
        this.fenroNiaUIListener = fenroNiaUIListener;
    }

    /**
     * 背景
     */
    private void setBaseStyle(ShanYanUIConfig.Builder builder, Activity activity) {
        builder.setNavReturnImgHidden(true);
        builder.setStatusBarHidden(true);
        builder.setAuthNavHidden(true);
        builder.setTextSizeIsdp(false);
        builder.setCheckBoxTipDisable(true);
        builder.setAuthBGImgPath(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_one_key_login, null));

    }

    private void setLoginBtnStyle(ShanYanUIConfig.Builder builder, Activity activity,int type) {
        builder.setLogBtnTextColor(Color.WHITE);
        if (type == TYPE_PORTRAIT){
            int width = WIDTH_PORTRAIT;
            int height = HEIGHT_PORTRAIT;
            if (DeviceUtils.isOver7d5InchDevice(activity)){
                // Integer arithmetic scales the 435 reference width to the screen and caps it:
                // 1024dp wide gives 1024*435/768 = 580, capped to 435, and 600dp gives 339.
                builder.setLogBtnWidth(Math.min(width * 435 / 768, 435));
                builder.setLogBtnHeight(65);
                builder.setLogBtnImgPath(GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(33.0f, activity), "#32d1ff"));
                builder.setLogBtnTextSize(21);
                // This vertical offset, 40% of the screen height here and 35% in the other branch,
                // is also the base for the extra button's top margin.
                builder.setLogBtnOffsetY((int) (height * 0.4));
            }else {
                // Same rule against a 375 reference: 360dp wide gives 360*335/375 = 321.
                builder.setLogBtnWidth(Math.min(width * 335 / 375, 335));
                builder.setLogBtnHeight(50);
                builder.setLogBtnImgPath(GradientDrawables.getGradientDrawable(DeviceUtils.dpToPx(25.0f, activity), "#32d1ff"));
                builder.setLogBtnTextSize(16);
                builder.setLogBtnOffsetY((int) (height * 0.35));
            }
        }else {
            // 横屏时按竖屏高度(dp)折算按钮宽度
            int screenHeightZip = (int) DeviceUtils.pxToDp(DeviceUtils.getDeviceScreenHeight(activity),activity);
            int width = Math.min(screenHeightZip * 635 / 1024, 635);
            float landRatio = ratioForLand;
            builder.setLogBtnText(activity.getResources().getString(R.string.login_by_owner_phone));
            builder.setLogBtnWidth((int)(width * landRatio));
            // Height scales the same way: 90 * 0.75 = 67 after truncation.
            builder.setLogBtnHeight((int)(90 * landRatio));
            builder.setLogBtnImgPath(activity.getResources().getDrawable(R.drawable.bg_radius_36_solid_ff6000));
            if (DeviceUtils.isOver7d5InchDevice(activity)){
                int top = (int) (WIDTH_PORTRAIT * 0.8 * ratioForLand);
                builder.setLogBtnTextSize(24);
                builder.setLogBtnOffsetY(top);
            }else {
                int top = (int) (WIDTH_PORTRAIT * 0.6);
                builder.setLogBtnTextSize(16);
                builder.setLogBtnOffsetY(top);
            }
        }
    }

    /**
     * logo
     */
    private void setLogo(ShanYanUIConfig.Builder builder, Activity activity,int type) {
        builder.setLogoImgPath(ContextCompat.getDrawable(activity, R.drawable.camp_logo_launcher));
        if ( type== TYPE_PORTRAIT){

            if (DeviceUtils.isOver7d5InchDevice(activity)) {
                builder.setLogoWidth(245);
                builder.setLogoHeight(99);
                builder.setLogoOffsetY((int)(HEIGHT_PORTRAIT*0.032));
            } else {
                builder.setLogoWidth(188);
                builder.setLogoHeight(81);
                builder.setLogoOffsetY((int)(HEIGHT_PORTRAIT*0.022));
            }

        }else if (type == TYPE_LANDSCAPE){
            builder.setLogoWidth((int)(300*ratioForLand));
            builder.setLogoHeight((int)(150*ratioForLand));
            if (DeviceUtils.isOver7d5InchDevice(activity)){
                builder.setLogoOffsetY((int) (WIDTH_PORTRAIT*0.2*ratioForLand));
            }else {
                builder.setLogoOffsetY((int) (WIDTH_PORTRAIT*0.35*ratioForLand));
            }
        }


    }

    /**
     * 自定义添加、切换账号按钮
     */
    private void setOtherPhoneLoginBtn(ShanYanUIConfig.Builder builder, Activity mContext,int type) {

        // A new TextView is built on each call and centered horizontally through its
        // RelativeLayout rule.
        TextView textView = new TextView(mContext);
        textView.setText(mContext.getResources().getString(R.string.login_by_other_phone));
        textView.setTextColor(mContext.getResources().getColor(R.color.bg_66));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
        int strokeWidth = DeviceUtils.dpToPx(1.0f, mContext);
        if (type == TYPE_PORTRAIT){
            int width = WIDTH_PORTRAIT;
            int height = HEIGHT_PORTRAIT;
            if (DeviceUtils.isOver7d5InchDevice(mContext)) {
                // Width and height repeat the login button's figures from setLoginBtnStyle, but go
                // through dpToPx because LayoutParams take pixels.
                params.width = DeviceUtils.dpToPx(Math.min(width * 435 / 768, 435), mContext);
                params.height = DeviceUtils.dpToPx(65.0f, mContext);
                textView.setBackground(GradientDrawables.getGradientStrokeDrawable(DeviceUtils.dpToPx(33.0f, mContext), "#32D2FF", strokeWidth));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

                // Placed below the login button, which sits at height*0.4 and is 65 tall, so
                // adding 90 leaves a 25dp gap; e.g. height 1024 gives 409 + 90 = 499dp.
                params.topMargin = DeviceUtils.dpToPx((int) (height * 0.4) + 90, mContext);

            } else {
                params.width = DeviceUtils.dpToPx(Math.min(width * 335 / 375, 335), mContext);
                params.height = DeviceUtils.dpToPx(50.0f, mContext);
                textView.setBackground(GradientDrawables.getGradientStrokeDrawable(DeviceUtils.dpToPx(25.0f, mContext), "#32D2FF", strokeWidth));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                // This branch starts from 0.38 of the height rather than the button's 0.35. E.g.
                // height 800 puts the button at 280 to 330 and this view at 304 + 75 = 379dp.
                params.topMargin = DeviceUtils.dpToPx((int) (height * 0.38) + 75, mContext);
            }
        }else{


            // Landscape sets no size or background, so the text view keeps wrap-content width and
            // height.
            if (DeviceUtils.isOver7d5InchDevice(mContext)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                params.topMargin = DeviceUtils.dpToPx((int) (WIDTH_PORTRAIT*ratioForLand), mContext);

            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                params.topMargin = DeviceUtils.dpToPx((int) (WIDTH_PORTRAIT * 0.6+50), mContext);
            }

        }


        builder.addCustomView(textView, false, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                if (fenroNiaUIListener != null) {
                    fenroNiaUIListener.onOtherPhoneClick();
                }
            }
        });
        RepeatClickGuard.of().avoidRepeat(textView);
    }

    /**
     * 手机号码显示方式及样式
     */
    private void setPhoneStyle(ShanYanUIConfig.Builder builder, Activity activity,int type) {
        builder.setSloganTextColor(ContextCompat.getColor(activity, R.color.bg_99));
        // Only devices passing isOver7d5InchDevice distinguish orientation; the other branch uses
        // the same offsets and sizes in both.
        if (DeviceUtils.isOver7d5InchDevice(activity)) {
            if (type == TYPE_PORTRAIT){
                builder.setNumFieldOffsetY((int)(WIDTH_PORTRAIT*0.25));
                builder.setSloganOffsetY((int)(WIDTH_PORTRAIT*0.25)+52);
            }else{
                builder.setNumFieldOffsetY((int)(WIDTH_PORTRAIT*0.55*ratioForLand));
                // Unlike portrait, the 52 gap is scaled along with the offset. E.g. width 1024 and
                // ratio 0.75 put the number at 422 and the slogan at (563.2 + 52) * 0.75 = 461.
                builder.setSloganOffsetY((int)((WIDTH_PORTRAIT*0.55+52)*ratioForLand));
            }
            builder.setNumberSize(type==TYPE_PORTRAIT?36:(int)(36*ratioForLand));
            builder.setSloganTextSize(type==TYPE_PORTRAIT?24:(int)(24*ratioForLand));
        } else {
            builder.setNumFieldOffsetY((int)(WIDTH_PORTRAIT*0.38));
            builder.setSloganOffsetY((int)(WIDTH_PORTRAIT*0.38)+33);

            builder.setNumberSize(25);
            builder.setSloganTextSize(12);
        }
    }

    /**
     * 隐私栏
     */
    private void setPrivacyView(ShanYanUIConfig.Builder builder, Activity activity,int type) {
        //隐私文字
        builder.setAppPrivacyOne(activity.getResources().getString(R.string.login_policy_terms_of_use_shan_yan), "https://www.readingcamp.example/rdc-app/reward/term-of-service").setAppPrivacyTwo(activity.getResources().getString(R.string.login_policy_login_shan_yan), "https://www.readingcamp.example/rdc-app/privacy/");

        //默认不选中
        builder.setPrivacyState(false);
        //文字颜色
        builder.setAppPrivacyColor(Color.parseColor("#555555"), Color.parseColor("#FF5005"));
        builder.setCheckedImgPath(ContextCompat.getDrawable(activity,R.drawable.icon_country_select));
        builder.setUncheckedImgPath(ContextCompat.getDrawable(activity,R.drawable.login_policy_no_select));
        // Larger devices size the checkbox at 28, scaled by ratioForLand in landscape (21 at
        // 0.75); the text size stays 18 in both orientations.
        if (DeviceUtils.isOver7d5InchDevice(activity)) {
            int checkBoxSize;
            if (type == TYPE_PORTRAIT){
                builder.setPrivacyOffsetBottomY(20);
                builder.setPrivacyTextSize(18);
                checkBoxSize = 28;
            }else {
                builder.setPrivacyOffsetBottomY((int) (20.f * ratioForLand));
                builder.setPrivacyTextSize(18);
                checkBoxSize = (int) (28*ratioForLand);
            }

            builder.setPrivacyText("同意", "和", "、", "、", "，并授权闪验获取本机号码");
            builder.setCheckBoxWH(checkBoxSize, checkBoxSize);

        } else {
            // Smaller devices ignore the type and use a fixed 18x18 checkbox, text size 13 and
            // zero bottom offset in either orientation.
            builder.setPrivacyOffsetBottomY(0);
            builder.setPrivacyTextSize(13);
            builder.setPrivacyTextLineSpacing(DeviceUtils.dpToPx(16.0f, activity), 0);
            builder.setPrivacyText("同意", "和", "、", "、", "，并授权闪验获取本机号码");
            builder.setCheckBoxMargin(2, 0, 2, 0);
            builder.setCheckBoxWH(18, 18);
        }

        builder.setFenroNiaSloganHidden(true);
    }

    /**
     * 设置UI样式
     */
    public void setUIConfig(ShanYanUIConfig.Builder builder, Activity activity,int type) {
        // The type must be TYPE_PORTRAIT or TYPE_LANDSCAPE for the logo to be sized. It is passed
        // to every helper except setBaseStyle, whose settings do not depend on orientation.
        setBaseStyle(builder, activity);
        setLogo(builder, activity,type);
        setPhoneStyle(builder, activity,type);
        setLoginBtnStyle(builder, activity,type);
        setOtherPhoneLoginBtn(builder, activity,type);
        setPrivacyView(builder, activity,type);
    }

    /**
     * Implemented by the caller to handle taps on the "other phone" button that
     * setOtherPhoneLoginBtn adds.
     */
    public interface OtherPhoneClickListener {
        void onOtherPhoneClick();
    }
}
