/*
 * Represents a chat action message, such as a share, profile, chat or group apply, identified by a
 * numeric type and carrying only the ids or objects that type needs. An Action is built from JSON
 * by parse, from a web URI by HandleUriFromWeb, or by the two typed constructors. toJsonShare
 * writes it back to JSON, and DoAction hands it to the shared ChatActionManager to perform it.
 * Fields that do not belong to the current type keep their defaults, 0 or null. ActionType maps
 * the stored number to named constants and falls back to kUnknown.
 */
package com.alvevel.business.model.im;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alvevel.business.service.im.ChatActionManager;

import cn.weldalor.im.base.Group;

import com.alvevel.business.app.AppComponentHolder;
import com.obvalia.image.MemberInfo;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because it implements Serializable, every non-transient field type, including MemberInfo and
 * Group, must itself be serializable for an Action to be written out.
 */
public class Action implements Serializable {
    /**
     * 消息的类型
     */
    public enum ActionType {


        /**
         * 未知/错误
         */
        kUnknown(-1),

        /**
         * 分享
         */
        kShare(1),

        /**
         * 老师详情
         */
        kServicerProfile(2),

        /**
         * 聊天
         */
        kChat(3),

        /**
         * 用户组申请
         */
        kGroupApply(4),


        /**
         * 分享语音
         */
        kSharePodcast(5),

        /**
         * 分享课程
         */
        kShareCourse(6),

        /**
         * 笔记+
         */
        kShareNotes(7),

        /**
         * 分享banner
         */
        kShareBanner(8),

        /**
         * 申请加入群聊
         */
        kApplyGroup(9),

        /**
         * 打开链接
         */
        kNewUrl(10),

        /**
         * 分享直播间
         */
        kShareDirectBroadcasting(11),

        /**
         * 分享教材
         */
        kShareCourseSpecial(12),

        /**
         * 分享教材
         */
        kShareCourseCategory(13),

        /**
         * 分享专辑
         */
        kShareAlbum(14),

        /**
         * 分享音频
         */
        kShareProgram(15),

        /**
         * 分享绘本商品详情
         */
        kSharePictureBookProduct(16);
        /**
         * 原始值
         */
        public int value() {
            return mValue;
        }

        /**
         * 根据value获取类型
         */
        public static ActionType fromValue(int value) {
            // Linear scan over all constants. Any unlisted value, such as 0 or 17, yields kUnknown
            // rather than null, so callers need no null check.
            for (ActionType e : ActionType.values()) {
                if (e.mValue == value) {
                    return e;
                }
            }

            return kUnknown;
        }

        private ActionType(int value) {
            mValue = value;
        }

        /**
         * Codes must stay unique, because fromValue returns the first constant whose code matches.
         */
        private final int mValue;

    }


    /**
     * Delegates entirely to the single ChatActionManager instance; the result is whatever
     * handleAction returns.
     */
    static public boolean DoAction(Context context, Action action) {
        return ChatActionManager.getInstance().handleAction(context, action);
    }

    /**
     * Kept as a long because parse reads it with optLong, but type() narrows it to int before the
     * lookup. For example, 4294967298 narrows to 2 and maps to kServicerProfile.
     */
    private long mType;
    private String mTitle;

    // message::kShare
    private String mUrl;
    private String mNewUrl;
    private String mInnerTitle;
    private String mContent;
    private String mThumb;

    // message::kServicerProfile / kChat
    private MemberInfo mUserInfo;

    //message::kGroupApply
    private Group mGroup;

    //message::kApplyGroup
    private long mGroupDialogId;

    // message::kSharePodcast
    private long mPodcastId;

    // message::kShareNotes
    private long mNoteId;

    // message::kShareDirectBroadcasting
    private long mRoomId;

    // message::kShareDirectBroadcasting
    private long mReferUserId;

    //message::kShareProgram
    private long mProgramId;

    //message::kShareAlbum
    private long mAlbumId;

    /**
     * Used before parse. mType starts at 0, so type() returns kUnknown until parse sets it.
     */
    public Action() {

    }

    public long getAlbum() {
        return mAlbumId;
    }

    public long getProgram() {
        return mProgramId;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public Group group() {
        return mGroup;
    }

    /**
     * A non-empty route parameter takes priority: it is opened through Router and nothing else is
     * read. Otherwise type and id must both be digit strings. A missing parameter makes matcher
     * throw on null, and an empty one passes the pattern but fails parseInt; both cases are caught
     * and the method returns.
     */
    public static void HandleUriFromWeb(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        String route = uri.getQueryParameter("route");
        if (route != null && route.length() > 0 ) {
            // Requires context to be an Activity whenever a route is present, because it is cast
            // here.
            com.obvalia.router.Router.instance().openUrl((Activity) context, route);
            return;
        }
        //校验参数是否合法
        Pattern pattern = Pattern.compile("[0-9]*");
        String type = uri.getQueryParameter("type");
        String id = uri.getQueryParameter("id");
        int _type;
        long _id;
        try {
            if (!pattern.matcher(type).matches()) {
                return;
            }
            if (!pattern.matcher(id).matches()) {
                return;
            }
            _type = Integer.parseInt(type);
            _id = Long.parseLong(uri.getQueryParameter("id"));
        } catch (Exception e) {
            return;
        }
        String _refer = uri.getQueryParameter("refer");

        Action action = null;
        // Only profile (2) and the single-id share types (5, 11, 14, 15) are handled. For example,
        // type=2&id=42 builds an Action holding new MemberInfo(42), while type=3 leaves action
        // null and nothing runs.
        if (_type == ActionType.kServicerProfile.value()) {
            action = new Action(_type, "", new MemberInfo(_id));
        } else if (_type == ActionType.kSharePodcast.value()
                || _type == ActionType.kShareDirectBroadcasting.value()
                || _type == ActionType.kShareAlbum.value()
                || _type == ActionType.kShareProgram.value()) {
            // For type 11 this constructor already sets the refer id from the current account; a
            // valid refer parameter below replaces it.
            action = new Action(_type, "", _id);
        }

        if (action != null) {
            // refer is applied only when it is non-empty and all digits. toJsonShare writes it out
            // only for type 11.
            if (!TextUtils.isEmpty(_refer) && pattern.matcher(_refer).matches()) {
                action.setReferUserId(Long.parseLong(_refer));
            }

            DoAction(context, action);
        }
    }

    /**
     * Fills this instance in place and returns it, or returns null for null input. type and title
     * are always read: optLong gives 0 and optString gives an empty string when a key is absent.
     * Only the keys of the matching type are read from data. If data is absent, every
     * type-specific field keeps its previous value.
     */
    public Action parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        mType = json.optLong("type");
        mTitle = json.optString("title");

        JSONObject childs = json.optJSONObject("data");
        if (null != childs) {
            if (mType == ActionType.kShare.value()) {
                mUrl = childs.optString("url");
                mInnerTitle = childs.optString("title");
                mContent = childs.optString("description");
                mThumb = childs.optString("thumb");
            } else if (mType == ActionType.kServicerProfile.value() || mType == ActionType.kChat.value()) {
                mUserInfo = new MemberInfo().parse(childs.optJSONObject("user_info"));
            } else if (mType == ActionType.kGroupApply.value()) {
                mGroup = new Group().parseBaseInfo(childs.optJSONObject("group_info"));
            } else if (mType == ActionType.kSharePodcast.value()) {
                mPodcastId = childs.optLong("podcast_id");
            } else if (mType == ActionType.kApplyGroup.value()) {
                mGroupDialogId = childs.optLong("dialog_id");
            } else if (mType == ActionType.kNewUrl.value()) {
                mNewUrl = childs.optString("url");
            } else if (mType == ActionType.kShareDirectBroadcasting.value()) {
                mRoomId = childs.optLong("live_id");
                // A missing refer key gives 0.
                mReferUserId = childs.optLong("refer", 0);
            } else if (mType == ActionType.kShareAlbum.value()) {
                mAlbumId = childs.optLong("album_id");
            } else if (mType == ActionType.kShareProgram.value()) {
                mProgramId = childs.optLong("program_id");
            }
        }

        return this;
    }




    public ActionType type() {
        return ActionType.fromValue((int) mType);
    }

    public MemberInfo userInfo() {
        return mUserInfo;
    }

    /**
     * Only the podcast, group apply, live room, album and program types add keys to data. Any
     * other type, such as kShare, gets an empty data object, so its URL, thumb and content do not
     * survive a round trip through parse.
     */
    public JSONObject toJsonShare() {
        JSONObject json = new JSONObject();
        JSONObject childs = new JSONObject();

        try {
            json.put("type", mType);
            json.put("title", mTitle);

            if (mType == ActionType.kSharePodcast.value()) {
                childs.put("podcast_id", mPodcastId);
            } else if (mType == ActionType.kGroupApply.value()) {
                // Needs mGroup to be non-null, and only parse sets it.
                childs.put("group_info", mGroup.baseToJson());
            } else if (mType == ActionType.kShareDirectBroadcasting.value()) {
                childs.put("live_id", mRoomId);
                childs.put("refer", mReferUserId);
            } else if (mType == ActionType.kShareAlbum.value()) {
                childs.put("album_id", mAlbumId);
            } else if (mType == ActionType.kShareProgram.value()) {
                childs.put("program_id", mProgramId);
            }

            json.put("data", childs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    private String content() {
        return mContent;
    }

    private String innerTitle() {
        return mInnerTitle;
    }

    private String thumb() {
        return mThumb;
    }

    private String url() {
        return mUrl;
    }

    public long podcastId() {
        return mPodcastId;
    }

    public String title() {
        return mTitle;
    }

    public long getNoteId() {
        return mNoteId;
    }

    public long getGroupDialogId() {
        return mGroupDialogId;
    }

    public String getNewUrl() {
        return mNewUrl;
    }

    public long getReferUserId() {
        return mReferUserId;
    }

    /**
     * Private, so only HandleUriFromWeb changes the refer id after construction.
     */
    private void setReferUserId(long referUserId) {
        mReferUserId = referUserId;
    }

    /**
     * Stores id in the single field that matches type; for any other type, such as 2, the id is
     * dropped. For kShareDirectBroadcasting the refer id defaults to the current account's user
     * id.
     */
    public Action(long type, String title, long id) {
        mType = type;
        mTitle = title;
        if (mType == ActionType.kSharePodcast.value()) {
            mPodcastId = id;
        } else if (mType == ActionType.kShareNotes.value()) {
            mNoteId = id;
        } else if (mType == ActionType.kShareDirectBroadcasting.value()) {
            mRoomId = id;
            mReferUserId = AppComponentHolder.getAppComponent().getAccount().getUserId();
        } else if (mType == ActionType.kShareProgram.value()) {
            mProgramId = id;
        } else if (mType == ActionType.kShareAlbum.value()) {
            mAlbumId = id;
        }
    }

    /**
     * Used for profile and chat actions; apart from type and title it sets only mUserInfo.
     */
    public Action(long type, String title, MemberInfo member) {
        mType = type;
        mTitle = title;
        mUserInfo = member;
    }
}
