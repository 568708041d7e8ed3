/*
 * Builds and sends click and show tracking events for the sharing screens. Each public function
 * picks a fixed page, block and element id triple and turns it into an SpmInfo through
 * createSpmInfo. It then passes that to SPMReporter, sometimes with an ArrayMap of string extras.
 * Some functions add the current account's user id, read from AppInstance at call time. No state
 * is kept between calls, and each call builds its own extras map.
 */
package com.alvevel.business.share.card

import android.util.ArrayMap
import com.alvevel.business.app.AppInstance
import com.alvevel.business.report.SPMInfoBuilder
import com.alvevel.business.report.SPMReporter
import com.obvalia.log.model.SpmInfo

/**
 * 分享模块 上报
 */


const val SHARE_CLASS_CHOOSE_S = "Share_source" // 点击群来源

/**
 * Only show events from reportCardShowOrClick write this key; click events put the same user id
 * under "Click_id" instead.
 */
private const val SHARE_VIEWER = "Viewer_id" // 卡片查看者id

private const val SHARE_SENDER = "Sender_id" // 卡片分享者id
private const val SHARE_CARD_TYPE = "Card_type" // 卡片类型

// 通用分享弹窗
private const val SHARE_DIALOG_P = "2_All_share_page"
private const val SHARE_DIALOG_B = "2_All_share_area"
private const val SHARE_DIALOG_E = "2_All_share_class_ele"

// 我的年级分享
private const val SHARE_GRADE_P = "2_Square_mygrade_page"
private const val SHARE_GRADE_B = "2_Square_mygrade_head_area"
private const val SHARE_GRADE_E = "2_Square_mygrade_head_share_ele"

// 选择发送
private const val SHARE_CLASS_CHOOSE_P = "2_Class_choose_page"
private const val SHARE_CLASS_CHOOSE_B = "2_Class_choose_class_area"
private const val SHARE_CLASS_CHOOSE_E = "2_Class_choose_class_ele"

// 分享卡片
private const val SHARE_CLASS_P = "2_Class_chat_page"
private const val SHARE_CLASS_B = "2_Class_chat_sharecard_area"
private const val SHARE_CLASS_E = "2_Class_chat_sharecard_ele"

// pk结果卡片升阶
private const val SHARE_CLASS_PK_R = "pk_result"
/**
 * The PK result event reuses the chat page id SHARE_CLASS_P with its own block and element.
 */
private const val SHARE_CLASS_PK_B = "2_Class_chat_gradepk_result_area"
private const val SHARE_CLASS_PK_E = "2_Class_chat_gradepk_result_upgrade_ele"

// 分享卡片 点赞
private const val SHARE_CARD_LIKE = "2_Class_chat_sharecard_like_ele"






// 个人主页更多里分享
private const val SHARE_PROFILE_P = "2_Myhomepage_page"
private const val SHARE_PROFILE_B = "2_Myhomepage_more_area"
private const val SHARE_PROFILE_E = "2_Myhomepage_more_share_ele"

// 测评报告
private const val SHARE_PERUSAL_P = "2_DS_result_page"
private const val SHARE_PERUSAL_B = "2_DS_result_page_share_area"
private const val SHARE_PERUSAL_E = "2_DS_result_page_share_ele"
/**
 * This key is public, and reportPerusalClick sends the current user's id under it.
 */
const val SHARE_UID = "uid"

// 广场分享
private const val SHARE_SQUARE_P = "2_Square_content_page"
private const val SHARE_SQUARE_B = "2_Square_content_share_area"
private const val SHARE_SQUARE_E = "2_Square_content_share_class_share_ele"
/**
 * This block and element pair is the video variant, used by reportSquareShareInVideo on the same
 * square page.
 */
private const val SHARE_SQUARE_B1 = "2_Square_content_video_area"
private const val SHARE_SQUARE_E1 = "2_Square_content_video_class_share_ele"

// 通用分享弹窗点击上报

/**
 * @param source 群来源
 */
fun reportDialogClick(source: String) {
    // The source is stored exactly as given, so an empty string is still sent as an empty value.
    val extra = ArrayMap<String, String>()
    extra[SHARE_CLASS_CHOOSE_S] = source
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_DIALOG_P,
                    SHARE_DIALOG_B,
                    SHARE_DIALOG_E
            ), extra
    )
}
// 选择群聊点击上报

/**
 * @param source 群来源
 */
fun reportClassClick(source: String) {
    val extra = ArrayMap<String, String>()
    extra[SHARE_CLASS_CHOOSE_S] = source
    // It sends the same extra key as reportDialogClick, so the two events differ only in their
    // page, block and element ids.
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_CLASS_CHOOSE_P,
                    SHARE_CLASS_CHOOSE_B,
                    SHARE_CLASS_CHOOSE_E
            ), extra
    )
}

// 卡片分享上报
/**
 * @param sender 卡片发送者id
 * @param cardType 卡片类型
 * @param isClick true 为点击，false 为查看
 */
fun reportCardShowOrClick(sender: Long, cardType: String, isClick: Boolean = true) {
    val extra = ArrayMap<String, String>()
    extra[SHARE_SENDER] = sender.toString()//分享者的uid
    // The user id is read fresh on each call, so it reflects whichever account is signed in when
    // the event fires.
    val selfUid = AppInstance.getAppComponent().account.userId.toString()

    // For example, with isClick = false the map holds Sender_id, Viewer_id and Card_type and goes
    // to reportShowSpmInfo. With the default true it holds Sender_id, Click_id and Card_type and
    // goes to reportClickSpmInfo.
    if (!isClick) {
        extra[SHARE_VIEWER] = selfUid//查看者的id
    } else {
        extra["Click_id"] = selfUid//点击者的id
    }
    extra[SHARE_CARD_TYPE] = cardType//分享的卡片类型
    val spm = createSpmInfo(
            SHARE_CLASS_P,
            SHARE_CLASS_B,
            SHARE_CLASS_E
    )

    // Both kinds share one SpmInfo, so only the reporter method chosen here tells a show from a
    // click.
    if (isClick) {
        SPMReporter.reportClickSpmInfo(spm, extra)
    } else {
        SPMReporter.reportShowSpmInfo(spm, extra)
    }

}

// 点赞上报
/**
 * @param isLike 点赞状态
 */
fun reportCardClickLike(isLike: Int) {
    val extra = ArrayMap<String, String>()
    // The int is sent as its decimal string, so 1 becomes "1".
    extra["like"] = isLike.toString()

    // It uses the same page and block as the share card event, but a separate like element.
    val spm = createSpmInfo(
            SHARE_CLASS_P,
            SHARE_CLASS_B,
            SHARE_CARD_LIKE
    )
    SPMReporter.reportClickSpmInfo(spm, extra)
}

// 年级上报
fun reportGradeClick() {
    // There are no extras here, so the overload without a map is used.
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_GRADE_P,
                    SHARE_GRADE_B,
                    SHARE_GRADE_E
            )
    )
}

// pk结果上报
/**
 * @param result 1 pk赢家点击，0 pk输家点击
 */
fun reportPKClick(result: Int) {
    val extra = ArrayMap<String, String>()
    // Following the KDoc, a loser's click with result = 0 is sent as "0" under pk_result.
    extra[SHARE_CLASS_PK_R] = result.toString()//pk是否胜利
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_CLASS_P,
                    SHARE_CLASS_PK_B,
                    SHARE_CLASS_PK_E
            ), extra
    )

}

// 个人主页点击
fun reportProfileClick() {
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_PROFILE_P,
                    SHARE_PROFILE_B,
                    SHARE_PROFILE_E
            )
    )
}


// 测评报告点击
fun reportPerusalClick() {
    val extra = ArrayMap<String, String>()
    // The id is read at call time from the account held by the app component.
    extra[SHARE_UID] = AppInstance.getAppComponent().account.userId.toString()
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_PERUSAL_P,
                    SHARE_PERUSAL_B,
                    SHARE_PERUSAL_E
            ), extra
    )
}

// 广场分享点击
fun reportSquareShare() {
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_SQUARE_P,
                    SHARE_SQUARE_B,
                    SHARE_SQUARE_E
            )
    )

}

// 广场分享
fun reportSquareShareInVideo() {
    // This differs from reportSquareShare only in its block and element ids.
    SPMReporter.reportClickSpmInfo(
            createSpmInfo(
                    SHARE_SQUARE_P,
                    SHARE_SQUARE_B1,
                    SHARE_SQUARE_E1
            )
    )

}
/**
 * Each call makes a new builder, sets page, block and element in that order, and returns the built
 * SpmInfo.
 */
fun createSpmInfo(page: String, block: String, ele: String): SpmInfo {
    return SPMInfoBuilder.SBuilder().run {
        setSPMPageID(page)
        setSPMBlockID(block)
        setSPMElementID(ele)
        build()
    }
}
