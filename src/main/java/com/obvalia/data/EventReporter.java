/*
 * Reports analytics events through two paths. The reportEvent-style methods send an event id to
 * MobclickAgent, and for tagged calls a "tag" attribute plus optional extra attributes; whenever a
 * nonempty tag is carried, they also send the call to EventTracker and log it under um_report. The
 * reportCustomBuried, reportEventBuried and reportBuriedLog methods wrap a BuriedEvent and a list
 * of SpmInfo entries and pass them to TkLog, marked as a manual point unless the caller gives an
 * auto-track code. The share helpers map a SocialType to fixed click or success tags. State shared
 * across calls is a lazily built ToastQueue, a persisted toast flag and a reused scratch attribute
 * map.
 */
package com.obvalia.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.obvalia.data.buried.BuriedAutoTrack;
import com.obvalia.data.buried.BuriedEvent;
import com.obvalia.data.buried.BuriedEventType;
import com.obvalia.data.buried.ClickEvent;
import com.obvalia.data.buried.EventTypeHolder;
import com.obvalia.data.buried.LaunchEvent;
import com.obvalia.data.buried.LeaveEvent;
import com.obvalia.data.buried.ScrollEvent;
import com.obvalia.data.buried.ShareEvent;
import com.obvalia.data.buried.ShowEvent;
import com.obvalia.log.ErrorReport;
import com.obvalia.log.TkLog;
import com.obvalia.utils.AppPreferences;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;
import com.obvalia.log.model.SpmInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟事件上报
 */

public class EventReporter {
    /**
     * Log tag for the Log.i lines written by the tagged reporters: reportEvent,
     * reportEventWithIndex and the two ad reporters.
     */
    private static final String kTag = "um_report";
    /**
     * Created lazily by addFilter or setShowToastOnReport, whichever runs first, and then shared
     * by both. Nothing in this class sets it back to null, so filters added before the first
     * toggle land in the same queue that the toggle later clears.
     */
    private static ToastQueue toastEventHelper;
    /**
     * Read once, when the class is first initialized, from the value stored by
     * setShowToastOnReport, and that call also updates this field. Reading TAG_SHOW_TAOST_ON_EVENT
     * here works even though it is declared further down, because a static final String set to a
     * literal is a compile-time constant that the compiler inlines.
     */
    private static boolean showToastOnReport = getShowToastOnReport();
    /**
     * Scratch attribute map reused by reportEvent(Context, String, String),
     * reportEventWithIndex(Context, String, String, ErrorReport) and reportEventValue. Each of
     * them clears it before filling it, so after a call it holds only that call's "tag" entry, or
     * nothing after reportEventValue. Its contents are replaced on the next such call.
     */
    private static final HashMap<String, String> sMap = new HashMap<>();

    /**
     * Event ids. Whatever string reaches the id parameter of the reportEvent methods is what
     * MobclickAgent and EventTracker receive as the event id, while the tag becomes the value of
     * the "tag" attribute. A report is therefore identified by the pair of id and tag.
     */
    public static final String kEventSplash = "Splash_Event";
    public static final String kEventPictureBook = "Main_Page";
    public static final String kEventCourse = "PalFish_Kids";
    public static final String kEventAchievement = "My_Collection";
    public static final String kEventMy = "Me_Page";
    public static final String kEventSetting = "Set_Page";
    public static final String kEventProductDetail = "Detail_Page";
    public static final String kEventLogin = "Login_Page";
    public static final String kEventDiscoverPage = "Discover_Page";
    public static final String kEventPreview = "PreviewPage";
    public static final String kEventVIPPage = "VIP_Page";
    public static final String kEventPerusal = "Intensive_Reading";
    public static final String kEventPlaylist = "Ears_Playlist";
    public static final String kEventReadUserDetail = "Profile_Page";
    public static final String kEventPictureBookList = "Piclist_Page";
    public static final String kEventNewPicListPage = "NewPiclist_Page";
    public static final String kEventNewMomentsPage = "Moments_Page";
    public static final String kEventNewMainPage = "NewMain_Page";
    public static final String kEventVisitor = "Visitor_Version";
    public static final String kEventCheckHomework = "Check_Page";
    public static final String kEventPk = "PK_events";
    public static final String kEventClass = "Class_Event";
    public static final String kEventMessageTab = "Msg_List";
    public static final String kEventMessageChat = "Msg_Chat";
    public static final String kEventCheckIn = "Clock_Act";
    public static final String kEventClassDiscover = "Class_Hot";
    public static final String kEventArPhoto = "AR_Photo";
    public static final String kEventExplainList = "Sign_Explain";
    public static final String kEventEarsDuring = "Ears_During";
    public static final String kEventStudentRankingList = "ranking_list_student";
    public static final String kEventTeacherRankingList = "ranking_list_teacher";
    public static final String kEventTeacherProfile = "teacher_profile";
    public static final String kEventRecommendPodcastTable = "podcast_recommend";
    public static final String kEventPodcastCommentServicer = "podcast_comment_servicer";
    public static final String kEventPodcastCommentCustomer = "podcast_comment_customer";
    public static final String kEventServiceNotify = "servicer_online";
    public static final String kEventStudentNotify = "favourite";
    public static final String kEventGroupCustomer = "group_customer";
    public static final String kEventGroupServicer = "group_servicer";
    public static final String kEventShare = "Share_Event";
    public static final String kEventShellPacket = "Shell_Packet";
    public static final String kEventShellPopup = "Shell_Popup";
    public static final String kEventPictureBookDetail = "Picbook_Page";
    public static final String kEventPictureBookRead = "Book_Record";
    public static final String kEventPictureBookListen = "Book_Read";
    public static final String kEventPictureBookExplain = "Learn_Pic";
    public static final String kEventVipTopic = "VIP_Album";
    public static final String kEventRejectedExecutionException = "RejectedExecutionException";
    public static final String kEventSpotlightPalfish = "Spotlight_Palfish";
    public static final String kEventVipBook = "VIP_Pic";
    public static final String kOrderList = "order_list";

    public static final String kEventQQLogin = "点击QQ登陆";
    public static final String kEventWXLogin = "点击微信登陆";


    /**
     * The kTag constants from here on hold attribute values. Several share the same text (the
     * page-enter phrase appears under many names), so two such constants can only be told apart in
     * the data when they are reported under different event ids.
     */
    public static final String kTagHomeSearch = "点击搜索";
    public static final String kTagClickLogin = "首页点击登陆";
    public static final String kTagClickRegister = "首页点击注册";
    public static final String kTagClickTrial = "首页点击试用一下";

    public static final String kTagAchievementCount = "点击贝壳";
    public static final String KTagAchievementClickShellRank = "排行榜按钮点击";

    public static final String kTagMyClickShare = "推荐给好友点击";
    public static final String kTagMyClickWX = "关注伴鱼少儿点击";
    public static final String kTagMyClickMyProduct = "我的作品点击";
    public static final String kTagMyClickMyFollowings = "我的关注点击";
    public static final String kTagMyClickMyFollowers = "我的粉丝点击";
    public static final String kTagMyClickAudioScore = "语音打分点击";
    public static final String kTagMyClickSettings = "设置按钮点击";
    public static final String kTagMyClickGeneralQuestion = "常见问题点击";
    public static final String kTagMyClickFeedBack = "用户反馈点击";
    public static final String kTagMyClickPhotos = "相册按钮点击";

    public static final String kTagCourseClick = "点击按钮";

    public static final String kTAgMyClickMyCollection = "我的收藏点击";
    public static final String kTagLandingClickProduct = "优秀作品点击";
    public static final String kTagDiscoverPageClickItem = "页面广告点击";

    /**
     * One constant per level from LEVEL0 to LEVEL6, with kTagPictureBookLevelAll naming the whole
     * range. A further level needs its own constant, since nothing here builds these tags from a
     * number.
     */
    public static final String kTagPictureBookLevel0 = "点击LEVEL0";
    public static final String kTagPictureBookLevel1 = "点击LEVEL1";
    public static final String kTagPictureBookLevel2 = "点击LEVEL2";
    public static final String kTagPictureBookLevel3 = "点击LEVEL3";
    public static final String kTagPictureBookLevel4 = "点击LEVEL4";
    public static final String kTagPictureBookLevel5 = "点击LEVEL5";
    public static final String kTagPictureBookLevel6 = "点击LEVEL6";
    public static final String kTagPictureBookLevelAll = "点击LEVEL0-6";
    public static final String kTagPictureBookCount = "点击贝壳";
    public static final String kTagPictureBookAlbumClick = "听绘本其他专辑点击";
    public static final String kTagPictureBookAchievement = "点击成就奖杯";
    public static final String kTagPictureBookAvatar = "点击头像";
    public static final String kTagPictureBookMessage = "点击消息";
    public static final String kTagPictureBookRule = "如何获取贝壳点击";
    public static final String kTagPictureBookShare = "绘本详情页点击分享";
    public static final String kTagPictureBookShareSuc = "绘本详情页分享成功";
    public static final String kTagPictureBookProductShare = "作品详情页点击分享";
    public static final String kTagPictureBookProductShareSuc = "作品详情页分享成功";
    public static final String kTagPictureBookProductPalfishShareSuc = "作品详情页分享成功-站内";
    public static final String kTagVipBookCoverClick = "点击绘本封面";

    public static final String kTagMessageCreateGroupSuccess = "创建群成功";
    public static final String kTagMessageClickCreateGroup = "点击创建群";
    public static final String kTagMessageClickSearchGroup = "点击搜索群";
    public static final String kTagMessageTopSuccess = "置顶成功";
    public static final String kTagMessageClickClass = "点击右上角-班级按钮";
    public static final String kTagMessageLongClickAvatarAt = "长按头像";
    public static final String kTagMessageLongClickMessageAt = "长按消息后@某人";
    /**
     * The backslash escapes put literal ASCII double quotes around the plus sign inside the value.
     * Neighbouring constants use full-width quotes, which need no escaping.
     */
    public static final String kTagMessageClickMore = "点击\"+\"号";
    public static final String kTagMessageAt = "成功@某人";
    public static final String kTagMessageClickAddToNote = "点击“添加到笔记”";
    public static final String kTagMessageClickTranslate = "点击翻译";
    public static final String kTagMessageClickPalfishOfficial = "点击官方账号-伴鱼绘本君";
    public static final String kTagMessageClickPodcastComment = "点击【播客评论】";
    public static final String kTagMessageClickSearch = "点击搜索";
    public static final String kTagMessageClickSearchResult = "点击搜索结果";
    public static final String kTagMessageClickTransfer = "点击“转账”";
    public static final String kTagMessageTransferSuccess = "转账成功";
    public static final String kTagMessageClickComment = "点击消息提醒";
    public static final String kTagMessageCopy = "复制消息";

    public static final String kTagVisitorHomeAvatar = "主页点击头像";
    public static final String kTagVisitorHomeAchievement = "主页点击成就";
    public static final String kTagVisitorHomeCount = "主页点击贝壳";
    public static final String kTagVisitorHomeMsg = "主页点击消息";
    public static final String kTagVisitorAchievementCommodity = "成就页点击兑换";
    public static final String kTagVisitorAchievementAnimal = "成就页点击海洋宝贝";
    public static final String kTagVisitorDetailPictureBook = "绘本详情页点击他人作品";
    public static final String kTagVisitorDetailListen = "绘本详情页点击听绘本";
    public static final String kTagVisitorDetailRecord = "绘本详情页点击录绘本";
    public static final String kTagVisitorDetailPraise = "绘本详情页点赞";
    public static final String kTagVisitorListListen = "绘本列表页点击听绘本";
    public static final String kTagVisitorListRecord = "绘本列表页点击录绘本";
    public static final String kTagVisitorUserPraise = "用户详情页点赞";
    public static final String kTagVisitorUserFollow = "用户详情页点关注";
    public static final String kTagVisitorUserChat = "用户详情页点私信";
    public static final String kTagVisitorEnterRegister = "进入注册页面";
    public static final String kTagVisitorRegisterSuc = "注册成功";

    public static final String kTagVipClick = "VIP点击";
    public static final String kTagVipConfirmPay = "确认支付299";
    public static final String kTagVipClickUpgrade = "专辑页立即升级支付点击";
    public static final String kTagVipPaySucc = "VIP支付成功";
    public static final String kTagVipPageEnter = "页面进入";
    public static final String kTagVipLogoClick = "vip的logo点击";
    public static final String kTagVipUnlock = "开通VIP解锁讲解";
    public static final String kTagClickVipByVip = "购买VIP后的用户页面进入";

    public static final String kTagPhoneInvite = "邀请老师";
    public static final String kTagPhoneLater = "下次再说";
    public static final String kTagHomeGuideAction = "新用户引导点L0点击";
    public static final String kTagHomeGuideASkip = "新用户引导点击跳过";
    public static final String kTagLevelGuideAction = "新用户引导点录音";
    public static final String kTagLevelGuideSkip = "新用户引导录音跳过";
    public static final String kTagDailyTaskShow = "打卡引导弹框出现";
    public static final String kTagDailyTaskClick = "打卡引导弹框立即参加点击";
    public static final String kTagDailyRewardAlertOut = "签到弹框弹出";
    public static final String kTagDailyRewardGetSucc = "签到成功";
    public static final String kTagHomeSearchUserClick = "搜索结果-点击用户";
    public static final String kTagHomeSearchBookClick = "搜索结果-点击绘本";
    public static final String kTagServenRankClick = "7日榜点击";
    public static final String kTagTotalRankClick = "总榜点击";
    public static final String kTagTopPayClick = "特惠支付按钮点击";
    public static final String kTagUserFans = "点击粉丝";
    public static final String kTagUserFollow = "点击关注的人";
    public static final String kTagUserPictureBook = "点击绘本作品";
    public static final String kTagUserAchievement = "点击成就";
    public static final String kTagUserSetting = "点击设置";
    public static final String kTagUserPraise = "点赞";
    public static final String kTagUserClickNavMore = "点击...";
    public static final String kTagUserClickUnblock = "点击取消拉黑";
    public static final String kTagUserClickBlock = "点击拉黑";
    public static final String kTagUserClickReportUser = "点击举报按钮";
    public static final String kTagUserReportUserSuccess = "举报成功";
    public static final String kTagUserClickSetAlias = "点击设置备注";
    public static final String kTagUserChat = "点击聊天";
    public static final String kTagUserLike = "点击关注TA";
    public static final String kTagUserClickMore = "点击更多";
    public static final String kTagUserMyPageEnter = "页面进入（自己的）";
    public static final String kTagUserMyPraise = "赞点击（自己的）";
    public static final String kTagUserMyFollow = "关注的人点击（自己的）";
    public static final String kTagUserMyFans = "粉丝点击（自己的）";
    public static final String kTagUserLevelClick = "等级标签点击";
    public static final String kTagUserDelete = "删除作品（自己的）";

    public static final String kTagUserMeReadReportClick = "我的阅读报告点击";
    public static final String kTagUserMePKMistakeClick = "我的错题本点击";

    public static final String kTagLoginClickRegister = "注册点击";
    public static final String kTagLoginTeacher = "点击老师登陆";
    public static final String kTagLoginTeacherSuc = "老师登陆成功";
    public static final String kTagLoginStudent = "学生登陆点击";

    public static final String kTagLoginStudentSuc = "学生登陆成功";
    public static final String kTagShare = "点击分享";
    public static final String kTagShareToPalfishFriend = "分享给伴鱼好友";
    public static final String kTagShareToOthers = "分享给外部渠道";
    public static final String kTagShareSucc = "分享成功";

    public static final String kTagVipPromptPayDlgShow = "VIP购买失败弹框出现";
    public static final String kTagVIPPromptPayDlgConfirm = "VIP购买失败弹框参加返学费点击";
    public static final String kTagVipPromptPayDlgCancel = "VIP购买失败弹框含泪放弃点击";

    /**
     * A String.format pattern, not a finished tag. The %d slot takes a number, so
     * String.format(kTagPkClick, 3) gives level3Pk点击. Sent without formatting, the literal %d
     * would become part of the tag.
     */
    public static final String kTagPkClick = "level%dPk点击";
    public static final String kTagPkTotal = "PK竞技场点击";

    public static final String kTagShareAfterRecordSuccess = "录制完成分享成功";
    public static final String kTagShareUnlockClose = "分享弹框关闭点击";
    public static final String kTagShareUnlockSucc = "分享解锁成功";
    public static final String kTagShareAfterPay = "购买后分享点击";
    public static final String kTagShareUnlock = "分享解锁点击";


    public static final String kTagClickAr = "ar拍照点击";

    public static final String kTagRecommendListen = "推荐读书";
    public static final String kTagRecommendRecord = "推荐读书";

    public static final String kTagTurnPageManu = "切换成手动翻页";
    public static final String kTagTurnPageAuto = "切换成自动动翻页";
    public static final String kTagPlayTranslation = "英音美音播放点击";
    public static final String kTagNextPage = "向后翻页";
    public static final String kTagPrePage = "向前翻页";
    public static final String kTagPause = "点击暂停声音";
    public static final String kTagPlay = "点击播放声音";
    public static final String kTagReadExitUnPublish = "未发布退出";

    public static final String kTagReadPageShare = "录完直接去分享";
    public static final String kTagReadPagePalfishShareSuc = "录完直接分享成功-站内";
    public static final String kTagReadPageShareSuc = "录完直接分享成功";

    public static final String kTagListenPageShare = "听完直接分享";
    public static final String kTagListenPagePalfishShareSuc = "听完直接分享成功-站内";
    public static final String kTagListenPageShareSuc = "听完直接分享成功";

    public static final String kTagListenExitUnfinish = "未听完退出";
    public static final String kTagListenExitfinish = "全部听完退出";

    public static final String kTagRecordRepeat = "点击重录";
    public static final String kTagRecordAutoStop = "自动停止";

    public static final String kTagPlaylistEnter = "进入播放列表页面";
    public static final String kTagPlaylistClickCover = "点击进入绘本详情页";
    public static final String kTagPlaylistClickItem = "点击绘本横条";
    public static final String kTagPlaylistSwitchMode = "切换播放模式";
    public static final String kTagPlaylistPause = "暂停播放按钮点击";
    public static final String kTagPlaylistPlay = "开始播放按钮点击";
    public static final String kTagPlaylistDelete = "确定删除绘本";

    public static final String kTagOrderListSeekTo = "拖动录音";
    public static final String kTagOrderListMediaPlay = "点击录音播放";

    public static final String kTagPhoneNumberConfirm = "确定";
    public static final String kTagPhoneNumNextStep = "手机号下一步";

    public static final String kTagGoToOneKeyLogin = "跳转一键登录页”";
    public static final String kTagShowPrivacy = "隐私政策弹框显示”";
    public static final String kTagAgreePrivacy = "同意隐私政策”";
    public static final String kTagDengyPrivacy = "拒绝隐私政策”";
    public static final String kTagGoToMain = "跳转首页”";
    public static final String kTagGoToCodeLogin = "跳转验证码登录页”";

    public static final String kTagPerusalUnlock = "家长解锁次数";
    public static final String kFreshClickHomeCheckIn = "新用户海精灵点击";
    public static final String kClickHomeCheckIn = "海精灵点击";
    public static final String kClickHomeMoments = "成长圈点击";
    public static final String kClickHomeDiscovery = "发现点击";
    public static final String kClickHomeSearch = "搜索点击";
    public static final String kClickHomeEnglishEars = "磨耳朵点击";
    public static final String kClickHomePicturebook = "绘本馆点击";
    public static final String kClickHomeSong = "童谣点击";
    public static final String kClickUserGrowup = "查看成长圈动态";
    public static final String kClickPostGrowup = "立即发成长圈动态点击";

    public static final String kClickSendShellPacket = "发送贝壳红包点击";
    public static final String kSendShellPacket = "发送贝壳红包";
    public static final String kSendShellPacketSucc = "发送贝壳红包成功";
    public static final String kOpenShellPacket = "开红包点击";
    public static final String kOpenShellPacketSucc = "发红包成功";
    public static final String kQrLoginSucc = "扫码登录成功";


    public static final String kTagChangeToAutoPlayOrigin = "切换到自动播放原声";
    public static final String kTagChangeToManuPlayOrigin = "切换到手动播放原声";

    /**
     * A String.format pattern with one %s slot. The formatted text follows the leading phrase, so
     * the result depends on the string the caller supplies.
     */
    public static final String kTagIntensiveNodeFinishPage = "完成%s";
    public static final String kTagEnterPictureBookPage="听绘本页面进入";

    public static final String KTagSendVipClickBubble = "赠送的VIP终身打分气泡点击";

    public static final String kTagStartRecordAfterGuide = "有引导后点击开始录音";

    public static final String kTagStopRecordAfterGuide = "有引导后点击停止录音";

    public static final String kTagTeacherProfileDragAudioProgress = "上课录音拖动";

    public static final String kTagCouponToUser = "弹框优惠券使用点击";
    public static final String kTagCouponClose = "弹框优惠券关闭";
    public static final String kTagCouponIconClick = "优惠券icon点击";

    public static final String kTagLandingClickQQLogin = "启动页qq登陆点击";
    public static final String kTagLandingClickWXLogin = "启动页微信登陆点击";
    public static final String kTagSubmitContestWorksSuccess = "成功提交参赛作品";
    public static final String kTagExchangeSucc = "VIP兑换成功";

    public static final String kTagTeacherRankingListClickShare = "分享按钮点击";

    public static final String kTagVipUpgradeDlgShow = "付费升级弹框出现";
    public static final String kTagVipUpgradeDlgClick = "付费升级弹框支付按钮点击";

    public static final String kTagProductItemPlayClick = "播放按钮点击";

    public static final String kTagReadPublish = "发布按钮点击";
    public static final String kTagPublishAfterShareSuccess = "录制完成分享并发布成功";

    public static final String kTagPublishShareCircle = "录完分享朋友圈";
    public static final String kTagPublishShareFriends = "录完分享微信好友";

    public static final String kTagShareSinaAfterRecordSuccess = "录制完成分享微博成功";

    public static final String kTagCancelInviter = "取消邀请关系";
    public static final String kTagConfirmInviter = "确认邀请关系";

    public static final String kTagShowVipExpiredDlg = "会员卡已经过期弹框出现";
    public static final String kTagShowVipToBeExpireDlg = "会员卡即将过期弹框出现";
    public static final String kTagClickVIpToBeExpireDlg = "会员卡即将过期弹框点击";
    public static final String kTagClickVipExpiredDlg = "会员卡已经过期弹框点击";

    public static final String kTagAchievementRule = "如何获取贝壳点击";

    public static final String kTagClickServicerOnlineNotify = "老师上线通知点击";
    public static final String kTagServicerOnlineNotify = "老师上线通知展示";

    public static final String kTagEnterExplainList = "听讲解页面进入";
    public static final String kTagEnterSongsPage = "听英文歌页面进入";

    public static final String kTagClickPk = "PK点击";

    public static final String kTagListenerAgain = "点击再听一次";

    public static final String kTagClickExchangePrompt = "引导兑换弹框马上点击";
    public static final String kTagGoToExchangePage = "查看我的成就";
    public static final String kTagContinuousSignClick = "连续打卡点击";

    public static final String kTagNoticeBannerShow = "提醒消息条出现";
    public static final String kTagClickHomeNotice = "提醒消息点击";

    public static final String kTagSplashShowAnim = "开屏动画开始";
    public static final String kTagSplashFinishAnim = "开屏动画结束";

    public static final String kTagJoinClassClick = "加入班级点击";

    public static final String kTagClickInputClassCode = "输入班级邀请码点击";
    public static final String kTagClickSearchVerifyClass = "搜索公里学校老师班级点击";

    public static final String kTagStudentSetFavouriteOnMeNotify = "学生关注通知展示";
    public static final String kTagClickServicerPodcastNotify = "播客推送点击";
    public static final String kTagServicerPodcastNotify = "播客推送展示";


    public static final String kTagRecordClickCourse = "录绘本尾页-点击广告位";
    public static final String kTagListenClickCourse = "听绘本尾页-点击广告位";


    public static final String kTagSPEnterSP = "我也要上高手秀点击";
    public static final String kTagSPEnterFromCard = "进入页面-从后台卡片";
    public static final String kTagSPEnterFromBanner = "进入页面-从大图";
    public static final String kTagSPEnter = "页面进入";
    public static final String kTagSPSelectProduct = "选我的作品报名";
    public static final String kTagSPConfirmEnter = "确定报名点击";
    public static final String kTagSPShareProduct = "分享我的作品成功";
    public static final String kTagSPClickCover = "点击作品大图";
    public static final String kTagSPClickAvatar = "点击头像";
    public static final String kTagSPClickInstruction = "点击右上说明";

    public static final String kTagPlayerEnter = "播放页面进入";

    public static final String kTagIntensiveFinishPage = "进入学习完成页";

    public static final String kTagClickDiscountCommodity = "特价成就点击";
    public static final String kTagExchangeDiscountCommodity = "特价成就兑换成功";

    public static final String kTagInviteStudentClick = "不满20人弹框的邀请同学点击";
    public static final String kTagAssignHomeworkClick = "满20人送红花弹框的马上布置作业点击";

    /**
     * Registers an event with the shared ToastQueue and creates the queue on first use. Filters
     * added here last only until the next setShowToastOnReport call, which clears them whichever
     * way the flag is set.
     */
    public static void addFilter(String event) {
        if (toastEventHelper == null) {
            toastEventHelper = new ToastQueue();
        }

        toastEventHelper.addFilter(event);
    }

    /**
     * Builds the readable text of a report. A null or empty map gives the tag alone; otherwise the
     * result is the tag followed by one "key : value" line per entry. The same text is passed to
     * the two-argument overload and returned, so callers can append it to their um_report log
     * line. For example, tag T with map {a=1} returns T, a newline, then "a : 1".
     */
    private static String tryToastEvent(String event, String tag, Map<String, String> map) {
        if (map == null || map.size() == 0) {
            tryToastEvent(event, tag);
            return tag;
        }
        else {
            // The builder starts with the tag, so the first line of the text is always the tag and
            // each attribute follows on its own line.
            StringBuilder text = new StringBuilder();
            text.append(tag);
            for (Map.Entry<String, String> entry: map.entrySet()) {
                // Lines follow the map's iteration order, which for a HashMap is not the insertion
                // order. Two reports with the same entries can therefore list them in different
                // orders.
                text.append("\n" + entry.getKey() + " : " + entry.getValue());
            }

            tryToastEvent(event, text.toString());
            return text.toString();
        }
    }

    private static void tryToastEvent(final String event, String tag) {
    }

    /**
     * Reads the toast flag from the common preferences and falls back to false when no value was
     * ever stored. The static initializer uses it to seed showToastOnReport, and outside callers
     * get the stored value rather than the cached field.
     */
    public static boolean getShowToastOnReport() {
        // A new AppPreferences is built around ContextHolder2's context on each call. No wrapper
        // is kept between reads.
        AppPreferences appPreferences = new AppPreferences(ContextHolder2.getContext());
        return appPreferences.getCommonPreferences().getBoolean(TAG_SHOW_TAOST_ON_EVENT, false);
    }

    /**
     * Preference key shared by the read in getShowToastOnReport and the write in
     * setShowToastOnReport. Renaming it would leave earlier stored choices under the old key, so
     * reads would fall back to false.
     */
    private static final String TAG_SHOW_TAOST_ON_EVENT = "show_toast_on_report";
    /**
     * Updates the cached flag, drops the queue's filters and then stores the flag. The queue is
     * created here if addFilter has not run yet, so clearFilter always has an object to act on.
     */
    public static void setShowToastOnReport(boolean show) {
        showToastOnReport = show;

        if (toastEventHelper == null) {
            toastEventHelper = new ToastQueue();
        }

        // Every filter added through addFilter is removed, so filters must be added again after
        // each toggle.
        toastEventHelper.clearFilter();

        // The flag is written under the same key getShowToastOnReport reads, so a later read,
        // including the static initializer on the next class load, returns the new choice.
        AppPreferences appPreferences = new AppPreferences(ContextHolder2.getContext());
        appPreferences.getCommonPreferences().edit().putBoolean(TAG_SHOW_TAOST_ON_EVENT,
                showToastOnReport).apply();
    }

    /**
     * Shortcut that takes the context from ContextHolder2. The three-argument overload returns
     * without reporting if that context is null.
     */
    public static void reportEvent(String eventId, String tagId) {
        reportEvent(ContextHolder2.getContext(), eventId, tagId);
    }

    /**
     * Wraps a buried-point id in a new SpmInfo and sets only its spm.
     */
    public static SpmInfo getSpmInfo(String buriedPointId) {
        SpmInfo spmInfo = new SpmInfo();
        spmInfo.setSpm(buriedPointId);
        return spmInfo;
    }

    /**
     * Does the same wrapping but returns a one-element array, which is the shape
     * TkLog.reportCustomBuried takes for its spm list. Several methods below use it to turn a
     * single id into that list. A null id still gives a one-element array whose entry received
     * setSpm(null).
     */
    public static SpmInfo[] getSpmListInfo(String buriedPointId) {
        SpmInfo[] spmInfos = new SpmInfo[1];
        spmInfos[0] = new SpmInfo();
        spmInfos[0].setSpm(buriedPointId);
        return spmInfos;
    }

    /**
     * Passes the type code and data string to TkLog unchanged. No event object, page source or spm
     * list is built on this path.
     */
    public static void reportBuriedForBirdge(int type, String data) {
        TkLog.reportBuriedForBirdge(type, data);
    }

    /**
     * Builds a BuriedEvent from a numeric type code and reports it on the manual-point path. Show
     * and click events also record the page: the activity's local class name when the context
     * leads to an activity and an empty string otherwise, plus a source id taken from the current
     * time in whole seconds. The buried point id becomes the only spm entry.
     */
    public static void reportBuriedLog(Context context, boolean isDelay, int eventType,
                                       String reportInfo, String buriedPointId) {
        Activity activity;
        String pageSource;
        // The assignment inside the condition runs only when context is non-null, because &&
        // short-circuits, so a null context never reaches Util.getActivityFromContext.
        if (context != null && (activity = Util.getActivityFromContext(context)) != null) {
            // getLocalClassName returns the class name relative to the application package, so the
            // page source is the short form rather than the fully qualified name.
            pageSource = activity.getLocalClassName();
        } else {
            // An empty page source is sent both when there is no context and when no activity can
            // be found behind it. Receivers cannot tell these two cases apart.
            pageSource = "";
        }
        // 按事件类型构造埋点事件
        BuriedEvent buriedEvent;
        // 1 builds a show event, 2 a click event, 3 launch, 4 share, 5 scroll and 7 leave. Any
        // other code, including 6, becomes an EventTypeHolder of the kind with that code (CLICK
        // for a code that no kind has).
        switch (eventType) {
            // Show and click events fill the same three fields: page type NATIVE, the
            // seconds-based source id and the page source worked out above.
            case 1: {
                ShowEvent showEvent = new ShowEvent();
                buriedEvent = showEvent;
                showEvent.setPageType("NATIVE");
                // The long division runs before the cast, so milliseconds are truncated to whole
                // seconds and Math.round returns that same count: 123456789 ms gives 123456. Show
                // or click events built within the same second therefore get the same source id.
                showEvent.setPageSourceID(Math.round((double) (System.currentTimeMillis() / 1000L)));
                showEvent.setPageSource(pageSource);
                break;
            }
            case 2: {
                ClickEvent clickEvent = new ClickEvent();
                buriedEvent = clickEvent;
                clickEvent.setPageType("NATIVE");
                clickEvent.setPageSourceID(Math.round((double) (System.currentTimeMillis() / 1000L)));
                clickEvent.setPageSource(pageSource);
                break;
            }
            // Launch, share, scroll and leave events are created without any page fields, so
            // pageSource is computed but not used for these codes.
            case 3:
                buriedEvent = new LaunchEvent();
                break;
            case 4:
                buriedEvent = new ShareEvent();
                break;
            case 5:
                buriedEvent = new ScrollEvent();
                break;
            case 7:
                buriedEvent = new LeaveEvent();
                break;
            default: {
                EventTypeHolder typeHolder = new EventTypeHolder();
                buriedEvent = typeHolder;
                typeHolder.setEventType(eventType);
                break;
            }
        }
        // With a BuriedEvent, a String and an SpmInfo[] as arguments, this call resolves to the
        // overload that marks the report as MANUALPOINT. isDelay is passed through unchanged.
        reportCustomBuried(isDelay, buriedEvent, reportInfo, getSpmListInfo(buriedPointId));
    }

    /**
     * Kept for old callers. It forwards with a null spm list, so the report carries no
     * buried-point id.
     */
    @Deprecated
    public static void reportCustomBuried(boolean isDelay, BuriedEventType clickType,
                                          String reportInfo) {
        reportCustomBuried(isDelay, clickType, reportInfo, null);
    }

    /**
     * Reports by event kind instead of by event object. A ClickEvent, ShowEvent or LaunchEvent is
     * created for those three kinds and its toString() text is sent as the event body. Any other
     * kind sends an empty body, but its code is still sent, because the code comes from the kind
     * and not from the object. The point is marked MANUALPOINT.
     */
    public static void reportCustomBuried(boolean isDelay, BuriedEventType clickType,
                                          String reportInfo, SpmInfo[] spmList) {
        Logger.d("report custom buried log isdelayed: " + isDelay);
        BuriedEvent buriedEvent = null;
        if (clickType == BuriedEventType.CLICK) {
            buriedEvent = new ClickEvent();
        } else if (clickType == BuriedEventType.SHOW) {
            buriedEvent = new ShowEvent();
        } else if (clickType == BuriedEventType.LAUNCH) {
            buriedEvent = new LaunchEvent();
        }
        // The body argument falls back to an empty string, so TkLog never receives a null body
        // from this overload.
        TkLog.reportCustomBuried(isDelay, clickType.getCode(),
                BuriedAutoTrack.MANUALPOINT.getCode(), reportInfo,
                buriedEvent == null ? "" : buriedEvent.toString(), spmList);
    }

    /**
     * Kept for old callers. The type code comes from the event itself and the spm list is null.
     */
    @Deprecated
    public static void reportCustomBuried(boolean isDelay, BuriedEvent event,
                                          String reportInfo) {
        TkLog.reportCustomBuried(isDelay, event.getEventType().getCode(),
                BuriedAutoTrack.MANUALPOINT.getCode(), reportInfo, event.toString(), null);
    }

    /**
     * Turns one buried-point id into a one-element spm list and delegates to the four-argument
     * manual-point overload. The debug line is therefore logged twice, once here and once inside
     * that overload.
     */
    public static void reportCustomBuried(boolean isDelay, String buriedPointId,
                                          BuriedEvent event, String reportInfo) {
        Logger.d("report custom buried log isdelayed: " + isDelay);
        reportCustomBuried(isDelay, event, reportInfo, getSpmListInfo(buriedPointId));
    }

    /**
     * This is the only reportCustomBuried overload that lets the caller choose the auto-track code
     * instead of BuriedAutoTrack.MANUALPOINT. Everything else, including the toString() body,
     * matches the manual version.
     */
    public static void reportCustomBuried(boolean isDelay, BuriedEvent event, int autoTrackType,
                                          String reportInfo, SpmInfo[] spmList) {
        Logger.d("report custom buried log isdelayed: " + isDelay);
        TkLog.reportCustomBuried(isDelay, event.getEventType().getCode(), autoTrackType,
                reportInfo, event.toString(), spmList);
    }

    /**
     * Core manual-point report. It sends the event's type code, the MANUALPOINT code, the caller's
     * report info, the event's toString() text and the spm list to TkLog in that order. There is
     * no null guard here as there is in reportEventBuried, so callers must pass a built event.
     */
    public static void reportCustomBuried(boolean isDelay,
                                          BuriedEvent event, String reportInfo, SpmInfo[] spmList) {
        Logger.d("report custom buried log isdelayed: " + isDelay);
        TkLog.reportCustomBuried(isDelay, event.getEventType().getCode(),
                BuriedAutoTrack.MANUALPOINT.getCode(), reportInfo, event.toString(), spmList);
    }

    /**
     * The string named reportInfo here becomes the single spm entry, not the report info. The
     * report info sent to TkLog is null, and the call goes through the overload that skips null
     * events.
     */
    public static void reportEventBuried(boolean isDelay, String reportInfo, BuriedEvent event) {
        reportEventBuried(isDelay, event, getSpmListInfo(reportInfo));
    }

    /**
     * A null event is logged at debug level and dropped before any TkLog call. Otherwise the event
     * is sent as a manual point with null report info, so everything to be reported must be in the
     * event's toString() text or the spm list.
     */
    public static void reportEventBuried(boolean isDelay, BuriedEvent event, SpmInfo[] spmList) {
        if (event == null) {
            Logger.d("report event is null");
            return;
        }
        TkLog.reportCustomBuried(isDelay, event.getEventType().getCode(),
                BuriedAutoTrack.MANUALPOINT.getCode(), null, event.toString(), spmList);
    }

    /**
     * Same as the previous overload, except that the caller supplies the auto-track code. The
     * null-event guard and the null report info are unchanged.
     */
    public static void reportEventBuried(boolean isDelay, BuriedEvent event, int autoTrackType,
                                         SpmInfo[] spmList) {
        if (event == null) {
            Logger.d("report event is null");
            return;
        }
        TkLog.reportCustomBuried(isDelay, event.getEventType().getCode(),
                autoTrackType, null, event.toString(), spmList);
    }

    /**
     * Reports an event with extra attributes. The values are turned into strings first. With a
     * non-null context and a nonempty tag, the event goes to MobclickAgent with a "tag" attribute
     * plus the converted entries, and to EventTracker with the tag and the converted map. For
     * example, id E, tag T and map {n=3} send {tag=T, n=3} and log E--T, a newline, then "n : 3".
     */
    public static void reportEvent(Context context, String id, String tag, Map<String, ?> map) {
        // A fresh map is built on every call, so the caller's map, whatever its value type, is
        // never changed or handed on.
        Map<String, String> filteredMap = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String,?> stringEntry: map.entrySet()) {
                // toString() turns each value into text, so an Integer 3 becomes "3". This is why
                // the method can accept Map<String, ?> while the reporters below take Map<String,
                // String>.
                filteredMap.put(stringEntry.getKey(), stringEntry.getValue().toString());
            }
        }

        // The copy above runs before this check, so a null context still pays for the conversion
        // but reports nothing.
        if (context == null) {
            return;
        }

        // TextUtils.isEmpty is true for null as well as for an empty string. In that case only the
        // id is sent, without attributes. The log line and the EventTracker call are skipped, and
        // the map is dropped.
        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), id);
            return;
        }
        // tryToastEvent runs inside the log expression and returns the tag plus one line per
        // attribute, so the log shows every converted entry.
        Log.i(kTag, id + "--" + tryToastEvent(id, tag, filteredMap));
        int mapsize = filteredMap.size();
        // Sized for the "tag" entry plus the copied entries.
        Map<String, String> valueMap = new HashMap<>(1 + mapsize);
        valueMap.put("tag", tag);
        if (mapsize > 0) {
            // putAll runs after the tag has been stored, so a map entry whose key is "tag"
            // replaces the tag value that MobclickAgent receives. EventTracker still gets the
            // original tag argument.
            valueMap.putAll(filteredMap);
        }

        MobclickAgent.onEvent(context.getApplicationContext(), id, valueMap);
        // EventTracker receives the tag and the attributes separately, so it sees the copied map
        // without the added "tag" entry.
        EventTracker.onEvent(id, tag, filteredMap);
    }

    /**
     * Single-tag report. It uses the same context and empty-tag guards as the map overload, but
     * the attribute map is the shared sMap holding only the tag, and EventTracker gets the
     * two-argument call.
     */
    public static void reportEvent(Context context, String id, String tag) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), id);
            return;
        }
        // Only the id and the tag appear in this log line, because there are no attributes to
        // list.
        Log.i(kTag, id + "--" + tag);
        tryToastEvent(id, tag);
        // Clearing first removes whatever an earlier call left in the shared map, so exactly one
        // entry, the tag, is sent.
        sMap.clear();
        sMap.put("tag", tag);
        MobclickAgent.onEvent(context.getApplicationContext(), id, sMap);
        EventTracker.onEvent(id, tag);
    }

    /**
     * Works like reportEvent(Context, String, String), but the ErrorReport is passed to
     * EventTracker along with the id and tag. MobclickAgent never sees it, and with an empty tag
     * it is dropped together with EventTracker's call.
     */
    public static void reportEventWithIndex(
            Context context, String id, String tag, ErrorReport index) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), id);
            return;
        }
        Log.i(kTag, id + "--" + tag);
        tryToastEvent(id, tag);
        // The same shared map is reused here, so its single "tag" entry is rebuilt for this call.
        sMap.clear();
        sMap.put("tag", tag);
        MobclickAgent.onEvent(context.getApplicationContext(), id, sMap);
        EventTracker.onEvent(id, tag, index);
    }

    /**
     * Map variant with an ErrorReport. Unlike reportEvent(Context, String, String, Map), the map
     * is already typed String to String and is used as given, with no copy and no conversion. A
     * null map is treated as empty for MobclickAgent.
     */
    public static void reportEventWithIndex(
            Context context, String id, String tag, Map<String, String> map, ErrorReport index) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), id);
            return;
        }
        // tryToastEvent checks for a null map before touching it, so this line is reached with a
        // null map without any special case.
        Log.i(kTag, id + "--" + tryToastEvent(id, tag, map));
        // A null map gives a size of 0, so putAll below is skipped when no map was given and only
        // the tag is sent.
        int mapsize = map != null ? map.size() : 0;
        Map<String, String> valueMap = new HashMap<>(1 + mapsize);
        valueMap.put("tag", tag);
        if (mapsize > 0) {
            valueMap.putAll(map);
        }
        MobclickAgent.onEvent(context.getApplicationContext(), id, valueMap);
        // EventTracker gets the caller's map object itself, which may be null, together with the
        // ErrorReport.
        EventTracker.onEvent(id, tag, map, index);
    }

    /**
     * Sends a numeric value with an event through onEventValue. There is no tag and no attribute,
     * because the shared sMap is cleared and passed empty. No log line is written and EventTracker
     * is not called.
     */
    public static void reportEventValue(Context context, String id, int value) {
        sMap.clear();
        MobclickAgent.onEventValue(context.getApplicationContext(), id, sMap, value);
    }

    /**
     * Context-free shortcut that takes ContextHolder2's context. If that context is null, the
     * four-argument overload returns without reporting.
     */
    public static void reportEventWithIndex(
            String id, String tag, ErrorReport index) {
        reportEventWithIndex(ContextHolder2.getContext(), id, tag, index);
    }

    /**
     * Reports an ad click under the fixed id ad_click with the fixed tag tag_ad_click. There is no
     * empty-tag branch because the tag is never empty. Map entries are added after the tag, and a
     * null map sends the tag alone.
     */
    public static void reportADClickEvent(
            Context context, Map<String, String> map) {
        if (context == null) {
            return;
        }
        String id = EVENT_ID_AD_CLICK;
        Log.i(kTag, id + "--" + tryToastEvent(id, "tag_ad_click", map));
        int mapsize = map != null ? map.size() : 0;
        Map<String, String> valueMap = new HashMap<>(1 + mapsize);
        valueMap.put("tag", "tag_ad_click");
        if (mapsize > 0) {
            valueMap.putAll(map);
        }
        MobclickAgent.onEvent(context.getApplicationContext(), id, valueMap);
        // EventTracker is called with the constant id and the caller's map as given, which may be
        // null.
        EventTracker.onEvent(EVENT_ID_AD_CLICK, "tag_ad_click", map);
    }

    /**
     * Exposure version of reportADClickEvent. The steps are the same, using id ad_expo and tag
     * tag_ad_expo.
     */
    public static void reportADExpoEvent(
            Context context, Map<String, String> map) {
        if (context == null) {
            return;
        }
        String id = EVENT_ID_AD_EXPO;
        Log.i(kTag, id + "--" + tryToastEvent(id, "tag_ad_expo", map));
        int mapsize = map != null ? map.size() : 0;
        Map<String, String> valueMap = new HashMap<>(1 + mapsize);
        valueMap.put("tag", "tag_ad_expo");
        if (mapsize > 0) {
            valueMap.putAll(map);
        }
        MobclickAgent.onEvent(context.getApplicationContext(), id, valueMap);
        EventTracker.onEvent(EVENT_ID_AD_EXPO, "tag_ad_expo", map);
    }

    /**
     * Fixed ids for the two ad reporters. They are private, so code outside this class can send
     * these ids through those two methods, or by passing the same literal to reportEvent.
     */
    private static final String EVENT_ID_AD_CLICK = "ad_click";
    private static final String EVENT_ID_AD_EXPO = "ad_expo";


    public static final String kTagGroupProfileFromHot = "群详情进入_热门群推荐";
    public static final String kTagGroupProfileFromSearch = "群详情进入_搜索结果";

    public static final String kTagSignUnlockClick = "签到解锁点击";

    public static final String kTagStartGroupSearch = "点击搜索按钮";
    public static final String kTagStartGroupSearchPage = "群搜索界面进入";

    public static final String kTagAchievementClickShowOffCommodity = "点击炫耀一下_成就动物";
    public static final String kTagAchievementClickShowOffStudy = "点击炫耀一下_学习记录";
    public static final String kTagAchievementShareSuccessCommodity = "分享成功_成就动物";
    public static final String kTagAchievementShareSuccessStudy = "分享成功_学习记录";
    public static final String kTagClickDiver = "潜水员点击";

    public static final String kTagShowCommodityWithAward = "点击炫耀一下（奖100贝壳）_成就动物";

    public static final String kTagAchievementBuyWithFullPiece = "碎片攒齐兑换动物";
    public static final String kTagAchievementBuyWithPiece = "碎片未齐兑换动物";
    public static final String kTagAchievementCommoditySuccessful = "兑换成功";
    public static final String kTagAchievementCommodityFail = "兑换失败";

    public static final String kTagClickFinishOpenBox = "点击炫耀一下开宝箱";
    public static final String kTagClickFinishNextLession = "点击继续学习下一本";

    public static final String kTagLookUpDictionary = "翻译功能使用";

    public static final String kTagInviterShow = "邀请码识别弹出";

    public static final String kTagHomepageBoxClick = "海精灵点击";
    public static final String kTagHomepageBoxClickCheckedIn = "已打过卡提示弹出";
    public static final String kTagHomepageBoxClickUnChecked = "打卡页面弹出";

    public static final String kTagCheckCheckClick = "去检查点击";
    public static final String kTagCheckListenClick = "绘本听筒点击";
    public static final String kTagCheckAwardClick = "奖励五朵小红花";
    public static final String kTagCheckEnter = "页面进入";

    public static final String kTagAchievementOpenBox = "宝箱打开弹窗弹出";
    public static final String kTagAchievementBoxClick = "完成任务打开宝箱点击";

    public static final String kTagFishClick = "首页鱼点击";

    public static final String kTagTrailNoticeClick = "有课1小时前引导条点击";

    public static final String kTagClassTabRank = "TAB排行榜-04周排行";
    public static final String kTagClickJobCommodity = "职业成就点击";

    public static final String kTagClickOceanCommodity = "海洋成就点击";
    public static final String kTagCheckoutJobCommodity = "切到职业成就TAB";

    public static final String kTagCheckoutOceamCommodity = "切到海洋成就TAB";

    public static final String kTagClickTeacherAvator = "听绘本+结束页外教头像点击";

    public static final String kTagClassWorkEnter = "TAB作业-01点击进入";
    public static final String kTagClassRankEnter = "TAB排行榜-01点击进入";
    public static final String kTagClassHomeInvite = "邀请老师点击";
    public static final String kTagClassRankClick = "班级排行榜点击";

    public static final String kTagClassFinishHomework = "班内完成一次作业";
    public static final String kTagClassHomeworkCompleteness = "进入页面-作业完成情况";
    public static final String kTagClassHistoryHomework = "进入页面-历史作业";
    public static final String kTagClassMyClassCheckHomework = "检查作业";

    public static final String kTagClassDetailEnter = "班级详情页-页面进入";
    public static final String kTagClassDetailInvite = "班级详情页-点击邀请同学";


    public static final String kTagClassDiscoverHotClick = "热门班级-点击";
    public static final String kTagClassDiscoverSearch = "搜索班级-点击";
    public static final String kTagClassDiscoverCreate = "创建班级-点击";

    public static final String kTagClassAdvertClick = "广告位点击";

    public static final String kTagClassUpgrade = "确定升级群为班级";
    public static final String kTagClassDismiss = "确定解散班级";

    public static final String kTagClassWorkAssignClick = "TAB作业-03点击布置作业";
    public static final String kTagClassWorkRecord = "TAB作业-02点击录绘本";

    public static final String kTagClassRankTotalClick = "TAB排行榜-02点总排行榜";
    public static final String kTagClassRankAvatarClick = "TAB排行榜-03点用户头像";

    public static final String kTagClassTabViewStudent = "TAB作业-05看同学作业";
    public static final String kTagClassTabCheckHomework = "TAB作业-05检查作业";

    public static final String kTagClassInviteSuc = "创建成功页面-邀请发送成功";
    public static final String kTagClassCreateSuc = "班级创建成功";

    public static final String kTagClassSearch = "点击搜索班级按钮";
    public static final String kTagClassClickSearchResult = "点击搜索结果";

    public static final String kTagClassSend = "点击发送按钮";

    public static final String kTagClassApplyJoin = "申请加入班级";

    public static final String kTagAchievementBuyListEnter = "查看兑换人列表进入";
    public static final String kTagAchievementClickBuyList = "查看成就获得点击";
    public static final String kTagAchievementClickBuyerAchievement = "查看兑换人的成就点击";
    public static final String kTagAchievementClickBuyerInfo = "查看兑换的人点击";

    public static final String kTagFreeReadingDlgShow = "试读结束弹框出现";
    public static final String kTagFreeReadingDlgCancel = "试读结束弹框取消";
    public static final String kTagFreeReadingDlgConfrim = "试读结束弹框开通会员点击";

    public static final String kTagProductDetailListen = "点击听绘本";
    public static final String kTagProductDetailDeleteOtherComment = "删除他人评论";
    public static final String kTagProductDetailSource = "点击绘本来源";
    public static final String kTagProductDetailTextComment = "点文字评论";
    public static final String kTagProductDetailTextCommentSuc = "文字评论成功";
    public static final String kTagProductDetailVoiceComment = "点录语音评论";
    public static final String kTagProductDetailVoiceCommentSuc = "语音评论成功";
    public static final String kTagProductDetailFollow = "点击关注";
    public static final String kTagProductDetailLike = "点赞";
    public static final String kTagProductDetailReply = "点回复";
    public static final String kTagProductDetailReplySuc = "回复成功";
    public static final String kTagProductDetailAvatar = "点击作者头像";

    public static final String kTagBottomPayClick = "吸底支付按钮点击";

    public static final String kTagRegisterSuccessful = "注册成功";

    public static final String kTagUpgradeToForeverSucc = "立即升级终身会员成功";

    public static final String kTagClickFlower = "小红花点击";
    public static final String kTagCommodityBoxGuideVip = "开宝箱后升级VIP点击";
    public static final String kTagVipBookRecordClick = "点击录绘本按钮";
    public static final String kTagVipBookListenClick = "点击听绘本按钮";


    public static final String kTagVipPrompt = "开通会员贝壳翻倍点击";

    public static final String kTagCLickFreeVIPBanner = "0元享受VIP广告位点击";
    public static final String kTagClickVipCoupon = "有VIP优惠券广告位点击";

    public static final String kTagClassAssignSuc = "布置作业成功";

    public static final String kTagChatTextMsgSuc = "文字消息发送成功";
    public static final String kTagChatVoiceMsgSuc = "语音消息发送成功";
    public static final String kTagChatPicMsgSuc = "照片发送成功";

    public static final String kClickProfileScholarShip = "奖学金icon点击";
    public static final String kClickScholarship = "奖学金入口点击";
    public static final String kEnterShellPacketDetail = "领取详情页面进入";
    public static final String kInviteFreeVipActivityClick = "邀请码弹框0元终身VIP点击按钮";
    public static final String kInviteFreeVipActivityShow = "邀请码弹框0元终身VIP出现";
    public static final String kTagAchievementAnimal = "点击成就动物";
    public static final String kTagApplyAfterRecord = "快让妈妈申请试听点击";
    public static final String kTagApplyLearn = "申请试听广告点击";
    public static final String kTagArShareCircle = "分享朋友圈点击";
    public static final String kTagArShareFriends = "分享好友点击";
    public static final String kTagBGuideClickBook = "B测试新手引导跳过点击";
    public static final String kTagBGuideSkip = "B测试新手引导封面点击";
    public static final String kTagBelowBannerClick = "banner下立即续费/升级点击";
    public static final String kTagBreakThroughClick = "闯关赛点击";
    public static final String kTagClassDiscoverInviteTeacher = "进班奖贝壳 按钮点击";
    public static final String kTagClickApplyAuthClass = "TAB标签下申请立即申请认证点击";
    public static final String kTagClickBanner = "广告位点击";
    public static final String kTagClickBox = "宝箱点击";
    public static final String kTagClickBtnExchange = "立即兑换点击";
    public static final String kTagClickCancelExchange = "兑换框取消点击";
    public static final String kTagClickConfirmExchange = "兑换框确认点击";
    public static final String kTagClickDifficulty = "难度标签点击";
    public static final String kTagClickEmptyFans = "0粉丝去录绘本点击";
    public static final String kTagClickEmptyFollow = "0关注去成长全点击";
    public static final String kTagClickEnterWxGroup = "进微信群点击";
    public static final String kTagClickExchange = "兑换点击";
    public static final String kTagClickExplain = "名师讲解点击";
    public static final String kTagClickExplainMore = "查看更多点击";
    public static final String kTagClickFreeBookVip = "读绘本免费章节后的立即升级VIP点击";
    public static final String kTagClickFreeTrail = "有试听课广告位点击";
    public static final String kTagClickFreeVip = "0元享终身VIP点击";
    public static final String kTagClickFreshGuideIKnow = "新手引导我知道了点击";
    public static final String kTagClickGuideIKnow = "新手引导我知道了点击";
    public static final String kTagClickHomeworkAddManager = "作业页面立即设置管理员点击";
    public static final String kTagClickInviteTeacher = "班级首页加入学校班级按钮点击";
    public static final String kTagClickJoinClass = "新加入班级点击";
    public static final String kTagClickLockBook = "绘本封面点击";
    public static final String kTagClickMeCourse = "我的外教课点击";
    public static final String kTagClickOnPostedMoments = "发布历史点击";
    public static final String kTagClickOpenExplainList = "听讲解点击";
    public static final String kTagClickOpenedBox = "打开宝箱后点击";
    public static final String kTagClickPostOnMements = "发布我的成长圈点击";
    public static final String kTagClickReadBookGetShell = "读书赚贝壳点击";
    public static final String kTagClickReadPictureBook = "我要录绘本点击";
    public static final String kTagClickReadRule = "阅读难度点击";
    public static final String kTagClickReadingRank = "录绘本勤奋榜点击";
    public static final String kTagClickRecommendPodcast = "点击精选播客（点击精选播客这条消息）";
    public static final String kTagClickRecommendPodcastMessage = "点击精选播客内播客卡片";
    public static final String kTagClickRecordAfterAutoStop = "自动停止后点击重录";
    public static final String kTagClickRecordBtnManul = "手动点击录音";
    public static final String kTagClickRenew = "补差价升级终身会员点击";
    public static final String kTagClickRoute2Ad = "完成页点击升级VIP获纠音特权按钮";
    public static final String kTagClickRouteAd = "完成也点击申请免费外教纠音课大按钮";
    public static final String kTagClickScholarship = "奖学金提现点击";
    public static final String kTagClickSettingAddManager = "设置页面设置管理员点击";
    public static final String kTagClickShareBox = "分享开宝箱";
    public static final String kTagClickToApplyGroup = "点击申请加入";
    public static final String kTagClickUpgradeToForever = "立即升级终身会员点击";
    public static final String kTagClickVIPBook = "VIP书籍点击";
    public static final String kTagClickVipAlbum = "VIP专辑点击";
    public static final String kTagClickVipBanner = "会员卡卡面点击";
    public static final String kTagClickVipFreeTrail = "退出试听课弹框马上领取点击";
    public static final String kTagClickVipPrompt = "VIP终身打分点击";
    public static final String kTagClickVipUpgrade = "立即升级支付点击";
    public static final String kTagCloseParentControl = "加入班级家长认证关闭";
    public static final String kTagCloseVipFreeTrail = "退出试听课弹框关闭";
    public static final String kTagCollectionClick = "我的收藏点击";
    public static final String kTagCommentWindowClickCancle = "好评弹框点击吐槽";
    public static final String kTagCommentWindowClickConfirm = "好评弹框点击给五星";
    public static final String kTagCommentWindowPopup = "好评弹框弹出";
    public static final String kTagConfirmInviteTeacher = "加入学校班级确认加入点击";
    public static final String kTagCoursePageEnter = "看到按钮-进入页面";
    public static final String kTagDetailClickAvatar = "点击其他人头像";
    public static final String kTagDetailClickBook = "点击绘本封面";
    public static final String kTagDetailClickExplain = "讲解按钮-点击";
    public static final String kTagDetailClickExplainerName = "点击讲解者名字";
    public static final String kTagDetailClickListen = "点击听绘本";
    public static final String kTagDetailClickName = "点击朗读者名字";
    public static final String kTagDetailClickNewList = "最新发布TAB点击";
    public static final String kTagDetailClickOthersBook = "点击其他人作品";
    public static final String kTagDetailClickPraise = "给其他人点赞";
    public static final String kTagDetailClickRead = "录绘本点击";
    public static final String kTagDetailClickVIP = "VIP标识点击";
    public static final String kTagDetailClickVipDLShare = "点击读VIP弹框的分享好友";
    public static final String kTagDetailClickVipDLVip = "点击读VIP弹框的升级VIP";
    public static final String kTagDetailClickVipUpgrade = "vip绘本升级vip按钮点击";
    public static final String kTagDetailEnterHasExplain = "讲解按钮-进入页面";
    public static final String kTagDetailNextPage = "加载更多用户配音";
    public static final String kTagDetailUnlockDialogpop = "解锁讲解版弹出";
    public static final String kTagDetailUnlockShareClick = "分享按钮点击";
    public static final String kTagDetailUnlockSuccess = "解锁成功";
    public static final String kTagEnterArPhoto = "AR拍照页面进入";
    public static final String kTagEnterInviteTeacher = "加入学校班级页面进入";
    public static final String kTagEnterLyricPage = "字幕页面进入";
    public static final String kTagEnterReadingNodeFinishPage = "录绘本完成录制";
    public static final String kTagFirstTopClick = "发现顶部1点击";
    public static final String kTagForeverTabClick = "终身卡价格点击";
    public static final String kTagForeverTabConfirm = "终身卡确认支付点击";
    public static final String kTagForgotPassword = "点击忘记密码";
    public static final String kTagFreeVipBookEndPageShare = "VIP绘本第四页分享给好友按钮点击";
    public static final String kTagFreeVipBookEndPageUpgrade = "VIP绘本第四页直接升级VIP点击";
    public static final String kTagFreshVipCouponClose = "新人VIP优惠券弹框关闭点击";
    public static final String kTagFreshVipCouponConfirm = "新人VIP优惠券弹框立即使用点击";
    public static final String kTagHomeSearchExist = "进入后有搜索";
    public static final String kTagHomeSearchExt = "退出搜索";
    public static final String kTagLevelUpgradeConfirmClick = "小红花升级弹框立即查看点击";
    public static final String kTagListAll = "全部";
    public static final String kTagListClickListen = "点击听绘本";
    public static final String kTagListClickRead = "点击读绘本";
    public static final String kTagListNextPage = "加载下一页";
    public static final String kTagListUnread = "未听";
    public static final String kTagListUnrecorded = "未录";
    public static final String kTagMainBoxClick = "完成任务打开宝箱点击";
    public static final String kTagMainOpenBox = "宝箱打开弹窗弹出";
    public static final String kTagMainPageClickCollectIconNoPlaying = "未播放时磨耳朵按钮点击";
    public static final String kTagMainPageClickCollectIconPlaying = "正在播放时磨耳朵按钮点击";
    public static final String kTagMeClickInvite = "送好友VIP点击";
    public static final String kTagMomentClickComment = "评论点击";
    public static final String kTagMomentClickFollow = "+关注点击";
    public static final String kTagMomentClickGoOnStudy = "点击继续学习";
    public static final String kTagMomentClickPraise = "点赞点击";
    public static final String kTagMomentClickRestaertStudy = "点击重新学习";
    public static final String kTagMomentClickShare = "转发";
    public static final String kTagMomentClickStartStudy = "点击马上学习";
    public static final String kTagMomentCommentSucc = "评论成功";
    public static final String kTagMomentOpenBoxOnPerusal = "首页打开宝箱";
    public static final String kTagMomentsListEnter = "页面进入";
    public static final String kTagMyVipClick = "会员中心点击";
    public static final String kTagNewPayBottomPayClick = "底部画出显示的确认支付点击";
    public static final String kTagNewPayCenterPayClick = "中间确认支付点击(新)";
    public static final String kTagOpenParentControl = "加入班级家长认证开启";
    public static final String kTagPageEnter = "页面进入";
    public static final String kTagPlayListOpen = "列表点击";
    public static final String kTagPodcastCommentClickComment = "点击评论提醒";
    public static final String kTagPostOnMomentsSucc = "发布成长圈成功";
    public static final String kTagPreviewFinished = "完成预习";
    public static final String kTagReadBoxOpen = "宝箱打开弹窗弹窗";
    public static final String kTagReadClickAudioScore = "语音打分按钮点击";
    public static final String kTagReadClickBox = "完成任务打开宝箱点击";
    public static final String kTagReadPlayRecord = "播放自己声音按钮点击";
    public static final String kTagReadPublishSuc = "发布成功";
    public static final String kTagReadRecord = "点击录音按钮";
    public static final String kTagReadRecordFinish = "完成录音按钮点击";
    public static final String kTagReadRecordShortToast = "录音太短提示弹出";
    public static final String kTagReadReplayRecording = "重听完成作品按钮点击";
    public static final String kTagReadScoreDialogConfirm = "打分确认弹框确定";
    public static final String kTagReadScoreDialogPopup = "打分确认弹框弹出";
    public static final String kTagSaveArPhoto = "保存相册";
    public static final String kTagSecondTopClick = "发现顶部2点击";
    public static final String kTagSetAvatar = "头像点击";
    public static final String kTagSetBirthday = "生日点击";
    public static final String kTagSetFeedback = "用户反馈点击";
    public static final String kTagSetLogout = "退出登录点击";
    public static final String kTagSetName = "用户名点击";
    public static final String kTagSetRate = "去评价点击";
    public static final String kTagSetShare = "分享给好友点击";
    public static final String kTagShowVipFreeTrail = "退出试听课弹框出现";
    public static final String kTagSongsAlbumClick = "听英文歌其他专辑点击";
    public static final String kTagStartMute = "消息免打扰开启";
    public static final String kTagTakeArPhotoSucc = "拍照成功";
    public static final String kTagUserClickAvatar = "点击进入相册";
    public static final String kTagUserClickClass = "点击班级";
    public static final String kTagUserClickVIP = "VIP标识点击";
    public static final String kTagVerifyCodeNextStep = "验证码下一步";
    public static final String kTagVipBookAll = "全部";
    public static final String kTagVipBookEnter = "页面进入";
    public static final String kTagVipBookEntryClick = "VIP绘本点击";
    public static final String kTagVipBookUnlisten = "未听";
    public static final String kTagVipBookUnrecord = "未录";
    public static final String kTagVipProfileInviteClick = "赠送21天VIP给好友按钮点击";
    /**
     * Same %d pattern form as kTagPkClick: String.format(kTagVipTopicClick, 2) places 2 between
     * the two parts of the phrase.
     */
    public static final String kTagVipTopicClick = "专辑%d点击";
    public static final String kTagVipTopicEnter = "页面进入";
    public static final String kTagWxInviteTeacher = "微信邀请老师建班分享成功";
    public static final String kTagWxNoticeClick = "微信提醒点击";
    public static final String kTagYearTabClick = "一年会员卡价格点击";
    public static final String kTagYearTabConfirm = "一年会员卡确认支付点击";


    /**
     * Private share tags, read only by the share helpers below. Each pair is a click tag followed
     * by its success tag, and every one of the ten is used.
     */
    private static final String kTagWeldalorShare = "点击伴鱼分享";
    private static final String kTagWeldalorShareSuc = "伴鱼分享成功";
    private static final String kTagQqShare = "点击qq分享";
    private static final String kTagQqShareSuc = "qq分享成功";
    private static final String kTagWeiboShare = "点击微博分享";
    private static final String kTagWeiboShareSuc = "微博分享成功";
    private static final String kTagWxCircleShare = "点击朋友圈分享";
    private static final String kTagWxCircleShareSuc = "朋友圈分享成功";
    private static final String kTagWxShare = "点击微信分享";
    private static final String kTagWxShareSuc = "微信分享成功";

    /**
     * Reports a click on the in-app share option. The caller's string is the event id and
     * kTagWeldalorShare is the tag, sent with ContextHolder2's context.
     */
    public static void onPalFishShareClickAnalytics(String tag) {
        reportEvent(ContextHolder2.getContext(), tag, kTagWeldalorShare);
    }


    /**
     * Same click report, but the ErrorReport is passed through reportEventWithIndex to
     * EventTracker.
     */
    public static void onPalFishShareClickAnalytics(String tag, ErrorReport errorReport) {
        reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWeldalorShare, errorReport);
    }

    /**
     * Success version of the in-app click report, tagged kTagWeldalorShareSuc.
     */
    public static void onPalFishShareSucAnalytics(String tag) {
        reportEvent(ContextHolder2.getContext(), tag, kTagWeldalorShareSuc);
    }

    /**
     * Success report with the ErrorReport passed through to EventTracker.
     */
    public static void onPalFishShareSucAnalytics(String tag, ErrorReport errorReport) {
        reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWeldalorShareSuc, errorReport);
    }

    /**
     * Maps the share target to its click tag: kWeiXin to kTagWxShare, kWeiXinCircle to
     * kTagWxCircleShare, kQQ to kTagQqShare and kSina to kTagWeiboShare. The caller's tag string
     * is the event id. Any other type, including null, reports nothing, because equals is called
     * on the constant and returns false for null.
     */
    public static void shareClickAnalytics(SocialConfig.SocialType type, String tag) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWxShare);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWxCircleShare);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagQqShare);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWeiboShare);
        }
    }

    /**
     * Same type mapping, but to the four success tags. An unmatched or null type again sends
     * nothing.
     */
    public static void shareSuccessAnalytics(SocialConfig.SocialType type, String tag) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWxShareSuc);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWxCircleShareSuc);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagQqShareSuc);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEvent(ContextHolder2.getContext(), tag, kTagWeiboShareSuc);
        }
    }

    /**
     * Click mapping as in shareClickAnalytics, with the ErrorReport passed through
     * reportEventWithIndex to EventTracker.
     */
    public static void shareClickAnalytics(SocialConfig.SocialType type, String tag, ErrorReport errorReport) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWxShare, errorReport);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWxCircleShare, errorReport);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagQqShare, errorReport);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWeiboShare, errorReport);
        }
    }

    /**
     * Success mapping with the ErrorReport passed through. As in the other helpers, an unmatched
     * type sends nothing.
     */
    public static void shareSuccessAnalytics(SocialConfig.SocialType type, String tag, ErrorReport errorReport) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWxShareSuc, errorReport);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWxCircleShareSuc, errorReport);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagQqShareSuc, errorReport);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEventWithIndex(ContextHolder2.getContext(), tag, kTagWeiboShareSuc, errorReport);
        }
    }

}
