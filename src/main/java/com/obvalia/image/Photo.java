/*
 * Describes one photo: its owner, id, creation time and two image paths, filled either from a
 * member or from JSON. tiny and origin turn the stored paths into Picture objects through the
 * shared PictureManagerImpl cache.
 */
package com.obvalia.image;

import android.content.Context;

import org.json.JSONObject;

public class Photo {
    private long mOwnerId;
    private long mPictureId;
    private long mCreateTime;
    private String mOrigin;
    private String mTiny;

    /**
     * Leaves every other field at its default, so call parse to fill it.
     */
    public Photo() {
        mOwnerId = 0;
    }

    public Photo(MemberInfo member) {
        mOwnerId = member.id();
        mOrigin = member.originAvatarStr();
        mTiny = member.avatarStr();
    }

    public Photo parse(JSONObject json) {
        // Null input yields null rather than this, so callers chaining parse must check the
        // result.
        if (json == null) {
            return null;
        }

        // Missing keys do not throw: optLong gives 0 and optString gives an empty string.
        mCreateTime = json.optLong("ct");
        mOwnerId = json.optLong("uid");
        mPictureId = json.optLong("pid");
        mOrigin = json.optString("origin");
        mTiny = json.optString("tiny");
        return this;
    }

    public long ownerId() {
        return mOwnerId;
    }

    public long pictureId() {
        return mPictureId;
    }

    public long createTime() {
        return mCreateTime;
    }

    public Picture tiny(Context context) {
        return PictureManagerImpl.instance().getPicture(context, PictureImpl.Type.kOrdinaryUri, mTiny);
    }

    public Picture origin(Context context) {
        return PictureManagerImpl.instance().getPicture(context, PictureImpl.Type.kOrdinaryUri, mOrigin);
    }

    public String getOrigin() {
        return mOrigin;
    }

    public String getTiny() {
        return mTiny;
    }
}
