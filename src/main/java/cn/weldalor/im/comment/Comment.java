/*
 * Holds one comment parsed from JSON: author uid, ids, creation time in seconds, text, audio and
 * an image list. The two MemberInfo accessors fall back to a new MemberInfo built from a uid when
 * none has been set. Serializable.
 */
package cn.weldalor.im.comment;

import com.obvalia.image.InnerPhoto;
import com.obvalia.image.MemberInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class Comment  implements Serializable {

    private long mUid;//创建者uid
    private long mCommentId;//评论id
    private long mLiveId;//live id
    private long mRepliedId;//被回复的用户id
    private long mCreateTime;//创建时间
    private String mText;//评论的文字内容
    private String mAudio;//语音内容
    private int mAudioDuration;//语音长度
    private MemberInfo mMemberInfo;
    private MemberInfo mReplyMember;
    /**
     * Reused across parse calls and handed out directly by getPhotos.
     */
    private ArrayList<InnerPhoto> mPhotos = new ArrayList<>();

    private void parseImage(JSONArray jsonArray) {

        // A null or empty array keeps the previous photos instead of clearing them.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }

        mPhotos.clear();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {

                mPhotos.add(new InnerPhoto().parse(jsonArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
            // A bad element stops the loop, leaving the photos parsed before it in the list.
            e.printStackTrace();
        }
    }

    public String audio() {
        return mAudio;
    }

    public int audioDuration() {
        return mAudioDuration;
    }

    public long commentId() {
        return mCommentId;
    }

    /**
     * 创建时间，时间戳
     *
     * @return 毫秒
     */
    public long createTime() {
        // The stored value is in seconds, e.g. "ct" 1500 gives 1500000 ms.
        return mCreateTime * 1000;
    }

    public ArrayList<InnerPhoto> getPhotos() {
        return mPhotos;
    }

    public long liveId() {
        return mLiveId;
    }


    public MemberInfo memberInfo() {

        // The fallback is built anew on each call and not stored, so a later setMemberInfo is
        // needed to keep one.
        if (null == mMemberInfo) {

            return new MemberInfo(mUid);

        } else {

            return mMemberInfo;
        }
    }

    public Comment parse(JSONObject data) {

        if (data == null) {
            // Returns null rather than this, so callers chaining new Comment().parse(...) must
            // check for null.
            return null;
        }

        // Missing keys yield 0 for numbers and an empty string for text, following org.json opt*
        // behaviour.
        mUid = data.optLong("uid");
        mCommentId = data.optLong("cid");
        mLiveId = data.optLong("lid");
        mRepliedId = data.optLong("replied");
        mCreateTime = data.optLong("ct");
        mText = data.optString("text");
        mAudio = data.optString("audio");
        mAudioDuration = data.optInt("audiolen");
        parseImage(data.optJSONArray("image"));

        return this;
    }

    public long repliedId() {
        return mRepliedId;
    }

    public MemberInfo replyMember() {

        if (null == mReplyMember) {

            // The fallback is built from the replied user id.
            return new MemberInfo(repliedId());

        } else {

            return mReplyMember;
        }
    }

    public void setMemberInfo(MemberInfo pMemberInfo) {
        mMemberInfo = pMemberInfo;
    }

    public void setReplyMember(MemberInfo pReplyMember) {
        mReplyMember = pReplyMember;
    }

    public String text() {
        return mText;
    }

    public long uid() {
        return mUid;
    }

    public enum CommentType {
        kUnKnown(0), kPictureBookProduct(1), kTopic(2), kParentSchool(3), kMiniCourse(4);

        public static CommentType fromValue(int value) {

            // Linear search over the constants; an unmatched value such as 7 falls through to
            // kUnKnown.
            for (CommentType type : CommentType.values()) {

                if (type.value() == value) {
                    return type;
                }
            }

            return kUnKnown;
        }

        private int mValue;

        CommentType(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }
}
