/*
 * Lists the chat message types and the integer code each carries in a message record's "mtype"
 * field. fromValue turns a code back into a constant by a linear search over values(). It folds
 * 10010 into kFollowedPodcastMessage and returns kUnknown for any code without a constant.
 * biggestSupportType reports the code of the last constant.
 */
package cn.weldalor.im.chat;

public enum ChatMessageType {
    /**
     * Returned by fromValue for unlisted codes. ChatMessage.text() then shows the unsupported-type
     * tip.
     */
    kUnknown(-1),
    kText(1),
    kPicture(2),
    kVoice(3),
    kShareGroup(4),
    kCheckInMessage(5),
    kShareTeacher(6),
    kShareCheckInGroup(7),
    kPalFishLink(8),
    kTransfer(9),
    kSharePodcast(10),
    kRecommendPodcast(11),
    kShareCourseOld(12),
    kShareCourse(13),
    kShareNote(14),
    kShareBanner(15),
    kPalFishCard(16),
    kCheckInShare(17),
    kDirectBroadcastingShare(18),
    kShareCourseSpecial(19),
    kShareCourseCategory(20),
    kShareAlbum(21),
    kShareProgram(22),
    kShareOfficialCourse(23),
    kFlashCard(24),
    kShareCourseClass(25),
    kCommonLink(26),
    kCheckInRedPaper(27),
    /**
     * No constant has code 28, so fromValue(28) gives kUnknown.
     */
    kLargeImageCard(29),

    // 音频通话
    kVoiceCall(101), kTip(102), kLiveCastAlert(103),

    // 普通播客相关(1w以上)
    kFollowedPodcastMessage(10001), kPodcastCommentMessage(10002), kNoteCommentMessage(10003), kProgramComment(10005),
    // 直播评论
    kDirectBroadcastingComment(10006), kCourseComment(10007),

    //跟读评测
    kFollowMessage(10008),
    kLikeMessage(10009),
    /**
     * fromValue never returns this constant because its code maps to kFollowedPodcastMessage,
     * although value() on it still gives 10010.
     */
    kFollowedPodcastMessagePictureBook(10010),  //绘本关注消息

    kGeneralComment(10011),

    //徽章获得消息
    kBadgeGainMessage(20001),

    //优惠券 领取
    kCouponGainMessage(20002),

    //官方课程级别升级
    kOfficialCourseLevelUpdate(20003),

    //课程备课命令
    kPrepareLessonCommand(21001),

    //挂断一对一通话提示
    kHangUpCallAlertMessage(20004),

    // 普通群控制
    kGroupRemoveMember(1001), kGroupInfoChanged(1002), kGroupApplyMessage(1003), kGroupDelMessage(1005),
    // 语音直播课
    kStartDirectBroadcasting(1101), kStopDirectBroadcasting(1102), kMemberUpdate(1103),
    kKickedFromRoom(1104), kDirectBroadcastRoomInfoUpdate(1105), kDirectBroadcastingNewQuestion(1106),
    kDirectBroadcastingAnswerQuestion(1107), kDirectBroadcastingCloseQuestion(1108),

    //K12 多人课程
    kMultiRoomInfoUpdate(1201),
    kMultiRoomAddStar(1202),


    kReportLog(23001),          // 上报数据打点


    // 作品分享
    kReadingProductShare(1000001),

    kReadingProductNew(1000002),

    kReadingProductLike(1000003),

    kReadingInviteFriends(1000004),

    kReadingTalentShow(1000005),

    kReadingNewProductRemind(1000006),

    //红包消息
    kShellRedPager(1000007),

    //贝壳红包消息通知
    kShellRedPagerNotice(1000008),

    //好友成为VIP通知
    kFriendsBeVipNotice(1000009),

    //PK提醒
    kPkTips(1000010),

    //PK邀请
    kPkChallenge(1000011),

    //学习记录
    kReadingStuMsg(1000012),

    // 分享名片
    kReadingShareCardMsg(1000013),
    /**
     * biggestSupportType reads this constant's code, 1000014, which is the highest code in the
     * list.
     */
    kReadingOld2NewMsg(1000014);


    private int mValue;

    ChatMessageType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    /**
     * The folded code is checked before the loop, because the loop alone would return the
     * picture-book constant for 10010.
     */
    public static ChatMessageType fromValue(int value) {

        if (value == kFollowedPodcastMessagePictureBook.value()){
            return kFollowedPodcastMessage;
        }

        for (ChatMessageType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }

        return kUnknown;
    }

    /**
     * Returns the code of kReadingOld2NewMsg by name rather than computing a maximum over
     * values().
     */
    public static int biggestSupportType(){
        return kReadingOld2NewMsg.value();
    }
}
