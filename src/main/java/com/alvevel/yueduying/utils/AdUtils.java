/*
 * Static helpers that show an ad image in a Lottie-based view. They log an impression through
 * AdDataManager, and showExpLectureIntroduce also sets a click that opens the ad's click URL.
 * showExpLectureIntroduce asks AdDataManager for one ad and, in its callback, sets visibility,
 * tracking and the click handler. Both entry points hand the image URL and material type to the
 * loader taking a String, which picks Glide, a Lottie animation or a GIF load.
 */
package com.alvevel.yueduying.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ads.AdItemList;
import ads.AdRequest;

import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ad.model.AdMaterial;
import cn.cydevex.ui.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.server.ServerApi;
import com.obvalia.router.Router;

/**
 * 点击后跳转广告配置的url
 */
public class AdUtils {
    /**
     * The impression is logged only when the first material has a non-empty URL, so an ad with no
     * image is never counted as seen.
     */
    public static void loadAllTypeImg(AdItem adItem, LottieAnimationView imgCover) {

        AdMaterial adMaterial = adItem.getFirstMaterialNotNull();
        String imageUrl = adMaterial != null ? adMaterial.getUrl() : "";
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        AdDataManager.getInstance().trackImpression(adItem);
        loadAllTypeImg(imageUrl, imgCover, adMaterial.getMaterial_type());
    }
    /**
     * 拉取广告，等有数据再显示
     */
    public static void showExpLectureIntroduce(RoundLottieView recommend) {
        // One ad is requested. The position id depends on ServerApi.isProductEnv(), so production
        // and other servers get ads from different slots.
        AdDataManager.getInstance().getAdDataInfo(
                new AdRequest.Builder()
                        .num(1)
                        .position_id(ServerApi.isProductEnv() ? 1170246L : 990089L)
                        .debug(false)
                        .build(),
                new AdDataManager.AdDataCallback() {
                    @Override
                    public void onAdDataInfo(AdItemList adItemList) {
                        // The callback may get a null list or an empty one, and both leave adItem
                        // null, which hides the view.
                        AdItem adItem = adItemList != null && adItemList.getAdItemList().size() > 0 ? adItemList.getAdItemList().get(0) : null;
                        if (adItem != null) {
                            AdMaterial adMaterial = adItem.getFirstMaterialNotNull();
                            String imageUrl = adMaterial != null ? adMaterial.getUrl() : "";
                            // An ad with no image URL returns here and leaves the view's
                            // visibility unchanged, unlike the no-ad case, which sets it to GONE.
                            if (TextUtils.isEmpty(imageUrl)) {
                                return;
                            }
                            recommend.setVisibility(View.VISIBLE);
                            AdDataManager.getInstance().trackImpression(adItem);
                            recommend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is tracked even when no Activity is found for the
                                    // view and no URL is opened.
                                    Activity activity = ViewUtils.getActivityFromView(v);
                                    if (activity != null) {
                                        Router.instance().openUrl(activity, adItem.getClick_url());
                                    }
                                    AdDataManager.getInstance().trackClick(adItem);
                                }
                            });
                            AdUtils.loadAllTypeImg(imageUrl, recommend, adMaterial.getMaterial_type());
                        } else {
                            recommend.setVisibility(View.GONE);
                        }

                    }
                }
        );
    }

    /**
     * An empty URL does nothing. Material type 3 is loaded as a Lottie animation from the URL and
     * type 4 as a GIF. Types 1 and 2 and any other value are loaded as a plain image through
     * Glide.
     */
    public static void loadAllTypeImg(String url, LottieAnimationView imgCover, int material_type) {
        if (url.isEmpty()) {
            return;
        }
        Context context = imgCover.getContext();
        switch (material_type) {
            case 1:
            case 2:{
                GlideImageHelper.loadImg(context, url, imgCover);
                break;
            }
            case 3:{
                imgCover.setAnimationFromUrl(url);
                break;
            }
            //gif
            case 4: {
                GlideImageHelper.loadGif(context, url, imgCover);
                break;
            }
            default:{
                GlideImageHelper.loadImg(context, url, imgCover);
                break;
            }
        }
    }
}
