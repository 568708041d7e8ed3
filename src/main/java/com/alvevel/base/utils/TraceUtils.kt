/*
 * Sends fixed analytics events. Each method takes no arguments and makes exactly one
 * UMAnalyticsHelper.reportBuriedLog call. The call passes the context from AppUtil.getContext(),
 * false, an event kind, a payload from Util.getJsonString and a dotted identifier string. The
 * object holds no state, so no call here depends on another, and each call sends one new event.
 * Every payload carries a third_party_analytics_name label written as a screen name, an underscore
 * and an action, and some payloads add fixed keys before it. Events whose labels share a screen
 * prefix also share the page segment of the identifier.
 */
package com.alvevel.base.utils

import cn.cydevex.util.AppUtil

import com.obvalia.data.UMAnalyticsHelper
import com.obvalia.data.Util

// Report type passed to reportBuriedLog: 1 for an exposure (show), 2 for a click.
object TraceUtils {
    /**
     * Tracing this identifier: splitting it at the "_page", "_area" and "_ele" markers gives page
     * segment A3550474, area Default and element A3460347. Every other App首页 event below keeps
     * A3550474 and the Default area and swaps only the element segment, so the whole home screen
     * reports under one page.
     */
    fun showMainPageActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "App首页_阅读营首页曝光"),
            "25.2_A3550474_page.2_Default_area.2_A3460347_ele"
        )
    }

    /**
     * The page segment A3370355 appears nowhere else in this object. showCodeLoginActivity uses
     * its own page segment, A3370356, so the one-key login screen and the phone-number login
     * screen are reported as two separate pages.
     */
    fun showOneKeyLoginActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "一键登录页面_一键登录页曝光"),
            "25.2_A3370355_page.2_Default_area.2_A3550488_ele"
        )
    }

    /**
     * Page segment A3460339 is shared with the seven class-screen clicks from
     * clickSwitchOriginOrGuide through clickFollowRead, which carry the same 上课页面 label prefix.
     * Changing the page segment here alone would separate this exposure from those clicks.
     */
    fun showVideoClassActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "上课页面_上课页面曝光"),
            "25.2_A3460339_page.2_Default_area.2_A3550481_ele"
        )
    }

    /**
     * clickPublishReadingShowInHistory and clickReadingShowDetailInHistory reuse this page
     * segment, A3370352. clickAgreeInReadingShowHistory does not reuse it.
     */
    fun showReadingShowHistoryActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "个人打卡历史_个人打卡历史曝光"),
            "25.2_A3370352_page.2_Default_area.2_A3550484_ele"
        )
    }

    /**
     * This search-screen exposure uses page A3550476. The home-screen search tap
     * (clickSearchButton) is reported under the home page A3550474, not under this one.
     */
    fun showSearchActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "书籍搜索_书籍搜索曝光"),
            "25.2_A3550476_page.2_Default_area.2_A3550485_ele"
        )
    }

    /**
     * Like the search pair, the medal page has its own segment, A3370353. clickMedalButton, the
     * tap that leads here, is counted under the home page.
     */
    fun showMedalActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "成就勋章_成就勋章曝光"),
            "25.2_A3370353_page.2_Default_area.2_A3550487_ele"
        )
    }

    /**
     * The bookshelf page segment is A3460338. clickBookShelfButton instead reports under A3550474,
     * so the exposure and the tap cannot be joined by page segment.
     */
    fun showBookShelfActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "我的书架_书架页面曝光"),
            "25.2_A3460338_page.2_Default_area.2_A3460346_ele"
        )
    }

    fun showCodeLoginActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "手机号登录页_手机号登录页曝光"),
            "25.2_A3370356_page.2_Default_area.2_A3550489_ele"
        )
    }

    /**
     * The photo book-search screen has its own page segment, A3550477, separate from the text
     * search screen's A3550476, even though both labels concern book search.
     */
    fun showBookCoverSearchActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "拍照搜书页面_拍照搜书页面曝光"),
            "25.2_A3550477_page.2_Default_area.2_A3550486_ele"
        )
    }

    /**
     * This exposure and clickLikeInMrd share page A3370351 and the 磨耳朵页面 prefix. The 新版本磨耳朵 events
     * from showMrdBookListFragment onward use page A4180016 instead, so the older and newer
     * screens are kept apart in the identifiers.
     */
    fun showMrdActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "磨耳朵页面_磨耳朵页面曝光"),
            "25.2_A3370351_page.2_Default_area.2_A3460345_ele"
        )
    }

    /**
     * Page A3460340 is reused by clickJoinReadingCamp, clickStartLearning and
     * clickBookInCourseCenter.
     */
    fun showCourseCenterActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "课程中心_课程中心曝光"),
            "25.2_A3460340_page.2_Default_area.2_A3550482_ele"
        )
    }

    /**
     * Page A3550475 is reused by the three reading-show clicks:
     * checkReadingShowDetailInReadingShow, clickEditReadingShowInReadingShow and
     * clickAgreeInReadingShow.
     */
    fun showReadingShowActivity() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "阅读秀_阅读秀曝光"),
            "25.2_A3550475_page.2_Default_area.2_A3550483_ele"
        )
    }

    /**
     * This is the first click event. It is built exactly like the exposures except that the kind
     * is 2. Switching courses is recorded as a home-screen action, so the page stays A3550474.
     */
    fun clickSwitchCourseButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_切换课程"),
            "25.2_A3550474_page.2_Default_area.2_A3370360_ele"
        )
    }

    fun clickAvatarButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_头像点击"),
            "25.2_A3550474_page.2_Default_area.2_A3370371_ele"
        )
    }

    /**
     * This method and clickDialogADButton form an exposure/click pair for the home dialog ad. They
     * share the page segment and the label prefix but not the element segment: A3460375 here and
     * A3370366 for the click.
     */
    fun showDialogAD() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString("third_party_analytics_name", "App首页_首页弹窗广告位曝光"),
            "25.2_A3550474_page.2_Default_area.2_A3460375_ele"
        )
    }

    fun clickDialogADButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_弹窗广告位点击"),
            "25.2_A3550474_page.2_Default_area.2_A3370366_ele"
        )
    }

    /**
     * getJsonString receives eight arguments, which read as four name/value pairs: Page_name "",
     * webviewurl "", asdcamp_id 0 and the label. The values are literals in the call and the
     * method has no parameters, so every float-ad exposure sends an identical payload.
     */
    fun showFloatAD() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString(
                "Page_name",
                "",
                "webviewurl",
                "",
                "asdcamp_id",
                0,
                "third_party_analytics_name",
                "App首页_首页悬浮弹窗"
            ),
            "25.2_A3550474_page.2_Default_area.2_A4180002_ele"
        )
    }

    /**
     * This click sends the same three extra keys and literal values as showFloatAD. It differs in
     * two ways: its label ends with 新, and its element segment is A4270014 instead of A4180002.
     */
    fun clickFloatADButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "webviewurl",
                "",
                "asdcamp_id",
                0,
                "third_party_analytics_name",
                "App首页_首页悬浮弹窗新"
            ),
            "25.2_A3550474_page.2_Default_area.2_A4270014_ele"
        )
    }

    /**
     * This method reports the label for top-right ad slot 2 with element A3460374.
     * clickTopADRightButton reports slot 1 with A3460373. The body alone decides which slot is
     * counted, so swapping the two call sites swaps the counts.
     */
    fun clickTopADLeftButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击右上角广告位2"),
            "25.2_A3550474_page.2_Default_area.2_A3460374_ele"
        )
    }

    fun clickTopADRightButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击右上角广告位1"),
            "25.2_A3550474_page.2_Default_area.2_A3460373_ele"
        )
    }

    /**
     * The home-screen taps from here through clickInviteNewCustomerButton sit under page A3550474,
     * not under the page of the screen they open. Each tap is told apart only by its element
     * segment and label.
     */
    fun clickBookShelfButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击书架"),
            "25.2_A3550474_page.2_Default_area.2_A3370364_ele"
        )
    }

    fun clickMedalButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击勋章"),
            "25.2_A3550474_page.2_Default_area.2_A3370372_ele"
        )
    }

    fun clickReviewButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击复习标签"),
            "25.2_A3550474_page.2_Default_area.2_A3370361_ele"
        )
    }

    fun clickLearnReadingShowButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击学习打卡"),
            "25.2_A3550474_page.2_Default_area.2_A3370362_ele"
        )
    }

    /**
     * The element segment A512723 is passed as written, like every other identifier here. Nothing
     * in this object builds or checks the identifier's format.
     */
    fun clickSearchButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击搜索按钮"),
            "25.2_A3550474_page.2_Default_area.2_A512723_ele"
        )
    }

    fun clickMrdButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_点击磨耳朵"),
            "25.2_A3550474_page.2_Default_area.2_A3370363_ele"
        )
    }

    fun clickInviteNewCustomerButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "App首页_邀请有礼点击"),
            "25.2_A3550474_page.2_Default_area.2_A3370370_ele"
        )
    }

    /**
     * All class-screen clicks from here through clickFollowRead keep page A3460339 and change only
     * the label action and the element segment.
     */
    fun clickSwitchOriginOrGuide() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_切换原音导读"),
            "25.2_A3460339_page.2_Default_area.2_A3370373_ele"
        )
    }

    fun clickRateButton() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击倍速"),
            "25.2_A3460339_page.2_Default_area.2_A3370378_ele"
        )
    }

    fun clickFullScreen() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击全屏"),
            "25.2_A3460339_page.2_Default_area.2_A3370379_ele"
        )
    }

    fun clickPublishReadingShow() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击发布打卡"),
            "25.2_A3460339_page.2_Default_area.2_A3370376_ele"
        )
    }

    fun clickLike() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击喜欢"),
            "25.2_A3460339_page.2_Default_area.2_A3370377_ele"
        )
    }

    fun clickExercise() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击练一练"),
            "25.2_A3460339_page.2_Default_area.2_A3370375_ele"
        )
    }

    fun clickFollowRead() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "上课页面_点击跟读"),
            "25.2_A3460339_page.2_Default_area.2_A3370374_ele"
        )
    }

    /**
     * Both personal history clicks reuse page A3370352 from showReadingShowHistoryActivity. The
     * publish tap has element A3370381 and the detail tap has A3370382.
     */
    fun clickPublishReadingShowInHistory() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "个人打卡历史_打卡历史页点击发布"),
            "25.2_A3370352_page.2_Default_area.2_A3370381_ele"
        )
    }

    fun clickReadingShowDetailInHistory() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "个人打卡历史_查看打卡详情"),
            "25.2_A3370352_page.2_Default_area.2_A3370382_ele"
        )
    }

    /**
     * The label prefix names the check-in detail screen, and the page segment A3460372 is used by
     * no other method here. So this like is reported under that detail page, whatever the method
     * name suggests.
     */
    fun clickAgreeInReadingShowHistory() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "打卡详情页面_点赞"),
            "25.2_A3460372_page.2_Default_area.2_A3370383_ele"
        )
    }

    /**
     * This click uses the older Mrd page, A3370351, and the older label prefix, not the 新版本磨耳朵
     * page used further down.
     */
    fun clickLikeInMrd() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "磨耳朵页面_点击切换喜欢列表"),
            "25.2_A3370351_page.2_Default_area.2_A3370380_ele"
        )
    }

    /**
     * The three course-center clicks differ only in label action and element segment: A3370385,
     * A3370384 and A3370386.
     */
    fun clickJoinReadingCamp() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "课程中心_点击加入阅读营"),
            "25.2_A3460340_page.2_Default_area.2_A3370385_ele"
        )
    }

    fun clickStartLearning() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "课程中心_点击开始学习"),
            "25.2_A3460340_page.2_Default_area.2_A3370384_ele"
        )
    }

    fun clickBookInCourseCenter() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "课程中心_点击绘本"),
            "25.2_A3460340_page.2_Default_area.2_A3370386_ele"
        )
    }

    /**
     * Kind 2 marks this as a click even though the method name starts with check. It is reported
     * under the reading-show page A3550475.
     */
    fun checkReadingShowDetailInReadingShow() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "阅读秀_阅读秀页面查看打卡详情"),
            "25.2_A3550475_page.2_Default_area.2_A3370388_ele"
        )
    }

    fun clickEditReadingShowInReadingShow() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "阅读秀_阅读秀页面点击发布"),
            "25.2_A3550475_page.2_Default_area.2_A3370387_ele"
        )
    }

    fun clickAgreeInReadingShow() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString("third_party_analytics_name", "阅读秀_阅读秀页面点赞"),
            "25.2_A3550475_page.2_Default_area.2_A3370389_ele"
        )
    }

    /**
     * The payload holds four pairs: Page_name "", UID 0, my_book 0 and the label. In every
     * four-pair method from here to the end, the third key changes per method while its value and
     * UID stay the literal 0.
     */
    fun showMrdBookListFragment() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "my_book",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵我的书单曝光"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4270030_ele"
        )
    }

    /**
     * This is the click counterpart of showMrdBookListFragment. It has the same my_book key, while
     * the element segment moves from A4270030 to A4270031.
     */
    fun clickMrdBookListItem() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "my_book",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵我的书单点击"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4270031_ele"
        )
    }

    /**
     * The full-width comma in this label sits inside the string literal. It remains part of one
     * label value and does not act as a separator between arguments.
     */
    fun clickAddBookListItem() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "add_book",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵我的书单，添加书单"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4180029_ele"
        )

    }

    /**
     * This is the exposure half of the my_course pair. Its element is A4360033, and the click
     * below uses A4360032.
     */
    fun showMrdMyCourseList() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "my_course",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵我的课程曝光"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4360033_ele"
        )
    }

    /**
     * This click uses the same my_course key as showMrdMyCourseList, so only kind 2 and the
     * element segment set the two apart.
     */
    fun clickMrdMyCourseList() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "my_course",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵我的课程点击"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4360032_ele"
        )
    }

    /**
     * The recently_played exposure uses element A4360030, and its click counterpart uses A4360031.
     */
    fun showMrdRecentPlayList() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "recently_played",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵最近播放列表曝光"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4360030_ele"
        )
    }

    /**
     * Apart from kind 2, the label action and the element segment, this payload is identical to
     * showMrdRecentPlayList.
     */
    fun clickMrdRecentPlayList() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "recently_played",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵最近播放列表点击"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4360031_ele"
        )
    }

    /**
     * Despite its name, this method changes no setting: its whole body is one kind-2 report. The
     * payload's third key, chinese, and element A4180021 identify the Chinese-course choice.
     */
    fun setChinaLanguageType() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "chinese",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵设置-中文课程"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4180021_ele"
        )
    }

    /**
     * Keys are passed exactly as written, so this payload uses English with a capital E while its
     * siblings use chinese and all_content in lower case.
     */
    fun setEnglishLanguageType() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "English",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵设置-英文课程"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4180022_ele"
        )
    }

    /**
     * The all-courses choice uses key all_content and element A4180020. Of the three language
     * events, it has the lowest element segment.
     */
    fun setAllLanguageType() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "all_content",
                0,
                "third_party_analytics_name",
                "新版本磨耳朵_磨耳朵设置-全部课程"
            ),
            "25.2_A4180016_page.2_Default_area.2_A4180020_ele"
        )
    }

    /**
     * The add-teacher dialog has its own page, A4180051. Its exposure and click share the
     * add_teacher key.
     */
    fun showAddTeacherView() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            1,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "add_teacher",
                0,
                "third_party_analytics_name",
                "添加老师_添加老师弹窗曝光"
            ),
            "25.2_A4180051_page.2_Default_area.2_A4270092_ele"
        )
    }

    /**
     * This is the click half of the add-teacher pair. Its element is A4270091, while the exposure
     * above uses A4270092.
     */
    fun clickAddTeacher() {
        UMAnalyticsHelper.reportBuriedLog(
            AppUtil.getContext(),
            false,
            2,
            Util.getJsonString(
                "Page_name",
                "",
                "UID",
                0,
                "add_teacher",
                0,
                "third_party_analytics_name",
                "添加老师_添加老师弹窗点击"
            ),
            "25.2_A4180051_page.2_Default_area.2_A4270091_ele"
        )
    }
}
