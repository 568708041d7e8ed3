/*
 * Controls the four large ad tiles on the home screen and the small "new" label beside each. The
 * constructor keeps tiles and labels in two parallel arrays, so index i of adViews and adNewLabels
 * belong to the same tile. updateData fills tiles and stores each AdItem as the tile's tag, then
 * updateNewState decides each label from preference values. A tap reads the tag back, reports and
 * tracks the click and opens the url; the two camp routes also mark their label as seen.
 */
package com.alvevel.yueduying.ui.home.ctr;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cydevex.ad.AdFishHelper;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.HomeAdSafeVerHelper;
import com.alvevel.yueduying.utils.CampAdHelper;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.Util;
import com.obvalia.router.Route;

import java.util.List;

public class HomeBigAdCtr implements View.OnClickListener {
    private ImageView ivRecomendNew;
    private ImageView ivChallengeNew;
    private ImageView ivLiveNew;
    private ImageView ivShareNew;

    private RoundLottieView imgRecomend;
    private RoundLottieView imgChallenge;
    private RoundLottieView imgLive;
    private RoundLottieView imgShare;

    private Activity activity;

    /**
     * Twelve hours in milliseconds: 60*60*1000*12 = 43,200,000, which fits in int arithmetic
     * before it is widened to long.
     */
    private static long HOUR_12 = 60 * 60 * 1000 * 12;

    public HomeBigAdCtr(Activity activity) {
        this.activity = activity;
        imgRecomend = activity.findViewById(R.id.imgRecomend);
        imgShare = activity.findViewById(R.id.imgShare);
        imgChallenge = activity.findViewById(R.id.imgChallenge);
        imgLive = activity.findViewById(R.id.imgLive);

        ivChallengeNew = activity.findViewById(R.id.ivChallengeNew);
        ivRecomendNew = activity.findViewById(R.id.ivRecomendNew);
        ivLiveNew = activity.findViewById(R.id.ivLiveNew);
        ivShareNew = activity.findViewById(R.id.ivShareNew);
        // The tile order must match adNewLabels below, because a label is found by the same index
        // as its tile.
        adViews = new RoundLottieView[]{imgRecomend, imgShare, imgChallenge, imgLive};
        adNewLabels = new ImageView[]{ivRecomendNew, ivShareNew, ivChallengeNew, ivLiveNew};
        imgRecomend.setOnClickListener(this);
        imgChallenge.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgLive.setOnClickListener(this);

    }

    private RoundLottieView[] adViews;
    private ImageView[] adNewLabels;

    public void updateData(List<AdItem> listAd) {
        // A null list counts as empty: no tile is loaded, but the label pass below still runs on
        // tiles that are already visible.
        int adCount = listAd != null ? listAd.size() : 0;
        RoundLottieView[] views = getAdViews();
        // In production each ad maps to a fixed slot by ad id; ads with other ids get a null view
        // and are skipped.
        if (ServerHelper.isProductEnv()) {
            for (int i = 0; i < adCount; i++) {
                AdItem adItem = listAd.get(i);
                // Unsafe ads are dropped before any tile is chosen. If two ads share an id, the
                // later one overwrites the earlier on the same tile.
                if (HomeAdSafeVerHelper.isSafe(adItem.getClick_url())) {
                    RoundLottieView view = null;
                    if (adItem.getAd_id() == 1305025) {
                        view = imgShare;
                    }
                    if (adItem.getAd_id() == 1170291) {
                        view = imgRecomend;
                    }
                    if (adItem.getAd_id() == 1170290) {
                        view = imgLive;
                    }
                    if (adItem.getAd_id() == 1305024) {
                        view = imgChallenge;
                    }
                    if (view != null) {
                        initAdView(adItem, view);
                    }
                }
            }
        } else {
            // 每条广告占用一个位置，不安全的广告位置留空
            for (int adIndex = 0, nAdNewLabels = 0; adIndex < adCount && nAdNewLabels < views.length; nAdNewLabels++, adIndex++) {
                AdItem adItem = listAd.get(adIndex);
                if (HomeAdSafeVerHelper.isSafe(adItem.getClick_url())) {
                    initAdView(adItem, views[nAdNewLabels]);
                }
            }
        }
        updateNewState();
    }


    /**
     * The tag set here is what updateNewState and onClick read back. A tile becomes visible once
     * it gets an ad, and nothing in this class hides it again.
     */
    private void initAdView(AdItem adItem, RoundLottieView view) {
        CampAdHelper.loadAllTypeImg(adItem, view);
        view.setTag(adItem);
        view.setVisibility(View.VISIBLE);
    }

    public void updateNewState() {
        for (int i = 0; i < adViews.length; i++) {
            // Relies on each visible tile carrying an AdItem tag from initAdView. Urls under the
            // two camp prefixes get the timed label logic, and any other url hides the label.
            if (adViews[i].getVisibility() == View.VISIBLE) {
                AdItem mAdItem = (AdItem) adViews[i].getTag();
                String strUrl = mAdItem.getClick_url();
                if (strUrl.startsWith("/camp/challenge_ad")) {
                    saveData(i, mAdItem, "challenge_ad");
                } else if (strUrl.startsWith("/camp/recommend_ad")) {
                    saveData(i, mAdItem, "recommend_ad");
                } else {
                    adNewLabels[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Keeps two preferences per camp key: <key>_time stores the last seen desc, and <key>_show,
     * when true, keeps the label hidden. With no stored desc, the current desc is stored, the flag
     * is set and the label is hidden. With the same desc, the stored flag decides. With a changed
     * desc, the new one is stored and this call goes on to the 12-hour check.
     */
    private void saveData(int adIndex, AdItem adItem, String strCampKey) {
        String strNewShowKey = strCampKey + "_show";
        String strCampBtnKey = strCampKey + "_time";
        boolean isShowCamp = false;
        String strTimeKey = PreferencesUtils.getString(strCampBtnKey);
        String strDesc = adItem.getDesc();
        if (TextUtils.isEmpty(strTimeKey)) {
            PreferencesUtils.putString(strCampBtnKey, strDesc);
            isShowCamp = true;
            PreferencesUtils.putBoolean(strNewShowKey, true);
        } else {
            if (TextUtils.equals(strTimeKey, strDesc)) {
                isShowCamp = PreferencesUtils.getBoolean(strNewShowKey);
            } else {
                PreferencesUtils.putString(strCampBtnKey, adItem.getDesc());
            }

        }
        // Unless already dismissed, the label shows only within 12 hours of the time carried in
        // desc. For a desc "x|T", a check at T plus 2 hours shows it. A check at T plus 13 hours
        // sets the flag and hides it.
        if (!isShowCamp) {
            long nCurrent = System.currentTimeMillis();
            long delta = nCurrent - obtainTime(adItem.getDesc());
            if (delta > HOUR_12) {
                PreferencesUtils.putBoolean(strNewShowKey, true);
                adNewLabels[adIndex].setVisibility(View.INVISIBLE);
            } else {
                adNewLabels[adIndex].setVisibility(View.VISIBLE);
            }
        } else {
            adNewLabels[adIndex].setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Returns the text after the first '|' as epoch milliseconds, to be compared with
     * currentTimeMillis. With no '|' it returns 0, so any current time counts as more than 12
     * hours later. Text after '|' that is not a plain long makes Long.parseLong throw.
     */
    private long obtainTime(String strDesc) {
        int nCt = strDesc.indexOf("|");
        if (nCt < 0) {
            return 0;
        }
        String strT = strDesc.substring(nCt + 1);
        return Long.parseLong(strT);
    }

    @Override
    public void onClick(final View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                if (v.getTag() != null && v.getTag() instanceof AdItem) {
                    AdItem adItem = (AdItem) v.getTag();
                    String route = adItem.getClick_url();
                    // Reporting comes before navigation. The camp routes then set the same
                    // <key>_show flags that saveData reads, so their label stays hidden on later
                    // passes while the desc is unchanged.
                    reportClick(adItem);
                    Route.instance().openUrl(activity, route);
                    AdFishHelper.getInstance().trackClick(adItem);
                    if (route.startsWith("/camp/challenge_ad")) {
                        PreferencesUtils.putBoolean("challenge_ad_show", true);
                        hideNewLabel(v);
                    } else if (route.startsWith("/camp/recommend_ad")) {
                        PreferencesUtils.putBoolean("recommend_ad_show", true);
                        hideNewLabel(v);
                    }

                }
            }
        });
    }

    // 隐藏跳转的提示小标签
    private void hideNewLabel(View v) {
        // Finds the tile's index by identity and hides the matching label. A view that is not in
        // adViews changes nothing.
        for (int i = 0; i < adViews.length; i++) {
            if (v == adViews[i]) {
                adNewLabels[i].setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * 获取首页盖到小广告的View
     */
    public RoundLottieView[] getAdViews() {
        return adViews;
    }

    /**
     * Picks at most one analytics event: first the two camp routes by url prefix, then fixed words
     * in desc. An ad that matches none of these sends nothing. Any exception here is printed and
     * swallowed, and onClick then goes on to open the url.
     */
    private void reportClick(AdItem adItem) {
        try {
            String routeClick = adItem.getClick_url();
            String strDesc = adItem.getDesc();
            if (routeClick.startsWith("/camp/challenge_ad")){
                UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                        Util.getJsonString(
                                "Page_name", "",
                                "webviewurl", "",
                                "UID", 0,
                                "asdcamp_id", 0,
                                "third_party_analytics_name", "App首页_首页广告位3"
                        ), "25.2_A3550474_page.2_Default_area.2_A3640033_ele");
            }else if (routeClick.startsWith("/camp/recommend_ad")){
                UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                        Util.getJsonString(
                                "Page_name", "",
                                "webviewurl", "",
                                "UID", 0,
                                "asdcamp_id", 0,
                                "third_party_analytics_name", "App首页_首页广告位1"
                        ), "25.2_A3550474_page.2_Default_area.2_A3640031_ele");
            }else if (strDesc.contains("直播")){
                UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                        Util.getJsonString(
                                "Page_name", "",
                                "webviewurl", "",
                                "UID", 0,
                                "asdcamp_id", 0,
                                "third_party_analytics_name", "App首页_首页广告位2"
                        ), "25.2_A3550474_page.2_Default_area.2_A3640032_ele");
            }else if (strDesc.contains("分享")){
                UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                        Util.getJsonString(
                                "Page_name", "",
                                "webviewurl", "",
                                "UID", 0,
                                "asdcamp_id", 0,
                                "third_party_analytics_name", "App首页_首页广告位4"
                        ), "25.2_A3550474_page.2_Default_area.2_A3640034_ele");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
