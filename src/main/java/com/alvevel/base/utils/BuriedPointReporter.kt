package com.alvevel.base.utils

import cn.cydevex.util.JuniorHelper
import com.obvalia.data.EventReporter
import com.obvalia.data.Util as ThirdPartyAnalyticsKey
import com.obvalia.data.Util.getJsonString

/**
 * @description log收集器
 */

object BuriedPointReporter {

    //App首页_首页-头像点击
    fun clickAvatarButton() {
        // Each payload carries the display name under "third_party_analytics_name". The trailing
        // id string passed to the reporter is what identifies the page and element.
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_头像点击"
        )
        // The third argument is 2 for click events and 1 for exposure events throughout this file.
        // Copy that value to match the kind of event when adding a new method.
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A3370371_ele"
        )
    }

    //App首页_点击复习标签
    fun clickReviewButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_点击复习标签"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A3370361_ele"
        )
    }

    //App首页_排行榜点击
    fun clickRankButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_首页-排行榜-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A4720000_ele"
        )
    }

    //App首页_弹窗广告位点击
    fun clickDialogADButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_弹窗广告位点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A3370366_ele"
        )
    }

    //首页_个人介绍
    fun clickUserInfoButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_首页-个人介绍-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A4630051_ele"
        )
    }

    //首页_首页悬浮弹窗新
    fun clickFloatADButton(url: String?) {
        // Arguments go in key, value pairs. "Page_name" is always empty and "asdcamp_id" is always
        // 0 here; only the url changes between calls. url.toString() on a null url gives the text
        // "null", so the payload still carries a string and not a missing value.
        val jsonObject = getJsonString(
            "Page_name", "",
            "webviewurl", url.toString(),
            "asdcamp_id", 0,
            "third_party_analytics_name",
            "App首页_首页悬浮弹窗新"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A4270014_ele"
        )
    }

    //排行榜点击个人介绍
    fun clickRankActivityHead() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "排行榜_排行榜-个人介绍-点击"
        )
        // This is the head click on the ranking page. It shares the element prefix of the ranking
        // page, not the home page.
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4270179_page.2_Default_area.2_A4630057_ele"
        )
    }

    //阅读秀点击个人介绍
    fun clickReadingShowHead() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "阅读秀_阅读秀-个人介绍-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3550475_page.2_Default_area.2_A4630058_ele"
        )
    }

    //登录按钮点击
    fun clickLoginButton() {
    }

    //输入手机号
    fun clickInputPhoneNum() {
    }

    //获取验证码
    fun clickGetVerifyCode() {
    }

    //手机号报名点击
    fun clickGetCourse() {
        // The analytics name is long because it encodes the whole funnel path. Keep it exact,
        // since it is sent as the value of "third_party_analytics_name".
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "APP下载-安装-隐私授权（激活）-注册/登录-原生领课_APP下载-安装-隐私授权（激活）-输入手机号-获取短信验证码-输入短信验证码-注册/登录-原生领课"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4270200_page.2_Default_area.2_A4270205_ele"
        )
    }

    //同意隐私点击
    fun agreePrivacy() {
    }

    //加微信按钮点击
    fun clickAddWeChat() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "APP下载-安装-隐私授权（激活）-输入手机号-获取短信验证码-输入短信验证码-注册/登录-原生领课-加V页面_APP下载-安装-隐私授权（激活）-输入手机号-获取短信验证码-输入短信验证码-注册/登录-原生领课-加V"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630074_page.2_Default_area.2_A4270207_ele"
        )
    }

    //个人信息关注数点击
    fun clickUserInfoFollowCount() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-关注人数-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4630055_ele"
        )
    }

    //个人信息粉丝点击
    fun clickUserInfoFansCount() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-关注者人数-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4630056_ele"
        )
    }

    //个人信息添加好友点击
    fun clickUserInfoAddFriends() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-添加好友-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4630054_ele"
        )
    }

    //个人信息关注点击
    fun clickUserInfoFollow(followSource: String) {
        // The arguments alternate key, value. follow_source comes first and the analytics name is
        // the last pair.
        val jsonObject = getJsonString(
            "follow_source", followSource, "third_party_analytics_name",
            "个人介绍_个人介绍-关注-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720014_ele"
        )
    }

    //个人信息取消关注点击
    fun clickUserInfoUnFollow(followSource: String) {
        // This matches clickUserInfoFollow in structure. Only the event name and element id
        // separate follow from unfollow.
        val jsonObject = getJsonString(
            "follow_source", followSource,
            "third_party_analytics_name",
            "个人介绍_个人介绍-取消关注-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720015_ele"
        )
    }

    //个人信息举报点击
    fun clickUserInfoReport() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-举报-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720016_ele"
        )
    }

    //个人信息推荐好友删除按钮
    fun clickRemoveRecommendFriend() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-删除好友推荐-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720012_ele"
        )
    }

    //个人信息好友推荐点击更多按钮
    fun clickRecommendMoreFriend() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-好友推荐更多-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720013_ele"
        )
    }

    //个人信息学习时长模块点击
    fun clickLearnData() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-学习时长-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720010_ele"
        )
    }

    //概览点击
    fun clickOverView() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-概览-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4720011_ele"
        )
    }

    //用户ID复制点击
    fun copyUserID() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-uid-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4630059_ele"
        )
    }

    //个人介绍页面曝光
    fun showUserInfoActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "个人介绍_个人介绍-曝光"
        )
        // This uses 1 rather than 2 because it records a page exposure, not a click.
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4630052_page.2_Default_area.2_A4630053_ele"
        )
    }


    //磨耳朵ActivityPV
    fun showMrdActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵页面_磨耳朵页面曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3370351_page.2_Default_area.2_A3460345_ele"
        )
    }

    //成就勋章ActivityPV
    fun showMedalActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "成就勋章_成就勋章曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3370353_page.2_Default_area.2_A3550487_ele"
        )
    }

    //一键登录ActivityPV
    fun showOneKeyLoginActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "一键登录页面_一键登录页曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3370355_page.2_Default_area.2_A3550488_ele"
        )
    }

    //手机号登录ActivityPV
    fun showCodeLoginActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "手机号登录页_手机号登录页曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3370356_page.2_Default_area.2_A3550489_ele"
        )
    }

    //添加老师弹窗ActivityPV
    fun showAddTeacherView() {
        // "UID" and "add_teacher" are always sent as 0 and "Page_name" as empty, so every exposure
        // of this dialog carries identical values for these fields.
        val jsonObject = getJsonString(
            "Page_name", "",
            "UID", 0,
            "add_teacher", 0,
            "third_party_analytics_name",
            "添加老师_添加老师弹窗曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4180051_page.2_Default_area.2_A4270092_ele"
        )
    }

    //课程中心ActivityPV
    fun showCourseCenterActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课程中心_课程中心曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3460340_page.2_Default_area.2_A3550482_ele"
        )
    }

    //书籍搜索ActivityPV
    fun showSearchActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "书籍搜索_书籍搜索曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3550476_page.2_Default_area.2_A3550485_ele"
        )
    }

    //拍照搜书页面ActivityPV
    fun showBookCoverSearchActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "拍照搜书页面_拍照搜书页面曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3550477_page.2_Default_area.2_A3550486_ele"
        )
    }

    //阅读营入口首页曝光
    fun showMainPageActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_阅读营首页曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A3460347_ele"
        )
    }
    /**
     * This records the home page exposure with its own page id. showMainPageActivity uses a
     * different page id for its home page event, so the two are separate events.
     */
    fun showMainPage() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "APP首页_APP首页"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4720020_page.2_Default_area.2_A4270206_ele"
        )
    }

    //点击加入阅读营
    fun clickJoinReadingCamp() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课程中心_点击加入阅读营"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460340_page.2_Default_area.2_A3370385_ele"
        )
    }

    //点击课程中心绘本
    fun clickBookInCourseCenter() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课程中心_点击绘本"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460340_page.2_Default_area.2_A3370386_ele"
        )
    }

    //弹窗广告位曝光
    fun showDialogAD() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "App首页_首页弹窗广告位曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A3460375_ele"
        )
    }

    //首页悬浮弹窗曝光
    fun showFloatAD(url: String?) {
        // This builds the same payload as clickFloatADButton but with a different analytics name
        // and element id. A null url is sent as the text "null".
        val jsonObject = getJsonString(
            "Page_name", "",
            "webviewurl", url.toString(),
            "asdcamp_id", 0,
            "third_party_analytics_name",
            "App首页_首页悬浮弹窗"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A3550474_page.2_Default_area.2_A4180002_ele"
        )
    }

    //上课页面点击练一练
    fun clickExercise() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_点击练一练"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370375_ele"
        )
    }

    //上课页面点击跟读
    fun clickFollowRead() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_点击跟读"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370374_ele"
        )
    }

    //上课页面点击切换原音导读
    fun clickSwitchOriginOrGuide() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_切换原音导读"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370373_ele"
        )
    }

    //上课页面点击发布打卡
    fun clickPublishReadingShow() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_点击发布打卡"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370376_ele"
        )
    }

    //上课页面点击倍速
    fun clickRateButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_点击倍速"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370378_ele"
        )
    }

    //上课页面点击全屏
    fun clickFullScreen() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "上课页面_点击全屏"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A3460339_page.2_Default_area.2_A3370379_ele"
        )
    }

    //磨耳朵我的书单-点击播放音频
    fun clickBookListItem(lectureId: Long?) {
        // lectureId is nullable and passed through as it is. How a null value is written depends
        // on getJsonString.
        val jsonObject = getJsonString(
            "lecture_id", lectureId,
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的书单-点击播放音频"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630032_ele"
        )
    }

    //排行榜曝光
    fun showRankActivity() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "排行榜_排行榜-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4270179_page.2_Default_area.2_A4720001_ele"
        )
    }

    //点击排行榜规则按钮
    fun clickRankRule() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "排行榜_排行榜-规则-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4270179_page.2_Default_area.2_A4720002_ele"
        )

    }
    //磨耳朵我的书单-点击
    fun clickMrdBookListItem() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630027_ele"
        )
    }
    //磨耳朵播放器-点击播放暂停
    fun clickMrdPlayButton(lectureId: Long?) {
        val jsonObject = getJsonString(
            "lecture_id", lectureId,
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放器-点击播放暂停"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630045_ele"
        )
    }

    //磨耳朵我的课程-曝光
    fun showMrdMyCourseList(){
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的课程-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630039_ele"
        )
    }
    //磨耳朵我的课程-切换课程
    fun clickMyCourseSwitchCourse() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的课程-点击切换"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630040_ele"
        )
    }
    //磨耳朵我的课程-点击
    fun clickMrdMyCourseList() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的课程-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630038_ele"
        )
    }
    //磨耳朵我的书单-曝光
    fun showMrdBookListFragment() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的书单-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630028_ele"
        )
    }

    //磨耳朵我的书单-点击添加到
    fun clickBookListAddTo() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击添加到"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630037_ele"
        )
    }
    //磨耳朵我的书单-点击修改书单名称
    fun clickBookManageUpdateBookName() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击修改名称"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630036_ele"
        )
    }
    //磨耳朵我的书单-点击对书单顺序调整
    fun swapBookItem() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击调整书单顺序"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630035_ele"
        )
    }
    //磨耳朵我的书单-点击删除书单
    fun clickBookManageDeleteBook() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击删除书单"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630034_ele"
        )
    }
    //磨耳朵我的书单-点击添加
    fun clickCreateNewBook() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击添加"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630030_ele"
        )
    }
    //磨耳朵我的书单-点击播放全部
    fun clickBookListPlayButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-我的书单-点击播放全部"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630029_ele"
        )
    }
    //磨耳朵我的书单-点击管理
    fun clickManageBookList() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                "磨耳朵2.0_磨耳朵-我的书单-点击管理"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630031_ele"
        )
    }
    //磨耳朵-播放列表-曝光
    fun showMrdRecentPlayList() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放列表-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            1,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630022_ele"
        )
    }
    //磨耳朵-播放列表-清空
    fun clickDeletePlayListItem() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放列表-点击清空"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630025_ele"
        )
    }
    //磨耳朵-播放列表-点击调整顺序
    fun clickSwitchPlayListItem(lectureId: Long?) {
        // lectureId identifies which playlist item was moved.
        val jsonObject = getJsonString(
            "lecture_id", lectureId,
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放列表-点击调整顺序"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630026_ele"
        )
    }

    //磨耳朵-播放列表-点击
    fun clickMrdRecentPlayList() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
                    "磨耳朵2.0_磨耳朵-播放列表-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630021_ele"
        )
    }

    //磨耳朵-播放列表-点击播放
    fun clickPlayListItem(lectureId: Long?) {
        val jsonObject = getJsonString(
            "lecture_id", lectureId,
            "third_party_analytics_name",
                    "磨耳朵2.0_磨耳朵-播放列表-点击播放"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630023_ele"
        )
    }
    //磨耳朵-播放器-点击喜欢
    fun clickMrdLike() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放器-点击喜欢"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630041_ele"
        )
    }
    //磨耳朵-播放器-点击播放顺序
    fun clickSetMode(){
        // "play_order_type" is always sent as an empty string, so this event does not tell which
        // play order was chosen.
        val jsonObject = getJsonString(
            "play_order_type","",
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放器-点击播放顺序"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630042_ele"
        )
    }
    //磨耳朵-播放器-点击音速选择
    fun clickSetMrdPlaySpeed(){
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放器-点击倍速"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630044_ele"
        )
    }
    //磨耳朵-播放器-点击定时关闭
    fun clickCountTimeDown(){
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-播放器-点击定时关闭"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630043_ele"
        )
    }

    //点击课节某一个功能模块
    fun clickLectureFunction(type: Int) {
        // Maps a lecture module type code to the label sent as "lecture_module". The same codes
        // and labels appear in showLectureFunction, so a code added or renamed here must also
        // change there, or clicks and exposures of one module will carry different labels.
        val typeName = when (type) {
            2 -> {
                "听讲解"
            }
            5 -> {
                "练一练"
            }
            9 -> {
                "跟读"
            }
            17 -> {
                "唱一唱"
            }
            7 -> {
                "智能写作"
            }
            8 -> {
                "创意表达"
            }
            3 -> {
                "玩一玩"
            }
            10 -> {
                "听原音"
            }
            11 -> {
                "我的作品"
            }
            else -> {
                // Any code not listed gives null, and that makes the method send nothing at all.
                // An unknown module is dropped silently rather than reported with an empty or
                // default label.
                null
            }
        }
        // Only a mapped module type reaches the reporter. Each call therefore sends at most one
        // event, and sends none for an unmapped type.
        if (typeName != null) {
            // Unlike the other methods, this one calls getJsonString through
            // ThirdPartyAnalyticsKey. It is the same function the file imports directly.
            val jsonObject = ThirdPartyAnalyticsKey.getJsonString(
                "lecture_module", typeName,
                "third_party_analytics_name",
                "课堂_课堂-课节-模块-点击"
            )
            EventReporter.reportBuriedLog(
                JuniorHelper.getContext(), false, 2, jsonObject,
                "25.2_A4630117_page.2_Default_area.2_A4630120_ele"
            )
        }
    }

    //课节学习报告按钮点击
    fun clickLectureReportButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-学习报告-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 2, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810042_ele"
        )
    }

    //课节阅读秀按钮点击
    fun clickReadingShow() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-阅读秀-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 2, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810044_ele"
        )
    }

    //课节打卡分享按钮点击
    fun clickShareLecture() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-打卡分享-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 2, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810045_ele"
        )

    }

    //课节收藏按钮点击
    fun clickStoreLecture() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-收藏-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 2, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810047_ele"
        )
    }

    //课节星币按钮点击
    fun clickCoinButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-星币-点击"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 2, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810046_ele"
        )
    }

     //课节WPM按钮点击
     fun clickWpmButton() {
         val jsonObject = getJsonString(
             "third_party_analytics_name",
             "课堂_课堂-课节-WPM-点击"
         )
         EventReporter.reportBuriedLog(
             JuniorHelper.getContext(), false, 2, jsonObject,
             "25.2_A4630117_page.2_Default_area.2_A4810043_ele"
         )
     }

    //课节学习报告按钮曝光
    fun showLectureReportButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-学习报告-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 1, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810048_ele"
        )
    }

    /**
     * This is the exposure counterpart of clickWpmButton. It shares that method's page id but uses
     * a different element id.
     */
    fun showWpmButton() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-WPM-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 1, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4810049_ele"
        )
    }

    //磨耳朵点击插入播放列表
    fun clickAddSingleLecture(lectureId: Long?) {
        val jsonObject = getJsonString(
            "lecture_id", lectureId,
            "third_party_analytics_name",
            "磨耳朵2.0_磨耳朵-点击插入播放列表"
        )
        // The lectureId is attached so the inserted lecture can be identified. Everything else
        // follows the pattern of the other Mrd click events.
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(),
            false,
            2,
            jsonObject,
            "25.2_A4540017_page.2_Default_area.2_A4630033_ele"
        )
    }

    //课节曝光
    fun showLectureDetail() {
        val jsonObject = getJsonString(
            "third_party_analytics_name",
            "课堂_课堂-课节-曝光"
        )
        EventReporter.reportBuriedLog(
            JuniorHelper.getContext(), false, 1, jsonObject,
            "25.2_A4630117_page.2_Default_area.2_A4630118_ele"
        )
    }

    //课节功能模块曝光
    fun showLectureFunction(type: Int) {
        // This table must stay identical to the one in clickLectureFunction. The exposure and
        // click events for a module are told apart only by the event name and element id, not by
        // the label.
        val typeName = when (type) {
            2 -> {
                "听讲解"
            }
            5 -> {
                "练一练"
            }
            9 -> {
                "跟读"
            }
            17 -> {
                "唱一唱"
            }
            7 -> {
                "智能写作"
            }
            8 -> {
                "创意表达"
            }
            3 -> {
                "玩一玩"
            }
            10 -> {
                "听原音"
            }
            11 -> {
                "我的作品"
            }
            else -> {
                // Unknown type codes skip the exposure report entirely, the same way
                // clickLectureFunction skips its click.
                null
            }
        }
        // If nothing is mapped, nothing is sent, so no exposure row ever arrives without a module
        // label.
        if (typeName != null) {
            val jsonObject = ThirdPartyAnalyticsKey.getJsonString(
                "lecture_module", typeName,
                "third_party_analytics_name",
                "课堂_课堂-课节-模块-曝光"
            )
            EventReporter.reportBuriedLog(
                JuniorHelper.getContext(), false, 1, jsonObject,
                "25.2_A4630117_page.2_Default_area.2_A4630119_ele"
            )
        }
    }
}
