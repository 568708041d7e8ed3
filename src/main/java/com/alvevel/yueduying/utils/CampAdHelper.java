/*
 * Fetches ads through AdFishHelper, shows them in Lottie-capable image views, and records
 * impressions and clicks. showExpLectureIntroduce asks for one ad at a position that depends on
 * the server environment. In the callback it reveals the view, tracks an impression, and wires a
 * click that opens the ad's click URL through Route and tracks the click. It then hands the first
 * material's URL to loadAllTypeImg. That method picks a loader by material type: Glide for still
 * images and GIFs, and Lottie's URL loader for animations.
 */
package com.alvevel.yueduying.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.cydevex.ad.AdFishHelper;
import cn.cydevex.ad.model.AdDataInfo;
import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ad.model.AdMaterial;
import cn.cydevex.ad.model.AdRequest;
import cn.cydevex.ui.UiUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.server.ServerHelper;
import com.obvalia.router.Route;

public class CampAdHelper {


    /**
     * 正式环境与测试环境使用不同的广告位 id
     */
    public static void showExpLectureIntroduce(RoundLottieView ivLectureIntroduce) {
        long adPositionId = ServerHelper.isProductEnv() ? 1170246 : 990089;

        AdFishHelper.getInstance().getAdDataInfo(new AdRequest.Builder()
                        .num(1)
                        .position_id(adPositionId)
                        .debug(false)
                        .build(),
                new AdFishHelper.OnAdInfoCallback() {
                    @Override
                    public void onAdDataInfo(AdDataInfo adDataInfo) {

                        // Only the first returned item is used. A null info or an empty list
                        // leaves adItem null, and the else branch hides the view.
                        AdItem adItem = null;
                        if (adDataInfo != null && adDataInfo.getAdItemList().size() > 0) {
                            adItem = adDataInfo.getAdItemList().get(0);
                        }
                        if (adItem != null) {
                            String url = "";
                            AdMaterial adMaterial = adItem.getFirstMaterialNotNull();
                            if (adMaterial != null) {
                                url = adMaterial.getUrl();
                            }
                            // If there is an ad but no URL, the method returns here. The view's
                            // visibility is left as it was, and no impression is tracked.
                            if (TextUtils.isEmpty(url))
                                return;
                            ivLectureIntroduce.setVisibility(View.VISIBLE);

                            AdFishHelper.getInstance().trackImpression(adItem);

                            // A final copy is needed because the anonymous listener captures it,
                            // and adItem is reassigned above.
                            AdItem finalAdItem = adItem;
                            ivLectureIntroduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The view's context may not resolve to an Activity, so the
                                    // URL is opened only when one is found. The click is tracked
                                    // either way.
                                    Context context = UiUtil.getActivityFromView(view);
                                    if (context != null) {
                                        Route.instance().openUrl((Activity) context, finalAdItem.getClick_url());
                                    }
                                    AdFishHelper.getInstance().trackClick(finalAdItem);
                                }
                            });
                            // adMaterial cannot be null here, because url is set only from a
                            // non-null material and an empty url has already returned.
                            loadAllTypeImg(url, ivLectureIntroduce, adMaterial.getMaterial_type());
                        } else {
                            ivLectureIntroduce.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * For callers that already hold an AdItem. It tracks the impression only when the first
     * material has a non-empty URL, and it never changes visibility.
     */
    public static void loadAllTypeImg(AdItem adItem, LottieAnimationView lottieAd) {
        String url = "";
        AdMaterial adMaterial = adItem.getFirstMaterialNotNull();
        if (adMaterial != null) {
            url = adMaterial.getUrl();
        }
        if (TextUtils.isEmpty(url))
            return;
        AdFishHelper.getInstance().trackImpression(adItem);

        loadAllTypeImg(url, lottieAd, adMaterial.getMaterial_type());
    }


    public static void loadAllTypeImg(String url, LottieAnimationView lottieAd, int type) {
        // url must not be null, because isEmpty is called on it directly.
        if (url.isEmpty()) return;
        final Context context = lottieAd.getContext();
        // Example: type 3 loads the URL as a Lottie animation, type 4 as a GIF, and type 1 or any
        // other value as a still image.
        switch (type) {
            case 1:
                GlideUtils.loadImg(context, url, lottieAd);
                break;
            case 3:
                lottieAd.setAnimationFromUrl(url);
                break;
            case 4:
                GlideUtils.loadGif(context, url, lottieAd);
                break;
            default:
                GlideUtils.loadImg(context, url, lottieAd);
                break;
        }
    }


}
