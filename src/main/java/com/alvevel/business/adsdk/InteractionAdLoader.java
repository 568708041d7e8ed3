/*
 * Contract for loading an ad from an AdRequest; the nested listener receives an AdResultProvider
 * when the ad loads, or an ADError on failure.
 */
package com.alvevel.business.adsdk;

/**
 * 广告加载方式接口
 */
public interface InteractionAdLoader {
    /**
     * 加载广告，并给出加载状态回调
     * @param request
     * @param interactionAdListener
     */
    void loadInteractionAd(AdRequest request, InteractionAdListener interactionAdListener);

    interface InteractionAdListener {
        /**
         *
         * @param result 加载的广告结果
         */
        void onInteractionAdLoad(final AdResultProvider result);

        void onError(final ADError error);
    }
}
