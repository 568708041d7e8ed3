/*
 * Gathers string keys, integer request and result codes and millisecond intervals used across the
 * app, next to mutable fields that hold shared state while the process lives. Any caller can read
 * and write those fields, since they are plain properties of one singleton object. Nothing here
 * saves them, so each new process starts them from their initial values. The two course id getters
 * read ServerHelper.sEnv on every access, so they follow an environment change made at runtime
 * instead of keeping the value seen at first use.
 */
package com.alvevel.base.utils

import com.alvevel.base.service.model.KETCardWord
import com.alvevel.business.server.ServerHelper

object Constants {

    /**
     * 应用内分享用
     * */
    const val STRING_URL = "url"
    /**
     * Encoding name given as a string rather than as a Charset object.
     */
    const val STRING_UTF_8 = "utf-8"

    /**
     * App 通知栏
     */
    const val NOTIFICATION_ID = 110
    const val MEDIA_NOTIFICATION_CHANNEL = "media_channel"
    const val MEDIA_NOTIFICATION_ID = "media_id"

    /**
     * Differs from NOTIFICATION_ID (110), so a feedback notification and the main one can be shown
     * together; posting with an id already in use replaces that notification.
     */
    const val FEED_BACK_NOTIFY_ID = 111
    const val FEED_BACK_NOTIFICATION_CHANNEL = "feed_back_channel"
    const val FEED_BACK_NOTIFICATION_ID = "feed_back_id"
    const val FROM_NOTIFY = "from_notify"

    //SharedPreferences和BaseSharePreferenceUtil创建键值对时指定的name
    const val SP_COMMON_NAME = "sp_common"
    /**
     * 即时存储本地咯
     * */
    var MRD_FIRST_GET_LOCAL = false

    /***
     * 一键登录id
     */
    const val ONE_KEY_LOGIN_ID: String = "YOUR_ONE_KEY_LOGIN_ID"

    /**
     * 上传学习时长==必要参数
     * */
    const val UPLOAD_FINISH_SPACE = 30 * 1000L
    /**
     * Both intervals are Long milliseconds: 5 * 1000L is 5000 for study uploads, against 30000 for
     * UPLOAD_FINISH_SPACE.
     */
    const val UPLOAD_STUDY_SPACE = 5 * 1000L
    const val UPLOAD_FIRST_LOGIN = "upload_first_login"
    const val KET_COMBINE_WORD_KEY = "ket_combine_word_key"
    const val KET_FINISH_FROM = "ket_finish_from"
    /**
     * 本地构建CODE
     */
    const val LOCAL_BUILD_CODE: String = "local_build_code"
    const val KET_CUR_WORD_KEY = "ket_cur_word_key"

    /***
     * 课程类型（我的课程，全部课程）
     * */
    const val TYPE_COURSE = "course"

    /***
     * 我喜欢类型
     * */
    const val TYPE_LIKED = "liked"

    const val IS_MY_COURSE = "is_my_course"

    const val FRAGMENT_EXTRA = "fragment_extra"
    const val FRAGMENT_EXTRA_PARAMS_KEY = "fragment_extra_params_key"
    const val ACTIVITY_EXTRA = "activity_extra"
    const val ACTIVITY_EXTRA_PARAMS_KEY = "activity_extra_params_key"

    /**
     * 【M佣的阶段测试】
     */
    const val EVALUATION_STR = "阶段测评"
    const val REVIEW_STR = "复习"

    @JvmField
    var PRE_CLICK_INDEX = 0

    const val COURSE_NAME_KEY = "course_name_key"
    /**
     * 访问方式 camera/album
     */
    const val IS_FROM_CUSTOM_CAMERA = "is_from_custom_camera"
    /**
     * 视频录制时长
     */
    const val VIDEO_RECORD_TIME = "video_record_time"
    /**
     * 是不是新用户标记
     */
    @JvmField
    var reJoinUser: Boolean = false
    /**
     * 测试用户定位
     */
    @JvmField
    var activeRankUser: Boolean = false

    /**
     * 今日优化case，点击确定按钮的跳转
     * */
    const val KET_TODAY_FINISH_ACTIVITY = 2004
    const val SCAN_RESULT = "scan_result"
    /**
     * Remembered page positions; each starts at 0, the first page, in a new process.
     */
    var PRE_VIEW_PAGE_INDEX = 0
    var PRE_RECENT_PAGE_INDEX = 0
    var MRD_RECENT_PLAYING__PAGE_INDEX = 0

    var PRE_RECENT_PAGE_LANGUAGE_TYPE = "全部课程"
    /**
     * Private, so only the KETCourseID and PETCourseID getters below read these ids.
     */
    private var KET_COURSE_ID_TEST = 2
    private var KET_COURSE_ID = 210005
    private var PET_COURSE_ID_TEST = 690045
    private var PET_COURSE_ID = 210011
    /**
     * 验证码消息类型
     */
    const val LOGIN_VERIFYCODE_VTYPE = "login_code_vtype"

    const val USER_START_USER_LEVEL = 2005

    /**
     * 播放页课程信息
     * */
    const val CURRENT_COURSE_INDEX = "current_course_index"
    const val CURRENT_COURSE_ID = "current_course_id"

    const val COURSE_PACKAGE_MAP = "course_package_map"

    const val MY_COURSE_DATA = "my_course_data"

    /*推送相关*/
    const val COMMON_FROM_KEY = "common_from_key"
    /*用户等级*/
    const val USER_LEVEL = "user_level"
    const val NEW_USER_ADD_TEACHER = "new_user_add_teacher"
    const val MY_PRACTICE_BOOK_ID = "my_practice_book_id"
    const val MRD_RECENT_TYPE = "最近播放"
    const val MRD_BOOK_LIST_TYPE = "我的书单"
    const val MRD_LIKE_TYPE = "我喜欢"
    const val MRD_MY_COURSE = "我的课程"
    /**
     * Pager positions 0, 1 and 2 give the order of the recent, book list and course pages.
     */
    const val MRD_RECENT_VIEW_PAGER_INDEX = 0
    const val MRD_BOOK_LIST_VIEW_PAGER_INDEX = 1
    const val MRD_COURSE_VIEW_PAGER_INDEX = 2
    const val MRD_PLAYING_PAGE_INDEX = "mrd_playing_page_index"
    const val MRD_PLAYING_COURSE_ID = "mrd_playing_course_id"
    const val MRD_PLAYING_LECTURE_ID = "mrd_playing_lecture_id"
    const val MRD_PLAYING_BOOK_LIST_NAME = "mrd_playing_book_list_name"
    const val MRD_PLAYING_BOOK_LIST_ID = "mrd_playing_book_list_id"
    const val KET_IS_PET_KEY = "ket_is_pet_key"
    const val MRD_RECENT_CHILD_INDEX = "mrd_playing_recent_page_index"

    /**
     * Also written through setIsMrdCourse, which assigns this same field.
     */
    var isMrdCourse = false

    /** Set when a lecture's progress changed, so the course shelves fetch their lists again. */
    var isRecNeedReload = false
    /**
     * Like isRecNeedReload, a plain flag that stays set until some caller writes false again.
     */
    var isLevelNeedReload = false

    /**
     * 课程相关的类型
     * */
    const val COURSE_ID_KEY = "course_id_key"

    const val COURSE_TYPE_KEY = "course_type_key"

    const val COURSE_TYPE_STR_KEY = "course_type_str_key"

    /**
     * Counts of review and new words, both 0 until assigned.
     */
    var ketReviewWordsNum = 0
    var ketNewWordsNum = 0

    /**
     * SharedPreferences集中数据的key
     */
    const val SP_LOGIN_KEY_AGREE: String = "login_agree_privacy" //协议确认

    /**
     * FINISH_ACTIVITY and REFRESH_COURSE_CODE both hold 2003, and CHECK_IN_CODE holds 2004 like
     * KET_TODAY_FINISH_ACTIVITY, so a receiver that compares only the number treats each pair
     * alike.
     */
    const val FINISH_ACTIVITY = 2003
    const val REQUEST_CODE = 2001
    const val RESULT_CODE = 2002
    const val REFRESH_COURSE_CODE = 2003
    const val CHECK_IN_CODE = 2004
    const val CHECK_IN_SHOW_AD = "check_in_show_ad"
    /**
     * 激征点计dialog广告，当天关闭的时间
     */
    const val CLOSE_DIALOG_AD_TIME = "close_dialog_ad_time"
    /**
     * 浮窗广告上次关闭的时间
     */
    const val CLOSE_FLOAT_AD_TIME = "close_float_ad_time"
    /**
     * 更新提示上次关闭的时间
     */
    const val CLOSE_UPDATE_TIME = "close_update_time"
    /**
     * 激征点计dialog广告链接
     */
    const val DIALOG_AD_URL = "dialog_ad_url"

    /**
     * mrd章节功能切换
     * */
    const val MRD_SET_LISTEN_MODEL = "mrd_set_listen_mode"

    /**
     * Recent list type values: 0 for my reading, 1 for MRD and 2 for listen bear, matching the
     * three language category keys below.
     */
    const val MRD_RECENT_MRD = 1
    const val MRD_LISTEN_BEAR = 2
    const val MRD_RECENT_MY_READING_TYPE = 0
    const val MRD_RECENT_MRD_LANGUAGE_CATEGORY = "mrd_recent_mrd_language_category"
    const val MRD_RECENT_MY_READING_LANGUAGE_CATEGORY =
            "mrd_recent_my_reading_language_category"
    const val MRD_RECENT_LISTEN_BEAR_LANGUAGE_CATEGORY =
            "mrd_recent_listen_bear_language_category"

    const val MRD_AUDIO_RATE_KEY = "mrd_audio_rate_key"
    const val AUDIO_RATE_KEY = "audio_rate_key"

    const val ALI_ASR_KEY = "YOUR_ALI_ASR_KEY"

    var RANK_GUID_EXP = 0
    const val RANK_LAST_WEEK_CHECKOUT_TIME = "rank_last_week_checkout_time"

    /**
     * Playback positions kept in memory only, each 0 until set.
     */
    var LOCAL_ORIGIN_PLAY_PROGRESS = 0
    var LOCAL_GUIDE_PLAY_PROGRESS = 0
    var LOCAL_MYWORK_PLAY_PROGRESS = 0

    /**
     * 微信/彩带小程序跳转id
     * */
    const val LITTLE_PROGRAM_ID_WX = "YOUR_WX_APP_ID"
    const val LITTLE_PROGRAM_ID_GH = "YOUR_MINI_PROGRAM_ID"
    const val LITTLE_PROGRAM_KEY = "YOUR_MINI_PROGRAM_KEY"

    const val ROUTER_FEED_BACK = "/camp/feedback"
    const val LOCAL_KET_WORD_CARD_DATA = "local_ket_word_card_data"
    /**
     * 讲的展示是不是打关按键
     */
    const val LECTURE_PHONICS_SUBTITLE_ENABLE = "lecture_phonics_subtitle_enable"
    /**
     * One shared mutable list: a caller that adds to it or clears it changes what every other
     * reader sees, and assigning a new list drops the old contents for all of them.
     */
    var ketWordCardArrayList: ArrayList<KETCardWord.MemoryTarget> = ArrayList()

    /**
     * 测试环境（sEnv == 2）使用测试课程id
     */
    val KETCourseID: Int
        get() = if (ServerHelper.sEnv == 2) KET_COURSE_ID_TEST else KET_COURSE_ID

    val PETCourseID: Int
        get() = if (ServerHelper.sEnv == 2) PET_COURSE_ID_TEST else PET_COURSE_ID

    fun setIsMrdCourse(flag: Boolean) {
        isMrdCourse = flag
    }

    /**
     * Defaults to true, unlike the other flags in this object, which all start false.
     */
    var useInteraction: Boolean = true

    /**
     * 课程拖起标志
     * */
    var COURSE_DRAG_SEEK: Boolean = false

    /**
     * Personal challenge flags from the home page config: whether the user takes part and whether
     * the entries are shown.
     */
    var personalWinState: Boolean = false
    var showPersonalWinState: Boolean = false

    /**
     * Course and lecture that the feedback entry reports for; 0 when none is open.
     */
    var feedBackCourseId: Long = 0
    var feedBackLectureId: Long = 0

    const val MAIN_PAGE_SHOW_GAME_SHADOW = "main_page_show_game_shadow"
}
