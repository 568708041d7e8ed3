/*
 * Defines event-id and tag strings, plus static helpers that report user actions to the Umeng
 * MobclickAgent SDK, to UmengTransmit and to TkLog's buried-point log. A plain report sends an
 * event id with one "tag" attribute, optionally merged with extra string parameters, and mirrors
 * it to UmengTransmit, the only receiver of an IndexParam. The share helpers map a social platform
 * type to a fixed private tag before reporting. The buried helpers build or take a BuriedEvent,
 * wrap spm strings into SpmInfo arrays and pass the event code, its string form and the spm data
 * to TkLog.reportCustomBuried.
 */
package com.obvalia.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.obvalia.data.buried.BuriedAutoTrack;
import com.obvalia.data.buried.BuriedEventType;
import com.obvalia.data.buried.ClickEvent;
import com.obvalia.data.buried.BuriedEvent;
import com.obvalia.data.buried.CustomEvent;
import com.obvalia.data.buried.LaunchEvent;
import com.obvalia.data.buried.LeaveEvent;
import com.obvalia.data.buried.ScrollEvent;
import com.obvalia.data.buried.ShareEvent;
import com.obvalia.data.buried.ShowEvent;
import com.obvalia.log.IndexParam;
import com.obvalia.log.TkLog;
import com.obvalia.log.model.SpmInfo;
import com.obvalia.utils.AppHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no per-instance state. The string constants come in
 * two shapes: identifier-style values such as "Main_Page" or "Share_Event", held by the kEvent
 * names, and descriptive texts, held mostly by the kTag and kClick names. The report methods take
 * one string as eventId and one as tag. Several constants carry equal text, so in collected data
 * two such tags can only be told apart by the event id sent with them.
 */
public class UMAnalyticsHelper {

    public final static String kEventPictureBook = "Main_Page"; //推荐页
    public final static String kEventCheckIn = "Clock_Act"; //打卡
    public final static String kEventVipBook = "VIP_Pic"; //会员中心
    public final static String kEventReadUserDetail = "Profile_Page"; //进入用户页
    public final static String kEventPictureBookDetail = "Picbook_Page"; //进入绘本详情页
    public final static String kClickUserGrowup = "查看成长圈动态"; //点击查看他人成长圈动态
    public final static String kEventPictureBookList = "Piclist_Page";//全部绘本详情页
    public final static String kEventLogin = "Login_Page"; //登录页
    public final static String kEventPreview = "PreviewPage"; //预习页面进入
    public final static String kEventPictureBookExplain = "Learn_Pic";// 听绘本
    public final static String kEventPictureBookListen = "Book_Read"; //听完进入绘本详情页绘本
    public final static String kEventPictureBookRead = "Book_Record"; //录绘本
    public final static String kEventExplainList = "Sign_Explain"; //听解
    public final static String kEventVipTopic = "VIP_Album"; //vip专辑
    public final static String kEventArPhoto = "AR_Photo"; //ar拍照页面
    public static final String kEventCheckHomework = "Check_Page"; //检查作业页面
    public static final String kEventShellPacket = "Shell_Packet"; //贝壳红包
    public final static String kEventQQLogin = "点击QQ登陆";//LandingPage的点击QQ登陆点击
    public final static String kEventWXLogin = "点击微信登陆";//LandingPage的点击微信登陆点击
    public final static String kEventPk = "PK_events";//pk
    public static final String kEventDiscoverPage = "Discover_Page";
    public static final String kEventClass = "Class_Event";//班级
    public static final String kEventClassDiscover = "Class_Hot";//热门班级
    public static final String kTagMessageClickComment = "点击消息提醒";//点击消息提醒
    public static final String kTagPodcastCommentClickComment = "点击评论提醒";//点击评论提醒
    public static final String kTagPictureBookAlbumClick  = "听绘本其他专辑点击";//听绘本其他专辑点击
    public static final String kTagPictureBookProductShare = "作品详情页点击分享";//作品详情页点击分享
    public static final String kTagPictureBookProductShareSuc = "作品详情页分享成功";//作品详情页分享成功
    public static final String kTagPictureBookProductPalfishShareSuc = "作品详情页分享成功-站内";//作品详情页分享成功-站内
    public static final String kEventCourse = "PalFish_Kids";//外教课
    public static final String kEventMy = "Me_Page";//我的
    public static final String kEventNewMomentsPage = "Moments_Page";
    public static final String kClickPostGrowup = "立即发成长圈动态点击";
    public static final String kClickScholarship = "奖学金入口点击";
    public static final String kClickProfileScholarShip = "奖学金icon点击";
    public final static String kEventSplash = "Splash_Event";//开屏页参数
    public static final String kTagApplyLearn = "申请试听广告点击";
    public static final String kTagApplyAfterRecord = "快让妈妈申请试听点击";
    public static final String kTagAssignHomeworkClick = "满20人送红花弹框的马上布置作业点击";
    public static final String kTagInviteStudentClick = "不满20人弹框的邀请同学点击";
    public static final String kTagNoticeBannerShow = "提醒消息条出现";
    public static final String kTagWxNoticeClick = "微信提醒点击";
    public static final String kTagClickHomeNotice = "提醒消息点击"; //首页提醒消息点击事件
    public static final String kTagOrderListMediaPlay = "点击录音播放";//预约列表点击录音播放
    public static final String kTagOrderListSeekTo = "拖动录音"; // 预约列表对录音进行滑动
    public static final String kTagPublishShareCircle = "录完分享朋友圈";//录再组件点击分享朋友圈
    public static final String kTagPublishShareFriends = "录完分享微信好友";
    public static final String kTagListClickRead = "点击读绘本";//首页发现页读绘本点击
    public static final String kTagListClickListen = "点击听绘本";//首页发现页听绘本点击
    public static final String kTagListNextPage = "加载下一页";//首页发现页加载下一页
    public static final String KTagAchievementClickShellRank = "排行榜按钮点击";//成就页排行榜按钮点击
    public static final String kTagAchievementCount = "点击贝壳";//成就页贝壳点击
    public static final String kTagAchievementBuyListEnter = "查看兑换人列表进入";//成就详情页进入兑换列表页
    public static final String kTagAchievementClickBuyerInfo = "查看兑换的人点击";//兑换人列表点击兑换的人
    public static final String kTagAchievementClickBuyerAchievement = "查看兑换人的成就点击";//兑换列表页点击兑换人成就
    public static final String kTagAchievementClickBuyList = "查看成就获得点击";//兑换列表页点击查看成就获得
    public static final String kTagAchievementShareSuccessCommodity = "分享成功_成就动物";//成就动物分享
    public static  final String kTagAchievementCommodityFail = "兑换失败";
    public static  final String kTagAchievementBuyWithPiece = "碎片未齐兑换动物";
    public static  final String kTagAchievementBuyWithFullPiece = "碎片攒齐兑换动物";
    public static  final String kTagAchievementClickShowOffCommodity = "点击炫耀一下_成就动物";
    public static  final String kTagAchievementRule = "如何获取贝壳点击";
    public static  final String kTagAchievementAnimal = "点击成就动物";//成就动物点击
    public static  final String kTagAchievementShareSuccessStudy = "分享成功_学习记录";//学习记录分享
    public static  final String kTagAchievementBoxClick = "完成任务打开宝箱点击";//打开宝箱点击

    public static  final String kTagAchievementClickShowOffStudy = "点击炫耀一下_学习记录";
    /**
     * Holds the same text as kTagAchievementCount, and kTagPictureBookRule below matches
     * kTagAchievementRule. Each pair produces an identical tag attribute and differs in a report
     * only through the event id the caller sends with it.
     */
    public static  final String kTagPictureBookCount = "点击贝壳";//绘本详情页金币点击事件
    public static  final String kTagPictureBookAchievement = "点击成就奖杯";//绘本详情页成就点击事件
    public static  final String kTagPictureBookAvatar = "点击头像";//绘本详情页头像点击事件
    public static  final String kTagPictureBookMessage = "点击消息";//绘本详情页消息点击事件
    public static  final String kTagPictureBookRule = "如何获取贝壳点击";//绘本详情页如何获取金币点击事件
    /**
     * The LEVEL constants give one tag for the whole range and then one per level from 0 to 6. A
     * caller that holds a level number has to pick the matching constant itself, because no method
     * in this class maps an int to these names.
     */
    public static  final String kTagPictureBookLevelAll = "点击LEVEL0-6";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel0 = "点击LEVEL0";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel1 = "点击LEVEL1";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel2 = "点击LEVEL2";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel3 = "点击LEVEL3";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel4 = "点击LEVEL4";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel5 = "点击LEVEL5";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookLevel6 = "点击LEVEL6";//绘本详情页点击LEVEL
    public static  final String kTagPictureBookShare = "绘本详情页点击分享";
    public static  final String kTagPictureBookShareSuc = "绘本详情页分享成功";
    public final static String kTAgMyClickMyCollection = "我的收藏点击";
    /**
     * Has exactly the same text as kTAgMyClickMyCollection above, so either constant yields the
     * same tag attribute.
     */
    public static final String kTagCollectionClick = "我的收藏点击";
    public static final String kTagTopPayClick = "特惠支付按钮点击";
    public static final String kTagClickDifficulty = "难度标签点击";
    public static final String kTagClickExplain = "名师讲解点击";
    public static final String kTagClickRenew = "补差价升级终身会员点击"; //补差价升级终身会员点击
    public static final String kTagBottomPayClick = "吸底支付按钮点击"; //吸底支付按钮点击
    public static final String kTagCheckAwardClick = "奖励五朵小红花";
    public static final String kTagCheckCheckClick = "去检查点击";
    public static final String kTagCheckListenClick = "绘本听筒点击";
    public static final String kTagListAll = "全部";
    public static final String kTagListUnread = "未听";
    public static final String kTagListUnrecorded = "未录";
    public static final String kTagUserPraise = "点赞";
    public static final String kTagVisitorEnterRegister = "进入注册页面";
    public static final String kTagVisitorRegisterSuc = "注册成功";
    public static final String kTagVisitorDetailPraise = "绘本详情页点赞";
    public static final String kTagVisitorDetailPictureBook = "绘本详情页点击他人作品";
    public static final String kTagVisitorDetailListen = "绘本详情页点击听绘本";
    public static final String kTagVisitorDetailRecord = "绘本详情页点击录绘本";
    public static final String kTagVisitorHomeCount = "主页点击贝壳";
    public static final String kTagVisitorHomeMsg = "主页点击消息";
    public static final String kTagVisitorHomeAvatar = "主页点击头像";
    public static final String kTagVisitorHomeAchievement = "主页点击成就";
    public static final String kTagVisitorListRecord = "绘本列表页点击录绘本";
    public static final String kTagVisitorListListen = "绘本列表页点击听绘本";
    public static final String kTagVisitorUserChat = "用户详情页点私信";
    public static final String kTagVisitorUserFollow = "用户详情页点关注";
    public static final String kTagVisitorUserPraise = "用户详情页点赞";
    public static final String kTagSetRate = "去评价点击";
    public static final String kTagSetShare = "分享给好友点击";
    public static final String kTagSetLogout = "退出登录点击";
    public static final String kTagSetAvatar = "头像点击";
    public static final String kTagSetName = "用户名点击";
    public static final String kTagSetBirthday = "生日点击";
    public static final String kTagSetFeedback = "用户反馈点击";
    public static final String kTagProductDetailLike = "点赞";
    public static final String kTagProductDetailListen = "点击听绘本";
    public static final String kTagProductDetailAvatar = "点击作者头像";
    public static final String kTagProductDetailFollow = "点击关注";
    public static final String kTagProductDetailTextComment = "点文字评论";
    public static final String kTagProductDetailTextCommentSuc = "文字评论成功";
    public static final String kTagProductDetailVoiceComment = "点录语音评论";
    public static final String kTagProductDetailVoiceCommentSuc = "语音评论成功";
    public static final String kTagProductDetailReply = "点回复";
    public static final String kTagProductDetailReplySuc = "回复成功";
    public static final String kTagProductDetailSource = "点击绘本来源";
    public static final String kTagProductDetailDeleteOtherComment = "删除他人评论";
    public static final String kTagProductItemPlayClick = "播放按钮点击";
    public static final String kTagRecommendListen = "推荐读书";
    /**
     * Same text as kTagRecommendListen, so listen and record recommendations share one tag value
     * and can only be separated by the event id.
     */
    public static final String kTagRecommendRecord = "推荐读书";
    public static final String kTagMyClickPhotos = "相册按钮点击";
    public static final String kTagMyClickMyProduct = "我的作品点击";
    public static final String kTagMyClickShare = "推荐给好友点击";
    public static final String kTagMyClickAudioScore = "语音打分点击";
    public static final String kTagMyClickGeneralQuestion = "常见问题点击";
    public static final String kTagMyClickFeedBack = "用户反馈点击";
    public static final String kTagMyClickSettings = "设置按钮点击";
    public static final String kTagCLickFreeVIPBanner = "0元享受VIP广告位点击";
    public static final String kTagReadClickBox = "完成任务打开宝箱点击";
    public static final String kTagReadBoxOpen = "宝箱打开弹窗弹窗";
    public static final String kTagClickBtnExchange = "立即兑换点击";
    public static final String kTagClickCancelExchange = "兑换框取消点击";
    public static final String kTagClickConfirmExchange = "兑换框确认点击";
    public static final String kTagShareSucc = "分享成功";
    public static final String kTagReadPublish = "发布按钮点击";
    public static final String kTagReadPublishSuc = "发布成功";
    public static final String kTagReadRecordFinish = "完成录音按钮点击";
    public static final String kTagReadRecord = "点击录音按钮";
    public static final String kTagReadPlayRecord = "播放自己声音按钮点击";
    public static final String kTagReadExitUnPublish = "未发布退出";
    public static final String kTagReadRecordShortToast = "录音太短提示弹出";
    public static final String kTagReadPageShare = "录完直接去分享";
    public static final String kTagReadPageShareSuc = "录完直接分享成功";
    public static final String kTagReadPagePalfishShareSuc = "录完直接分享成功-站内";
    public static final String kTagReadClickAudioScore = "语音打分按钮点击";
    public static final String kTagReadScoreDialogConfirm = "打分确认弹框确定";
    public static final String kTagReadScoreDialogPopup = "打分确认弹框弹出";
    public final static String kTagVipLogoClick = "vip的logo点击"; //个人页面VIP标识点击//vip的logo点击
    public final static String kTagListenPageShare = "听完直接分享";
    public final static String kTagListenPageShareSuc = "听完直接分享成功";
    public final static String kTagListenPagePalfishShareSuc = "听完直接分享成功-站内";
    public final static String kTagListenerAgain = "点击再听一次";
    public final static String kTagListenClickCourse = "听绘本尾页-点击广告位";
    public final static String kEventEarsDuring = "Ears_During";
    public final static String kEventPerusal = "Intensive_Reading";
    public final static String kEventShare = "Share_Event";
    public final static String kEventPlaylist = "Ears_Playlist";
    public final static String kTagIntensiveFinishPage = "进入学习完成页";
    /**
     * Contains a %s placeholder, and the report methods send tags unchanged, so the caller has to
     * fill it first. For example, String.format(kTagIntensiveNodeFinishPage, "x") gives "完成x".
     * Passed raw, the literal "%s" ends up in the tag attribute.
     */
    public final static String kTagIntensiveNodeFinishPage = "完成%s";
    public final static String kTagEnterReadingNodeFinishPage = "录绘本完成录制";
    public final static String kTagSubmitContestWorksSuccess = "成功提交参赛作品";
    public final static String kTagClickReadPictureBook = "我要录绘本点击";
    public final static String kTagEnterLyricPage = "字幕页面进入";
    public final static String kTagEnterSongsPage = "听英文歌页面进入";
    public final static String kTagSongsAlbumClick = "听英文歌其他专辑点击";
    public final static String kTagEnterPictureBookPage = "听绘本页面进入";
    public final static String kTagEnterExplainList = "听讲解页面进入";
    public final static String kTagEnterArPhoto = "AR拍照页面进入";
    public final static String kTagTakeArPhotoSucc = "拍照成功";
    public final static String kTagSaveArPhoto = "保存相册";
    public final static String kTagArShareCircle = "分享朋友圈点击";
    public final static String kTagArShareFriends = "分享好友点击";
    /**
     * The same text is held by kTagVipPageEnter, kTagVipTopicEnter, kTagSPEnter, kTagCheckEnter,
     * kTagMomentsListEnter and kTagVipBookEnter. Page-entry reports from these places differ only
     * by their event id.
     */
    public final static String kTagPageEnter = "页面进入";
    public final static String kTagHomeGuideAction = "新用户引导点L0点击";
    public final static String kTagHomeGuideASkip = "新用户引导点击跳过";
    public final static String kTagLevelGuideAction = "新用户引导点录音";
    public final static String kTagStartRecordAfterGuide = "有引导后点击开始录音";
    public final static String kTagStopRecordAfterGuide = "有引导后点击停止录音";
    public final static String kTagRecordAutoStop = "自动停止";
    public final static String kTagRecordRepeat = "点击重录";
    public final static String kTagPlay = "点击播放声音";
    public final static String kTagPause = "点击暂停声音";
    public final static String kTagPrePage = "向前翻页";
    public final static String kTagNextPage = "向后翻页";
    public final static String kTagLevelGuideSkip = "新用户引导录音跳过";
    public final static String kEventMessageTab = "Msg_List";//消息tab页数据采集
    public final static String kEventMessageChat = "Msg_Chat";// 消息聊天页面数据采集
    public final static String kTagMessageClickCreateGroup = "点击创建群";// 消息聊天页面数据采集
    public final static String kTagMessageClickAddToNote = "点击“添加到笔记”";// 消息聊天页面数据采集
    public final static String kTagMessageClickTranslate = "点击翻译";// 消息聊天页面数据采集
    public final static String kTagMessageClickPodcastComment = "点击【播客评论】";// 消息聊天页面数据采集
    public final static String kTagMessageClickSearch = "点击搜索";// 消息聊天页面数据采集
    public final static String kTagMessageClickSearchGroup = "点击搜索群";// 消息聊天页面数据采集
    public final static String kTagMessageClickTransfer = "点击“转账”";// 消息聊天页面数据采集
    /**
     * The backslashes are Java escapes, so the tag sent contains plain double quote characters
     * around the plus sign.
     */
    public final static String kTagMessageClickMore = "点击\"+\"号";// 消息聊天页面数据采集
    public final static String kTagMessageClickPalfishOfficial = "点击官方账号-伴鱼绘本君";// 消息聊天页面数据采集
    public final static String kTagMessageLongClickAvatarAt = "长按头像";// 消息聊天页面数据采集
    public final static String kTagMessageLongClickMessageAt = "长按消息后@某人";// 消息聊天页面数据采集
    public final static String kTagMessageAt = "成功@某人";// 消息聊天页面数据采集
    public final static String kTagMessageTopSuccess = "置顶成功";// 消息聊天页面数据采集
    public final static String kTagMessageTransferSuccess= "转账成功";// 消息聊天页面数据采集
    public final static String kTagMessageCreateGroupSuccess = "创建群成功";// 消息聊天页面数据采集
    public final static String kTagMessageCopy = "复制消息";// 消息聊天页面数据采集
    public static final String kTagUserClickVIP = "VIP标识点击";
    public static final String kTagUserPictureBook = "点击绘本作品";
    public static final String kTagUserAchievement = "点击成就";
    public static final String kTagUserMeReadReportClick = "我的阅读报告点击";
    public static final String kTagUserMePKMistakeClick = "我的错题本点击";
    public static final String kTagUserMyFans = "粉丝点击（自己的）";
    public static final String kTagUserMyFollow = "关注的人点击（自己的）";
    public static final String kTagUserMyPraise = "赞点击（自己的）";
    public static final String kTagUserClickClass = "点击班级";
    public static final String kTagUserDelete = "删除作品（自己的）";
    public static final String kTagUserMyPageEnter = "页面进入（自己的）";
    public static final String kTagUserFans = "点击粉丝";
    public static final String kTagUserFollow = "点击关注的人";
    public static final String kTagUserLike = "点击关注TA";
    public static final String kTagListenExitfinish = "全部听完退出";
    public static final String kTagListenExitUnfinish = "未听完退出";
    public static final String kTagRecordClickCourse = "录绘本尾页-点击广告位";
    public final static String kEventVisitor = "Visitor_Version";//游客版
    public final static String kTagGoToMain = "跳转首页”";//游客版跳转首页
    public final static String kTagGoToCodeLogin = "跳转验证码登录页”";
    public final static String kTagGoToOneKeyLogin = "跳转一键登录页”";
    public final static String kTagAgreePrivacy = "同意隐私政策”";
    public final static String kTagShowPrivacy = "隐私政策弹框显示”";
    public final static String kTagDengyPrivacy = "拒绝隐私政策”";
    public final static String kEventRejectedExecutionException = "RejectedExecutionException";//线程池满
    public final static String kEventAchievement = "My_Collection";//成就
    public final static String kTagMyClickMyFollowers = "我的粉丝点击";//个人页面
    public final static String kTagMyClickMyFollowings = "我的关注点击";//个人页面
    public final static String kTagMyClickWX = "关注伴鱼少儿点击";//个人页面
    public final static String kEventSetting = "Set_Page";//设置页
    public final static String kTagMyVipClick = "会员中心点击";//个人页面会员中心点击
    public final static String kTagShareAfterPay = "购买后分享点击";//购买分享
    public final static String kTagRegisterSuccessful = "注册成功";
    public final static String kTagCoursePageEnter = "看到按钮-进入页面";// 外教课页面入口event的tag
    public final static String kTagCourseClick = "点击按钮";// 外教课页面入口event的tag
    public final static String kEventTeacherProfile = "teacher_profile";//外教详情页数据采集
    public final static String kEventTeacherRankingList = "ranking_list_teacher";//外教排行榜页数据采集
    public final static String kEventStudentRankingList = "ranking_list_student";//学生排行榜页数据采集
    public final static String kTagTeacherProfileDragAudioProgress = "上课录音拖动";//外教资料页拖动音频进度条
    public final static String kTagTeacherRankingListClickShare = "分享按钮点击";//外教排行榜页分享按钮点击事件
    public final static  String kTagSecondTopClick = "发现顶部2点击";
    public final static  String kTagFirstTopClick = "发现顶部1点击";
    public final static String kTagCheckoutOceamCommodity = "切到海洋成就TAB";//成就页面点击海洋tab
    public final static String kTagCheckoutJobCommodity = "切到职业成就TAB";//成就页面点击职业tab
    public final static String kTagClickOceanCommodity = "海洋成就点击";//海洋成就点击
    public final static String kTagClickJobCommodity = "职业成就点击";//职业成就点击
    public final static String kTagClickDiscountCommodity = "特价成就点击";//特价成就点击
    public final static String kTagExchangeDiscountCommodity = "特价成就兑换成功";//特价成就兑换成功
    public final static String kTagClickReadBookGetShell = "读书赚贝壳点击";
    //首页
    public final static String kTagHomepageBoxClickUnChecked = "打卡页面弹出";
    public final static String kTagHomepageBoxClickCheckedIn = "已打过卡提示弹出";
    public final static String kTagHomepageBoxClick = "海精灵点击";
    /**
     * Takes an int through %d: String.format(kTagPkClick, 3) yields "level3Pk点击". Left
     * unformatted, the "%d" characters are reported as they stand.
     */
    public final static String kTagPkClick = "level%dPk点击";
    public final static String kTagPkTotal = "PK竞技场点击";
    public final static String kTagClickGuideIKnow = "新手引导我知道了点击";
    /**
     * Same text as kTagClickGuideIKnow on the line above, so the two produce one tag value.
     */
    public final static String kTagClickFreshGuideIKnow = "新手引导我知道了点击";
    public final static String kTagClickBanner = "广告位点击";//广告位点击埋点
    public final static String kTagShareUnlock = "分享解锁点击";
    public final static String kTagShareUnlockClose = "分享弹框关闭点击";
    public final static String kTagShareUnlockSucc = "分享解锁成功";
    public final static String kTagSignUnlockClick = "签到解锁点击";
    public final static String kTagDailyTaskClick = "打卡引导弹框立即参加点击";
    public final static String kTagDailyTaskShow = "打卡引导弹框出现";

    public final static String kTagCouponIconClick = "优惠券icon点击";//优惠券点击
    public final static String kTagCouponClose = "弹框优惠券关闭";//优惠券点击关闭
    public final static String kTagCouponToUser = "弹框优惠券使用点击";//优惠券点击使用
    public final static String kTagFreeReadingDlgShow = "试读结束弹框出现";//试读结束弹框出现
    public final static String kTagFreeReadingDlgCancel = "试读结束弹框取消";//试读结束弹框取消
    public final static String kTagFreeReadingDlgConfrim = "试读结束弹框开通会员点击";//试读结束弹框开通会员点击
    public final static String kTagPerusalUnlock = "家长解锁次数";
    public final static String kTagVipUnlock = "开通VIP解锁讲解";
    public final static String kTagClickFreeBookVip = "读绘本免费章节后的立即升级VIP点击";

    public final static String kTagFreeVipBookEndPageUpgrade = "VIP绘本第四页直接升级VIP点击";
    public final static String kTagFreeVipBookEndPageShare= "VIP绘本第四页分享给好友按钮点击";
    public final static String kTagYearTabClick = "一年会员卡价格点击";//会员购买页会员卡按钮点击
    public final static String kTagYearTabConfirm = "一年会员卡确认支付点击";//会员卡确认支付按钮点击
    public final static String kTagForeverTabClick = "终身卡价格点击";//会员购买页终身卡按钮点击
    public final static String kTagForeverTabConfirm = "终身卡确认支付点击";//会员卡终身卡确认支付点击
    public final static String kTagClickTeacherAvator = "听绘本+结束页外教头像点击";//外教头像点击
    public final static String kTagVipPageEnter = "页面进入";//进入vip购买页
    public final static String kTagVipConfirmPay = "确认支付299";//确认支付点击事件
    public final static String kTagVipPaySucc = "VIP支付成功";//购买会员成功
    public final static String kTagExchangeSucc = "VIP兑换成功";//VIP兑换成功
    public final static String kTagVipPrompt = "开通会员贝壳翻倍点击";//开通会员
    public final static String kTagVipTopicEnter = "页面进入";//进入vip专题页
    /**
     * Expects an int through %d: String.format(kTagVipTopicClick, 2) yields "专辑2点击". The report
     * methods do no formatting of their own.
     */
    public final static String kTagVipTopicClick = "专辑%d点击";//进点击专题页专辑

    public final static String kTagClickRouteAd = "完成也点击申请免费外教纠音课大按钮";
    public final static String kTagClickRoute2Ad = "完成页点击升级VIP获纠音特权按钮";
    public final static String kTagClickFreeVip = "0元享终身VIP点击";//vip课程首页点击0元享终身VIP点击

    public final static String kTagClickUpgradeToForever = "立即升级终身会员点击";//vip课程立即升级终身会员点击
    public final static String kTagUpgradeToForeverSucc = "立即升级终身会员成功";//终身会员升级成功
    public final static String kTagClickVipBanner = "会员卡卡面点击";
    public final static String kTagDetailClickListen = "点击听绘本";//绘本内容页面点击 听绘本
    public final static String kTagDetailClickName = "点击朗读者名字";//绘本内容页面点击 朗读者
    public final static String kTagDetailClickRead = "录绘本点击";//绘本内容页面点击 录绘本
    public final static String kTagDetailClickPraise = "给其他人点赞";//绘本内容页面给其他人点赞
    public final static String kTagDetailClickOthersBook = "点击其他人作品";//绘本内容页面点击其他人作品
    public final static String kTagDetailEnterHasExplain = "讲解按钮-进入页面";
    public final static String kTagDetailClickExplain = "讲解按钮-点击";//绘本内容页面点击 讲解
    public final static String kTagDetailClickExplainerName = "点击讲解者名字";//绘本内容页面 点击讲解者名字
    public final static String kTagDetailUnlockDialogpop = "解锁讲解版弹出";//绘本内容页面解锁弹窗弹窗
    public final static String kTagDetailUnlockShareClick = "分享按钮点击";//绘本内容页面解锁弹窗分享按钮点击
    public final static String kTagDetailUnlockSuccess = "解锁成功";//绘本内容页面解锁讲解成功
    public final static String kTagServenRankClick = "7日榜点击"; //7日排行榜按钮点击
    public final static String kTagTotalRankClick = "总榜点击"; //总排行榜按钮点击
    /**
     * Event ids from here through kEventPodcastCommentServicer are written in lower-case snake
     * case, unlike most ids above. The strings are sent exactly as written.
     */
    public final static String kEventGroupCustomer = "group_customer";
    public final static String kEventGroupServicer = "group_servicer";// 群servier页面数据采集
    public final static String kEventServiceNotify = "servicer_online";
    public final static String kEventStudentNotify = "favourite";//学生关注老师通知数据采集
    public final static String kEventPodcastCommentCustomer = "podcast_comment_customer";// 播客评论页面进入数据采集
    public final static String kEventPodcastCommentServicer = "podcast_comment_servicer";// 播客评论页servicer页面进入数据采集
    public final static String kTagClickServicerOnlineNotify= "老师上线通知点击";
    public final static String kTagSPClickInstruction= "点击右上说明";
    public final static String kTagSPEnter= "页面进入";// sp页面进入
    public final static String kTagSPEnterSP= "我也要上高手秀点击";
    public final static String kTagSPEnterFromBanner= "进入页面-从大图";// sp页面从大图进入
    public final static String kTagSPEnterFromCard= "进入页面-从后台卡片";// sp页面从后台卡片进入
    public final static String kTagSPSelectProduct = "选我的作品报名";
    public final static String kTagSPConfirmEnter = "确定报名点击";
    public final static String kTagSPShareProduct = "分享我的作品成功";
    public final static String kTagSPClickCover = "点击作品大图";
    public final static String kTagSPClickAvatar = "点击头像";
    public final static String kTagClassRankEnter = "TAB排行榜-01点击进入";
    public final static String kTagClassRankClick = "班级排行榜点击";// 班级排行榜点击
    public final static String kTagClassRankTotalClick = "TAB排行榜-02点总排行榜";
    public final static String kTagClassRankAvatarClick = "TAB排行榜-03点用户头像";
    public final static String kTagClassWorkEnter = "TAB作业-01点击进入";
    public final static String kTagClassWorkRecord = "TAB作业-02点击录绘本";
    public final static String kTagClassTabCheckHomework = "TAB作业-05检查作业";
    public final static String kTagClassTabViewStudent = "TAB作业-05看同学作业";
    public final static String kTagClassTabRank = "TAB排行榜-04周排行";
    public final static String kTagClassWorkAssignClick = "TAB作业-03点击布置作业";
    public final static String kTagClickApplyAuthClass = "TAB标签下申请立即申请认证点击";
    public final static String kTagClickFinishOpenBox = "点击炫耀一下开宝箱";
    public final static String kTagClickFinishNextLession = "点击继续学习下一本";
    public final static String kTagClickEnterWxGroup = "进微信群点击";// 进微信群点击
    public final static String kTagMainBoxClick= "完成任务打开宝箱点击";// 打开宝箱
    public final static String kTagMainOpenBox= "宝箱打开弹窗弹出";
    public final static String kTagWxInviteTeacher= "微信邀请老师建班分享成功";
    public final static String kTagClassAssignSuc= "布置作业成功";
    public final static String kTagEnterInviteTeacher= "加入学校班级页面进入";
    public final static String kTagConfirmInviteTeacher= "加入学校班级确认加入点击";
    public final static String kTagClickInputClassCode= "输入班级邀请码点击";
    public final static String kTagClickInviteTeacher= "班级首页加入学校班级按钮点击";

    public final static String kTagMeClickInvite = "送好友VIP点击";
    public final static String kTagVipClick = "VIP点击";
    public final static String kTagVipClickUpgrade = "专辑页立即升级支付点击";
    public final static String kTagVipProfileInviteClick = "赠送21天VIP给好友按钮点击";
    public final static String kTagHomeSearch = "点击搜索";
    public final static String kClickHomeCheckIn = "海精灵点击";
    public final static String kTagLookUpDictionary = "翻译功能使用";
    public final static String kTagDetailClickVIP = "VIP标识点击";
    public final static String kTagCloseVipFreeTrail = "退出试听课弹框关闭";
    public final static String kTagShowVipFreeTrail = "退出试听课弹框出现";
    public final static String kTagClickVipFreeTrail = "退出试听课弹框马上领取点击";
    public final static String kTagVipUpgradeDlgShow = "付费升级弹框出现";
    public final static String kTagVipUpgradeDlgClick = "付费升级弹框支付按钮点击";
    public final static String kTagClickVipByVip = "购买VIP后的用户页面进入";
    public final static String kTagForgotPassword = "点击忘记密码";
    public final static String kTagVerifyCodeNextStep = "验证码下一步";
    public final static String kTagPhoneNumNextStep = "手机号下一步";
    public final static String kTagClickRegister = "首页点击注册";
    public final static String kTagClickLogin = "首页点击登陆";
    public final static String kTagPhoneNumberConfirm = "确定";
    public final static String kTagPhoneInvite = "邀请老师";
    public final static String kTagPhoneLater = "下次再说";
    public final static String kTagJoinClassClick = "加入班级点击";
    public final static String kTagClassInviteSuc = "创建成功页面-邀请发送成功";
    public final static String kTagLoginTeacher= "点击老师登陆";
    public final static String kTagLoginTeacherSuc= "老师登陆成功";
    public final static String kTagLoginStudent= "学生登陆点击";
    public final static String kTagLoginStudentSuc= "学生登陆成功";
    public final static String kTagUserClickNavMore = "点击...";
    public final static String kTagUserClickSetAlias = "点击设置备注";
    public final static String kTagUserClickBlock = "点击拉黑";
    public final static String kTagUserClickMore = "点击更多";
    public final static String kTagUserClickUnblock = "点击取消拉黑";
    public final static String kTagUserClickReportUser = "点击举报按钮";
    public final static String kTagUserClickAvatar = "点击进入相册";
    public final static String kTagUserChat = "点击聊天";
    public final static String kTagInviterShow = "邀请码识别弹出";
    public final static String kTagConfirmInviter = "确认邀请关系";
    public final static String kTagCancelInviter = "取消邀请关系";
    public final static String kTagCommodityBoxGuideVip = "开宝箱后升级VIP点击";
    public final static String kTagTrailNoticeClick = "有课1小时前引导条点击";
    public final static String kTagStartMute = "消息免打扰开启";
    public final static String kTagGroupProfileFromSearch = "群详情进入_搜索结果";
    public final static String kTagGroupProfileFromHot = "群详情进入_热门群推荐";
    public final static String kEventSpotlightPalfish = "Spotlight_Palfish";
    public final static String kTagStartGroupSearch = "点击搜索按钮";
    public final static String kTagStartGroupSearchPage = "群搜索界面进入";
    public final static String kTagHomeSearchUserClick = "搜索结果-点击用户";
    public final static String kTagHomeSearchExist = "进入后有搜索";
    public final static String kTagHomeSearchExt = "退出搜索";
    public final static String kTagClassDiscoverSearch = "搜索班级-点击";
    public final static String kTagClassDiscoverCreate = "创建班级-点击";
    public final static String kTagClassDiscoverHotClick = "热门班级-点击";
    public final static String kTagClassDiscoverInviteTeacher = "进班奖贝壳 按钮点击";
    public final static String kTagFishClick = "首页鱼点击";
    /**
     * This tag and kTagWeldalorShare below are private, so they are reachable only through the
     * onPalFishShare methods further down. Those methods report them as the tag of an event id
     * supplied by the caller.
     */
    private final static String kTagWeldalorShareSuc = "伴鱼分享成功";
    private final static String kTagWeldalorShare = "点击伴鱼分享";
    public final static String kTagDiscoverPageClickItem = "页面广告点击";
    public final static String kTagClassAdvertClick = "广告位点击";
    public final static String kTagLoginClickRegister = "注册点击";

    public final static String kTagClassDetailEnter = "班级详情页-页面进入";
    public final static String kTagClassDetailInvite = "班级详情页-点击邀请同学";
    public final static String kTagClassClickSearchResult = "点击搜索结果";
    public final static String kTagClassSend = "点击发送按钮";
    public final static String kTagClassSearch = "点击搜索班级按钮";

    public final static String kTagClassApplyJoin = "申请加入班级";
    public final static String kTagClassCreateSuc = "班级创建成功";
    public final static String kTagClassMyClassCheckHomework = "检查作业";
    public final static String kTagClassHomeInvite = "邀请老师点击";
    public final static String kTagClassHistoryHomework = "进入页面-历史作业";
    public final static String kTagClassHomeworkCompleteness = "进入页面-作业完成情况";
    public final static String kTagClassFinishHomework = "班内完成一次作业";
    public final static String kTagClassDismiss = "确定解散班级";
    public final static String kTagClassUpgrade = "确定升级群为班级";
    public final static String kTagShare = "点击分享";

    public static final String KTagSendVipClickBubble = "赠送的VIP终身打分气泡点击";
    public static final String kClickHomeDiscovery = "发现点击";
    public static final String kClickHomeEnglishEars = "磨耳朵点击";
    public static final String kClickHomeMoments = "成长圈点击";
    public static final String kClickHomePicturebook = "绘本馆点击";
    public static final String kClickHomeSearch = "搜索点击";
    public static final String kClickHomeSong = "童谣点击";
    public static final String kClickSendShellPacket = "发送贝壳红包点击";
    public static final String kEventNewMainPage = "NewMain_Page";
    public static final String kEventNewPicListPage = "NewPiclist_Page";
    public static final String kEventProductDetail = "Detail_Page";
    public static final String kEventRecommendPodcastTable = "podcast_recommend";
    public static final String kEventShellPopup = "Shell_Popup";
    public static final String kEventVIPPage = "VIP_Page";
    public static final String kFreshClickHomeCheckIn = "新用户海精灵点击";
    public static final String kInviteFreeVipActivityClick = "邀请码弹框0元终身VIP点击按钮";
    public static final String kInviteFreeVipActivityShow = "邀请码弹框0元终身VIP出现";
    public static final String kOrderList = "order_list";
    public static final String kQrLoginSucc = "扫码登录成功";
    public static final String kTagAchievementCommoditySuccessful = "兑换成功";
    public static final String kTagAchievementOpenBox = "宝箱打开弹窗弹出";
    public static final String kTagBGuideClickBook = "B测试新手引导跳过点击";
    public static final String kTagBGuideSkip = "B测试新手引导封面点击";
    public static final String kTagBelowBannerClick = "banner下立即续费/升级点击";
    public static final String kTagBreakThroughClick = "闯关赛点击";
    public static final String kTagChangeToAutoPlayOrigin = "切换到自动播放原声";
    public static final String kTagChangeToManuPlayOrigin = "切换到手动播放原声";
    public static final String kTagChatPicMsgSuc = "照片发送成功";
    public static final String kTagChatTextMsgSuc = "文字消息发送成功";
    public static final String kTagChatVoiceMsgSuc = "语音消息发送成功";
    public static final String kTagCheckEnter = "页面进入";
    public static final String kTagClickAr = "ar拍照点击";
    public static final String kTagClickBox = "宝箱点击";
    public static final String kTagClickDiver = "潜水员点击";
    public static final String kTagClickEmptyFans = "0粉丝去录绘本点击";
    public static final String kTagClickEmptyFollow = "0关注去成长全点击";
    public static final String kTagClickExchange = "兑换点击";
    public static final String kTagClickExchangePrompt = "引导兑换弹框马上点击";
    public static final String kTagClickExplainMore = "查看更多点击";
    public static final String kTagClickFlower = "小红花点击";
    public static final String kTagClickFreeTrail = "有试听课广告位点击";
    public static final String kTagClickHomeworkAddManager = "作业页面立即设置管理员点击";
    public static final String kTagClickJoinClass = "新加入班级点击";
    public static final String kTagClickLockBook = "绘本封面点击";
    public static final String kTagClickMeCourse = "我的外教课点击";
    public static final String kTagClickOnPostedMoments = "发布历史点击";
    public static final String kTagClickOpenExplainList = "听讲解点击";
    public static final String kTagClickOpenedBox = "打开宝箱后点击";
    public static final String kTagClickPk = "PK点击";
    public static final String kTagClickPostOnMements = "发布我的成长圈点击";
    public static final String kTagClickReadRule = "阅读难度点击";
    public static final String kTagClickReadingRank = "录绘本勤奋榜点击";
    public static final String kTagClickRecommendPodcast = "点击精选播客（点击精选播客这条消息）";
    public static final String kTagClickRecommendPodcastMessage = "点击精选播客内播客卡片";
    public static final String kTagClickRecordAfterAutoStop = "自动停止后点击重录";
    public static final String kTagClickRecordBtnManul = "手动点击录音";
    public static final String kTagClickScholarship = "奖学金提现点击";
    public static final String kTagClickSearchVerifyClass = "搜索公里学校老师班级点击";
    public static final String kTagClickServicerPodcastNotify = "播客推送点击";
    public static final String kTagClickSettingAddManager = "设置页面设置管理员点击";
    public static final String kTagClickShareBox = "分享开宝箱";
    public static final String kTagClickToApplyGroup = "点击申请加入";
    public static final String kTagClickTrial = "首页点击试用一下";
    public static final String kTagClickVIPBook = "VIP书籍点击";
    public static final String kTagClickVIpToBeExpireDlg = "会员卡即将过期弹框点击";
    public static final String kTagClickVipAlbum = "VIP专辑点击";
    public static final String kTagClickVipCoupon = "有VIP优惠券广告位点击";
    public static final String kTagClickVipExpiredDlg = "会员卡已经过期弹框点击";
    public static final String kTagClickVipPrompt = "VIP终身打分点击";
    public static final String kTagClickVipUpgrade = "立即升级支付点击";
    public static final String kTagCloseParentControl = "加入班级家长认证关闭";
    public static final String kTagCommentWindowClickCancle = "好评弹框点击吐槽";
    public static final String kTagCommentWindowClickConfirm = "好评弹框点击给五星";
    public static final String kTagCommentWindowPopup = "好评弹框弹出";
    public static final String kTagContinuousSignClick = "连续打卡点击";
    public static final String kTagDailyRewardAlertOut = "签到弹框弹出";
    public static final String kTagDailyRewardGetSucc = "签到成功";
    public static final String kTagDetailClickAvatar = "点击其他人头像";
    public static final String kTagDetailClickBook = "点击绘本封面";
    public static final String kTagDetailClickNewList = "最新发布TAB点击";
    public static final String kTagDetailClickVipDLShare = "点击读VIP弹框的分享好友";
    public static final String kTagDetailClickVipDLVip = "点击读VIP弹框的升级VIP";
    public static final String kTagDetailClickVipUpgrade = "vip绘本升级vip按钮点击";
    public static final String kTagDetailNextPage = "加载更多用户配音";
    public static final String kTagFreshVipCouponClose = "新人VIP优惠券弹框关闭点击";
    public static final String kTagFreshVipCouponConfirm = "新人VIP优惠券弹框立即使用点击";
    public static final String kTagGoToExchangePage = "查看我的成就";
    public static final String kTagHomeSearchBookClick = "搜索结果-点击绘本";
    public static final String kTagLandingClickProduct = "优秀作品点击";
    public static final String kTagLandingClickQQLogin = "启动页qq登陆点击";
    public static final String kTagLandingClickWXLogin = "启动页微信登陆点击";
    public static final String kTagLevelUpgradeConfirmClick = "小红花升级弹框立即查看点击";
    public static final String kTagMainPageClickCollectIconNoPlaying = "未播放时磨耳朵按钮点击";
    public static final String kTagMainPageClickCollectIconPlaying = "正在播放时磨耳朵按钮点击";
    public static final String kTagMessageClickClass = "点击右上角-班级按钮";
    public static final String kTagMessageClickSearchResult = "点击搜索结果";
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
    public static final String kTagNewPayBottomPayClick = "底部画出显示的确认支付点击";
    public static final String kTagNewPayCenterPayClick = "中间确认支付点击(新)";
    public static final String kTagOpenParentControl = "加入班级家长认证开启";
    public static final String kTagPlayListOpen = "列表点击";
    public static final String kTagPlayTranslation = "英音美音播放点击";
    public static final String kTagPlayerEnter = "播放页面进入";
    public static final String kTagPlaylistClickCover = "点击进入绘本详情页";
    public static final String kTagPlaylistClickItem = "点击绘本横条";
    public static final String kTagPlaylistDelete = "确定删除绘本";
    public static final String kTagPlaylistEnter = "进入播放列表页面";
    public static final String kTagPlaylistPause = "暂停播放按钮点击";
    public static final String kTagPlaylistPlay = "开始播放按钮点击";
    public static final String kTagPlaylistSwitchMode = "切换播放模式";
    public static final String kTagPostOnMomentsSucc = "发布成长圈成功";
    public static final String kTagPreviewFinished = "完成预习";
    public static final String kTagPublishAfterShareSuccess = "录制完成分享并发布成功";
    public static final String kTagReadReplayRecording = "重听完成作品按钮点击";
    public static final String kTagServicerOnlineNotify = "老师上线通知展示";
    public static final String kTagServicerPodcastNotify = "播客推送展示";
    public static final String kTagShareAfterRecordSuccess = "录制完成分享成功";
    public static final String kTagShareSinaAfterRecordSuccess = "录制完成分享微博成功";
    public static final String kTagShareToOthers = "分享给外部渠道";
    public static final String kTagShareToPalfishFriend = "分享给伴鱼好友";
    public static final String kTagShowCommodityWithAward = "点击炫耀一下（奖100贝壳）_成就动物";
    public static final String kTagShowVipExpiredDlg = "会员卡已经过期弹框出现";
    public static final String kTagShowVipToBeExpireDlg = "会员卡即将过期弹框出现";
    public static final String kTagSplashFinishAnim = "开屏动画结束";
    public static final String kTagSplashShowAnim = "开屏动画开始";
    public static final String kTagStudentSetFavouriteOnMeNotify = "学生关注通知展示";
    public static final String kTagTurnPageAuto = "切换成自动动翻页";
    public static final String kTagTurnPageManu = "切换成手动翻页";
    public static final String kTagUserLevelClick = "等级标签点击";
    public static final String kTagUserReportUserSuccess = "举报成功";
    public static final String kTagUserSetting = "点击设置";
    public static final String kTagVIPPromptPayDlgConfirm = "VIP购买失败弹框参加返学费点击";
    public static final String kTagVipBookAll = "全部";
    public static final String kTagVipBookCoverClick = "点击绘本封面";
    public static final String kTagVipBookEnter = "页面进入";
    public static final String kTagVipBookEntryClick = "VIP绘本点击";
    public static final String kTagVipBookListenClick = "点击听绘本按钮";
    public static final String kTagVipBookRecordClick = "点击录绘本按钮";
    public static final String kTagVipBookUnlisten = "未听";
    public static final String kTagVipBookUnrecord = "未录";
    public static final String kTagVipPromptPayDlgCancel = "VIP购买失败弹框含泪放弃点击";
    public static final String kTagVipPromptPayDlgShow = "VIP购买失败弹框出现";
    public static final String kTagVisitorAchievementAnimal = "成就页点击海洋宝贝";
    public static final String kTagVisitorAchievementCommodity = "成就页点击兑换";
    /**
     * The eight private share tags below are chosen by shareClickAnalytics (the ones without Suc)
     * and shareSuccessAnalytics (the Suc ones). There is one pair per platform type: WeiXin,
     * WeiXinCircle, QQ and Sina.
     */
    private static final String kTagQqShare = "点击qq分享";
    private static final String kTagQqShareSuc = "qq分享成功";
    private static final String kTagWeiboShare = "点击微博分享";
    private static final String kTagWeiboShareSuc = "微博分享成功";
    private static final String kTagWxCircleShare = "点击朋友圈分享";
    private static final String kTagWxCircleShareSuc = "朋友圈分享成功";
    private static final String kTagWxShare = "点击微信分享";
    private static final String kTagWxShareSuc = "微信分享成功";
    /**
     * Logcat tag for the Log.i lines written by the Umeng report paths. Each line has the form
     * eventId--text.
     */
    private static final String kTag = "um_report";
    /**
     * Key of the boolean in the common preferences that setShowToastOnReport writes and
     * getShowToastOnReport reads, with a default of false.
     */
    private static final String TAG_SHOW_TAOST_ON_EVENT = "show_toast_on_report";

    /**
     * One map shared by reportEvent, the four-argument reportEventWithIndex and reportEventValue.
     * Each of them clears it before use, so it never carries attributes from an earlier report.
     * After the tag branch it holds the single entry tag, and after reportEventValue it is empty.
     */
    private static final HashMap<String, String> sMap = new HashMap<>();

    /**
     * Created lazily by setShowToastOnReport or addFilter, whichever runs first, and null until
     * then. Afterwards both reuse the same instance.
     */
    private static ToastEventHelper toastEventHelper;

    /**
     * Initialized from preferences when the class is first loaded, so static initialization
     * already goes through ContextUtil.getContext(). Afterwards only setShowToastOnReport changes
     * the field, so a change to the stored preference made through other code is not picked up
     * here.
     */
    private static boolean showToastOnReport = getShowToastOnReport();

    /**
     * Sends eventId to MobclickAgent with the tag as its only attribute and mirrors the pair to
     * UmengTransmit. A null context drops the report silently. With an empty tag only the bare
     * event id goes to MobclickAgent: nothing is logged and UmengTransmit is not called. For
     * example, eventId "Main_Page" with tag "T" logs "Main_Page--T" under um_report and sends the
     * map {tag=T}. The application context derived from the argument is what MobclickAgent
     * receives.
     */
    public static void reportEvent(Context context, String eventId, String tag) {
        if (context == null) {
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so either value selects the bare-event
        // branch.
        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } else {
            Log.i(kTag, eventId + "--" + tag);
            tryToastEvent(eventId, tag);
            // Clearing and then putting leaves exactly one entry, tag, whatever an earlier report
            // left in the shared map.
            sMap.clear();
            sMap.put("tag", tag);
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, sMap);
            UmengTransmit.onEvent(eventId, tag);
        }
    }

    /**
     * Convenience overload that uses the global context from ContextUtil. If that context is null,
     * the three-argument method returns without reporting.
     */
    public static void reportEvent(String eventId, String tag) {
        reportEvent(ContextUtil.getContext(), eventId, tag);

    }

    /**
     * Works like reportEvent, but every entry of params becomes an extra string attribute next to
     * tag. With null or empty params it behaves like the plain variant, except that UmengTransmit
     * gets the three-argument call with an empty map. An empty tag again sends only the bare event
     * id and drops the parameters.
     */
    public static void reportEvent(Context context, String eventId, String tag, Map<String, ?> params) {
        Map<String, String> value = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Values are turned into text with toString, so Integer 7 becomes "7" and Boolean
                // true becomes "true". Keys are copied unchanged.
                value.put(entry.getKey(), entry.getValue().toString());
            }
        }

        // The conversion above runs before this check, so with a null context the map that was
        // built is simply discarded.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } else {
            // The logged text is the tag followed by one line per parameter. With tag "T" and
            // params {id=42}, the line reads eventId--T, then a newline, then "id : 42".
            Log.i(kTag, eventId + "--" + tryToastEvent(eventId, tag, value));

            int length = value.size();
            // Sized for the converted parameters plus the tag entry, so two parameters give a
            // capacity of 3.
            Map<String, String> tagParams = new HashMap<>(length + 1);
            tagParams.put("tag", tag);
            if (length > 0) {
                // putAll runs after the tag was put, so a parameter whose key is "tag" replaces
                // the tag argument in the MobclickAgent map: tag "T" with params {tag=U} sends
                // {tag=U}. UmengTransmit below still receives "T" as its own argument.
                tagParams.putAll(value);
            }
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, tagParams);
            // UmengTransmit gets the tag and the converted map as separate arguments. The map
            // passed there does not contain the tag entry.
            UmengTransmit.onEvent(eventId, tag, value);
        }
    }

    /**
     * Fixed event id for ad clicks, which reportADClickEvent pairs with the literal tag
     * "tag_ad_click".
     */
    private static final String EVENT_ID_AD_CLICK = "ad_click";

    /**
     * Reports an ad click with the fixed event id and tag, and the caller's params as extra
     * attributes. There is no empty-tag branch because the tag is a constant, so every call with a
     * non-null context reaches both MobclickAgent and UmengTransmit. Null params are accepted: the
     * map then holds only the tag entry, and UmengTransmit receives the null map as given.
     */
    public static void reportADClickEvent(Context context, Map<String, String> params) {
        if (context == null) {
            return;
        }

        Log.i(kTag, EVENT_ID_AD_CLICK + "--" + tryToastEvent(EVENT_ID_AD_CLICK, "tag_ad_click", params));

        // length stays 0 for null params, which both sizes the map and skips putAll. Null params
        // give {tag=tag_ad_click}, while {pos=1} gives {tag=tag_ad_click, pos=1}.
        int length = 0;
        if (params != null) {
            length = params.size();
        }
        Map<String, String> tagParams = new HashMap<>(length + 1);
        tagParams.put("tag", "tag_ad_click");
        if (length > 0) {
            // A key "tag" inside params overwrites the fixed tag here, the same ordering effect as
            // in the params overload of reportEvent.
            tagParams.putAll(params);
        }
        MobclickAgent.onEvent(context.getApplicationContext(), EVENT_ID_AD_CLICK, tagParams);
        UmengTransmit.onEvent(EVENT_ID_AD_CLICK, "tag_ad_click", params);
    }

    private static final String EVENT_ID_AD_EXPO = "ad_expo";

    /**
     * Same flow as reportADClickEvent, using event id ad_expo and tag tag_ad_expo. The two methods
     * differ only in these two strings.
     */
    public static void reportADExpoEvent(Context context, Map<String, String> params) {
        if (context == null) {
            return;
        }

        Log.i(kTag, EVENT_ID_AD_EXPO + "--" + tryToastEvent(EVENT_ID_AD_EXPO, "tag_ad_expo", params));

        int length = 0;
        if (params != null) {
            length = params.size();
        }
        Map<String, String> tagParams = new HashMap<>(length + 1);
        tagParams.put("tag", "tag_ad_expo");
        if (length > 0) {
            tagParams.putAll(params);
        }
        MobclickAgent.onEvent(context.getApplicationContext(), EVENT_ID_AD_EXPO, tagParams);
        UmengTransmit.onEvent(EVENT_ID_AD_EXPO, "tag_ad_expo", params);
    }

    /**
     * Same as the three-argument reportEvent, including the null-context and empty-tag rules and
     * the shared sMap, except that the IndexParam is forwarded to UmengTransmit. MobclickAgent
     * never sees the index. With an empty tag the index is dropped altogether, because
     * UmengTransmit is not called.
     */
    public static void reportEventWithIndex(Context context, String eventId, String tag, IndexParam index) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } else {
            Log.i(kTag, eventId + "--" + tag);
            tryToastEvent(eventId, tag);
            sMap.clear();
            sMap.put("tag", tag);
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, sMap);
            UmengTransmit.onEvent(eventId, tag, index);
        }
    }

    /**
     * Uses ContextUtil's global context; a null context there means nothing is reported.
     */
    public static void reportEventWithIndex(String eventId, String tag, IndexParam index) {
        reportEventWithIndex(ContextUtil.getContext(), eventId, tag, index);

    }

    /**
     * Combines a params map with an IndexParam. Unlike the params overload of reportEvent, the
     * values are already strings and are used without conversion, and a fresh map is built per
     * call instead of using sMap. An empty tag sends only the bare event id and drops both params
     * and index.
     */
    public static void reportEventWithIndex(Context context, String eventId, String tag, Map<String, String> params, IndexParam index) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } else {
            // tryToastEvent accepts null params and then returns just the tag, so in that case the
            // log reads eventId--tag.
            Log.i(kTag, eventId + "--" + tryToastEvent(eventId, tag, params));

            int length = 0;
            if (params != null) {
                length = params.size();
            }
            Map<String, String> tagParams = new HashMap<>(length + 1);
            tagParams.put("tag", tag);
            if (length > 0) {
                // As elsewhere, running putAll after the tag lets a params key "tag" override the
                // tag in the MobclickAgent attributes.
                tagParams.putAll(params);
            }
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, tagParams);
            // UmengTransmit receives params exactly as passed, null included, alongside tag and
            // index.
            UmengTransmit.onEvent(eventId, tag, params, index);
        }
    }

    /**
     * Sends a numeric value for eventId through MobclickAgent.onEventValue with no attributes.
     * sMap is cleared first, so a tag left by an earlier reportEvent is not attached. Nothing is
     * logged and UmengTransmit is not called, and this method takes no tag at all.
     */
    public static void reportEventValue(Context context, String eventId, int value) {
        sMap.clear();
        MobclickAgent.onEventValue(context.getApplicationContext(), eventId, sMap, value);
    }

    public static final String kSendShellPacket = "发送贝壳红包";
    public static final String kOpenShellPacket = "开红包点击";
    public static final String kOpenShellPacketSucc = "发红包成功";
    public static final String kSendShellPacketSucc = "发送贝壳红包成功";
    public static final String kEnterShellPacketDetail = "领取详情页面进入";


    /**
     * Reports a successful share under the caller's event id, choosing the tag from the platform:
     * kWeiXin, kWeiXinCircle, kQQ and kSina each map to their private Suc tag. Any other type, and
     * null, matches no branch and reports nothing. The global context from ContextUtil is used.
     */
    public static void shareSuccessAnalytics(SocialConfig.SocialType type, String eventId) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWxShareSuc);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWxCircleShareSuc);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagQqShareSuc);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWeiboShareSuc);
        }
    }

    /**
     * Index variant of shareSuccessAnalytics with the same four-way mapping. Each branch goes
     * through reportEventWithIndex, so the IndexParam reaches UmengTransmit. An unmatched type
     * again reports nothing.
     */
    public static void shareSuccessAnalytics(SocialConfig.SocialType type, String eventId, IndexParam index) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWxShareSuc, index);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWxCircleShareSuc, index);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagQqShareSuc, index);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWeiboShareSuc, index);
        }
    }

    /**
     * Uses the same four platform checks as shareSuccessAnalytics but the tags without the Suc
     * suffix. For example, kQQ under eventId "Share_Event" sends tag kTagQqShare. Other types
     * report nothing.
     */
    public static void shareClickAnalytics(SocialConfig.SocialType type, String eventId) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWxShare);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWxCircleShare);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagQqShare);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEvent(ContextUtil.getContext(), eventId, kTagWeiboShare);
        }
    }

    /**
     * Index variant of shareClickAnalytics. The tag choice is identical, and the IndexParam is
     * passed through reportEventWithIndex.
     */
    public static void shareClickAnalytics(SocialConfig.SocialType type, String eventId, IndexParam index) {
        if (SocialConfig.SocialType.kWeiXin.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWxShare, index);
        } else if (SocialConfig.SocialType.kWeiXinCircle.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWxCircleShare, index);
        } else if (SocialConfig.SocialType.kQQ.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagQqShare, index);
        } else if (SocialConfig.SocialType.kSina.equals(type)) {
            reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWeiboShare, index);
        }
    }

    /**
     * In-app share click, reported under the private kTagWeldalorShare tag.
     */
    public static void onPalFishShareClickAnalytics(String eventId) {
        reportEvent(ContextUtil.getContext(), eventId, kTagWeldalorShare);
    }

    /**
     * Uses the same tag as the single-argument method, reported through reportEventWithIndex so
     * the IndexParam reaches UmengTransmit.
     */
    public static void onPalFishShareClickAnalytics(String eventId, IndexParam index) {
        reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWeldalorShare, index);
    }

    /**
     * In-app share success, reported under the private kTagWeldalorShareSuc tag.
     */
    public static void onPalFishShareSucAnalytics(String eventId) {
        reportEvent(ContextUtil.getContext(), eventId, kTagWeldalorShareSuc);
    }

    /**
     * Uses the same success tag as the single-argument method, reported through
     * reportEventWithIndex so the IndexParam reaches UmengTransmit.
     */
    public static void onPalFishShareSucAnalytics(String eventId, IndexParam index) {
        reportEventWithIndex(ContextUtil.getContext(), eventId, kTagWeldalorShareSuc, index);
    }

    /**
     * Builds the text that the params-taking report methods write to logcat, and returns it. With
     * null or empty params the result is just the tag. Otherwise each entry is appended on a new
     * line as "key : value", so tag "T" with {a=1, b=2} gives T, a : 1, b : 2 on three lines, in
     * the map's iteration order.
     */
    private static String tryToastEvent(String eventId, String tag, Map<String, String> params) {
        if (params == null || params.size() == 0) {
            tryToastEvent(eventId, tag);
            return tag;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(tag);
            for (Map.Entry<String, String> item : params.entrySet()) {
                stringBuilder.append("\n").append(item.getKey()).append(" : ").append(item.getValue());
            }

            tryToastEvent(eventId, stringBuilder.toString());
            return stringBuilder.toString();
        }
    }

    private static void tryToastEvent(String eventId, String tag) {
    }

    /**
     * Updates the in-memory flag, makes sure ToastEventHelper exists, and clears every filter
     * added through addFilter. It then writes the flag to common preferences, so a later
     * getShowToastOnReport call, including the one made when the class is next loaded, returns the
     * new value.
     */
    public static void setShowToastOnReport(boolean showToastOnReport) {
        UMAnalyticsHelper.showToastOnReport = showToastOnReport;
        if (toastEventHelper == null) {
            toastEventHelper = new ToastEventHelper();
        }
        // Clearing runs on every call, whether the flag is turned on or off. Filters must
        // therefore be added with addFilter after this call to survive.
        toastEventHelper.clearFilter();

        // Persists under the same TAG_SHOW_TAOST_ON_EVENT key that getShowToastOnReport reads, so
        // the two methods must stay in step if the key changes.
        new AppHelper(ContextUtil.getContext())
                .getCommonPreferences().edit()
                .putBoolean(TAG_SHOW_TAOST_ON_EVENT,
                        UMAnalyticsHelper.showToastOnReport)
                .apply();
    }

    /**
     * Reads the persisted flag fresh from common preferences on every call, defaulting to false
     * when nothing was stored. It does not consult the static field.
     */
    public static boolean getShowToastOnReport() {
        return new AppHelper(ContextUtil.getContext())
                .getCommonPreferences().getBoolean(TAG_SHOW_TAOST_ON_EVENT,
                        false);

    }

    /**
     * Adds a filter to the shared ToastEventHelper, creating the helper first if needed. Filters
     * live only in that helper and are wiped by the next setShowToastOnReport call.
     */
    public static void addFilter(String filter) {
        if (toastEventHelper == null) {
            toastEventHelper = new ToastEventHelper();
        }
        toastEventHelper.addFilter(filter);
    }


    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param logInfo   点击、展现时的行为信息 操作日志名称
     * @param spm       spmInfo信息
     */
    @Deprecated
    public static void reportCustomBuried(boolean isDelayed, BuriedEvent logInfo, String spm) {
        // TkLog receives, in order: the delay flag, the event's type code, the MANUALPOINT
        // auto-track code, the single spm string, the event's toString as payload and, in this
        // overload, no SpmInfo list. logInfo is dereferenced twice, so it must be non-null here,
        // whereas reportEventBuried checks for null itself.
        TkLog.reportCustomBuried(isDelayed, logInfo.getEventType().getCode(), BuriedAutoTrack.MANUALPOINT.getCode(), spm, logInfo.toString(), null);
    }

    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param logInfo   点击、展现时的行为信息 操作日志名称
     * @param spm       spmInfo信息
     * @param spms      spmlist信息
     */
    public static void reportCustomBuried(boolean isDelayed, BuriedEvent logInfo, String spm, SpmInfo[] spms) {
        LogEx.d("report custom buried log isdelayed: " + isDelayed);
        // Uses the same argument layout as the deprecated overload above, with the caller's
        // SpmInfo array in the last position. The debug line records only isDelayed. logInfo must
        // be non-null.
        TkLog.reportCustomBuried(isDelayed, logInfo.getEventType().getCode(), BuriedAutoTrack.MANUALPOINT.getCode(), spm, logInfo.toString(), spms);
    }

    public static void reportCustomBuried(boolean isDelayed, String spm, BuriedEvent logInfo, String spms) {
        LogEx.d("report custom buried log isdelayed: " + isDelayed);
        // The parameter named spm is the one wrapped into a one-element SpmInfo array, and the one
        // named spms travels on as the plain spm string. Calling with ("a", event, "b") sends spm
        // "b" and a list holding one SpmInfo for "a".
        reportCustomBuried(isDelayed, logInfo, spms, getSpmListInfo(spm));
    }

    public static void reportCustomBuried(boolean isDelayed, BuriedEvent logInfo, int eventType, String spm, SpmInfo[] spms) {
        LogEx.d("report custom buried log isdelayed: " + isDelayed);
        // The int eventType goes into the third TkLog argument, the position the other overloads
        // fill with BuriedAutoTrack.MANUALPOINT.getCode(). The first code still comes from
        // logInfo.getEventType(), so logInfo must be non-null.
        TkLog.reportCustomBuried(isDelayed, logInfo.getEventType().getCode(), eventType, spm, logInfo.toString(), spms);
    }

    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param eventType 事件类型
     * @param spm       spmInfo信息
     */
    @Deprecated
    public static void reportCustomBuried(boolean isDelayed, BuriedEventType eventType, String spm) {
        // Forwards with a null SpmInfo array, so only the spm string carries the position.
        reportCustomBuried(isDelayed, eventType, spm, null);
    }

    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param eventType 事件类型
     * @param spm       spmInfo信息
     */
    public static void reportCustomBuried(boolean isDelayed, BuriedEventType eventType, String spm, SpmInfo[] spms) {
        // Builds a default event for the given type instead of taking one from the caller. CLICK,
        // SHOW and LAUNCH get a new ClickEvent, ShowEvent or LaunchEvent with no fields set, and
        // every other type gets an empty payload string. The type code sent to TkLog comes from
        // eventType itself, which must be non-null.
        LogEx.d("report custom buried log isdelayed: " + isDelayed);

        BuriedEvent baseEvent = null;
        if (eventType == BuriedEventType.CLICK) {
            baseEvent = new ClickEvent();
        } else if (eventType == BuriedEventType.SHOW) {
            baseEvent = new ShowEvent();
        } else if (eventType == BuriedEventType.LAUNCH) {
            baseEvent = new LaunchEvent();
        }
        // baseEvent is null for types other than the three above, hence the "" fallback instead of
        // calling toString on null.
        TkLog.reportCustomBuried(isDelayed, eventType.getCode(), BuriedAutoTrack.MANUALPOINT.getCode(), spm, baseEvent == null ? "" : baseEvent.toString(), spms);
    }

    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param logInfo 点击、展现时的行为信息 操作日志名称
     * @param spms    spmlist信息
     */
    public static void reportEventBuried(boolean isDelayed, BuriedEvent logInfo, SpmInfo[] spms) {
        // Unlike reportCustomBuried, a null event is tolerated here: it is logged through LogEx
        // and nothing reaches TkLog.
        if (logInfo == null) {
            LogEx.d("report event is null");
            return;
        }
        // The spm string argument is null, so position information travels only in the spms array.
        TkLog.reportCustomBuried(isDelayed, logInfo.getEventType().getCode(), BuriedAutoTrack.MANUALPOINT.getCode(), null, logInfo.toString(), spms);
    }

    public static void reportEventBuried(boolean isDelayed, String spm, BuriedEvent logInfo) {
        // Wraps the single spm string into a one-element array via getSpmListInfo, then delegates.
        // A null logInfo is still caught by the delegate.
        reportEventBuried(isDelayed, logInfo, getSpmListInfo(spm));
    }

    /**
     * 根据 SPM 上报用户行为数据
     *
     * @param logInfo 点击、展现时的行为信息 操作日志名称
     * @param spms    spmlist信息
     */
    public static void reportEventBuried(boolean isDelayed, BuriedEvent logInfo, int eventType, SpmInfo[] spms) {
        if (logInfo == null) {
            LogEx.d("report event is null");
            return;
        }
        // As in reportCustomBuried with an int, the caller's eventType replaces the MANUALPOINT
        // code in the third argument, and the spm string is null.
        TkLog.reportCustomBuried(isDelayed, logInfo.getEventType().getCode(), eventType, null, logInfo.toString(), spms);
    }

    /**
     * Passes the code and data straight to TkLog without any checks.
     */
    public static void reportBuriedForBirdge(int code, String data) {
        TkLog.reportBuriedForBirdge(code, data);
    }


    /**
     * Returns a new one-element array whose only SpmInfo carries the given spm. Each call
     * allocates both the array and the SpmInfo, so no two callers share them.
     */
    public static SpmInfo[] getSpmListInfo(String spm) {
        SpmInfo[] spms = new SpmInfo[1];
        SpmInfo spmInfo = new SpmInfo();
        spmInfo.setSpm(spm);
        spms[0] = spmInfo;
        return spms;
    }

    /**
     * Creates a single SpmInfo with only spm set; every other field keeps the value SpmInfo gives
     * it on construction.
     */
    public static SpmInfo getSpmInfo(String spm) {
        SpmInfo spmInfo = new SpmInfo();
        spmInfo.setSpm(spm);
        return spmInfo;
    }

    /**
     * Builds a BuriedEvent from an int code and reports it through reportCustomBuried with the
     * MANUALPOINT code. The source name is the local class name of the Activity that
     * Util.getActivityFromContext finds for context, and stays empty when context is null or no
     * Activity is found. Only the show and click events get page type, source and source id; the
     * others are created with their defaults.
     */
    public static void reportBuriedLog(Context context, boolean isDelayed, int eventType, String className, String spm) {
        String sourceName = "";
        Activity activity = null;
        if (context != null) {
            activity = Util.getActivityFromContext(context);
        }

        if (null != activity) {
            // getLocalClassName returns the Activity's class name with the application package
            // prefix removed, and that shorter name becomes the page source.
            sourceName = activity.getLocalClassName();
        }

        BuriedEvent logInfo = null;
        switch (eventType) {
            // Code 1 yields a ShowEvent and code 2 a ClickEvent, both marked NATIVE with the
            // source name and a source id in whole seconds. Codes 3, 4, 5 and 7 pick launch,
            // share, scroll and leave events with no fields set.
            case 1:
                // The source id divides milliseconds by 1000 in long arithmetic before the cast,
                // so the fraction is already gone and Math.round changes nothing: 12,345,678 ms
                // gives 12,345.
                logInfo = new ShowEvent();
                ((ShowEvent) logInfo).setPageType("NATIVE");
                ((ShowEvent) logInfo).setPageSourceID(Math.round((double) (System.currentTimeMillis() / 1000)));
                ((ShowEvent) logInfo).setPageSource(sourceName);
                break;
            case 2:
                logInfo = new ClickEvent();
                ((ClickEvent) logInfo).setPageType("NATIVE");
                ((ClickEvent) logInfo).setPageSourceID(Math.round((double) (System.currentTimeMillis() / 1000)));
                ((ClickEvent) logInfo).setPageSource(sourceName);
                break;
            case 3:
                logInfo = new LaunchEvent();
                break;
            case 4:
                logInfo = new ShareEvent();
                break;
            case 5:
                logInfo = new ScrollEvent();
                break;
            case 7:
                logInfo = new LeaveEvent();
                break;
            // Every other code, including 6 and 0, becomes a CustomEvent that carries the raw code
            // through setEventType, so unlisted codes are still reported rather than dropped.
            default:
                logInfo = new CustomEvent();
                ((CustomEvent) logInfo).setEventType(eventType);
        }

        // className is passed where the four-argument reportCustomBuried expects the spm string,
        // and the spm argument is wrapped into the SpmInfo array. For example, className "Home"
        // with spm "s" sends spm "Home" and one SpmInfo for "s".
        UMAnalyticsHelper.reportCustomBuried(isDelayed, logInfo, className, getSpmListInfo(spm));
    }
}
