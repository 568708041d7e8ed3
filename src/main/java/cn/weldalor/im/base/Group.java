/*
 * Models one multi-person chat group: base info, quiet and membership flags, a member count and an
 * optional member list. parse reads a JSON object with the base info nested under an info key, and
 * toJson writes the same layout back, without the member list. saveCache saves member lists to a
 * GBK-encoded file named by the dialog id. parse reads that file back when the incoming JSON
 * carries no members array. Most reads use the current field values as defaults, so partial JSON
 * updates only the keys it contains.
 */
package cn.weldalor.im.base;

import android.content.Context;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.image.PictureImpl;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureCache;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应一个多人会话源的群信息
 */
public class Group implements Serializable {
    public static final int TYPE_SIMPLE_GROUP = 0;
    public static final int TYPE_CLASS_GROUP = 1;
    public static final int TYPE_PUBLIC_CLASS_GROUP = 2;


    public static final int TYPE_STU_UNION_GROUP = 2;

    private static final String kKeyGType = "gtype";
    private static final String kKeyDialogId = "dialogid";
    private static final String kKeyUserId = "uid";
    private static final String kKeyGroupMark = "gid";
    private static final String kKeyGroupName = "name";
    private static final String kKeyGroupSign = "sign";
    private static final String kKeyAvatar = "avatar";
    private static final String kKeyOrigAvatar = "origavatar";
    private static final String kKeyCType = "ctype";
    private static final String kKeyFastJoinIn = "fast";
    private static final String kAuthClassUrl = "authclassurl";

    private static final String kKeyMemberCount = "cn";
    private static final String kKeyMembers = "members";

    private static final String kKeyQuiet = "quiet";

    private static final String kKeyInfo = "info";
    private static final String kKeyGroupMembers = "members";
    private static final String kKeyIsMember = "ismember";
    private static final String kCacheFileName = "GroupMembers";

    private static final String kVip = "vip";

    private static final String kActiveShadow = "activeshadow";
    private static final String kKeySType = "sType";
    private static final String kKeyShutup = "shutup";

    private String mGroupName;
    private String mGroupSign;
    private String mAvatar;
    private String mOrigAvatar;
    private long mDialogId;
    private long mUserId;
    private int mChatType;
    private boolean mQuiet;
    private String mGroupMark;
    private boolean mFastJoinIn;

    private String mAuthclassurl;
    private int mMemberCount;
    private boolean mIsMember;
    private int mGroupType;
    private int mActiveShadow = 0;
    private int mSType;
    private boolean mShutup;

    private int mVip;

    public Group() {
        mDialogId = 0;
        mQuiet = false;
    }

    public Group(long dialogId) {
        mDialogId = dialogId;
    }

    private String getCachePath() {
        // There is one file per dialog id under the data directory; dialog 42, for example, gives
        // GroupMembers42.bat. A group whose id is still 0 uses GroupMembers0.bat.
        return PathManager.instance().dataDir() + kCacheFileName + mDialogId + ".bat";
    }

    private void loadCache() {
        String filePath = getCachePath();
        File groupCache = new File(filePath);
        JSONObject jJsonObject = FileUtils.loadFromFile(groupCache, "GBK");
        // A missing or unreadable file yields null, which leaves the member list as it was.
        if (jJsonObject == null) {
            return;
        }
        parseMembers(jJsonObject.optJSONArray(kKeyMembers));
    }

    private Group parseMembers(JSONArray jMembers) {

        // An absent or empty array keeps the previous list rather than clearing it, though the
        // count is still recomputed from that list below.
        if (null != jMembers && jMembers.length() > 0) {
            mGroupMembers = new ArrayList<MemberInfo>();
            for (int i = 0; i < jMembers.length(); i++) {
                JSONObject jMember = jMembers.optJSONObject(i);
                MemberInfo memberInfo = new MemberInfo().parse(jMember);
                mGroupMembers.add(memberInfo);

            }
        }
        // The count follows the list, so after parseMembers memberCount equals members().size().
        mMemberCount = (mGroupMembers == null) ? 0 : mGroupMembers.size();
        return this;
    }

    public long id() {
        return mDialogId;
    }

    public String mark() {
        return mGroupMark;
    }

    public boolean isMember() {
        return mIsMember;
    }

    public boolean isV() {
        return mVip == 1;
    }

    public String name() {
        return mGroupName;
    }

    public String sign() {
        return mGroupSign;
    }

    public boolean quite() {
        return mQuiet;
    }

    public Picture avatar(Context context) {
        return PictureCache.instance().getPicture(context,
                PictureImpl.Type.kAvatar, mAvatar);
    }

    public String avatarString() {
        return mAvatar;
    }

    public boolean fastJoinIn() {
        return mFastJoinIn;
    }

    public int memberCount() {
        return mMemberCount;
    }

    public long owner() {
        return mUserId;
    }

    public boolean isMyGroup() {
        return owner() == AccountImpl.instance().getUserId();
    }

    public int chatType() {
        return mChatType;
    }

    public boolean isClassGroup() {
        return mGroupType == TYPE_CLASS_GROUP
                || mGroupType == TYPE_STU_UNION_GROUP;
    }

    public String getAuthClassUrl() {
        return mAuthclassurl;
    }

    public boolean isStuUnionClassGroup() {
        return mGroupType == TYPE_STU_UNION_GROUP;
    }

    public ArrayList<MemberInfo> members() {

        // Returns the live list when one exists, so callers' edits change the group. Otherwise it
        // returns a new empty list that the group does not keep.
        return mGroupMembers == null ? new ArrayList<MemberInfo>() : mGroupMembers;
    }

    /**
     * Writes only the base fields, under the same keys parseBaseInfo reads, so the output can be
     * fed back through parseBaseInfo. A put failure is printed and the partial object is still
     * returned.
     */
    public JSONObject baseToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(kKeyDialogId, mDialogId);
            jsonObject.put(kKeyUserId, mUserId);
            jsonObject.put(kKeyGroupMark, mGroupMark);
            jsonObject.put(kKeyGroupName, mGroupName);
            jsonObject.put(kKeyGroupSign, mGroupSign);
            jsonObject.put(kKeyAvatar, mAvatar);
            jsonObject.put(kKeyOrigAvatar, mOrigAvatar);
            jsonObject.put(kKeyCType, mChatType);
            jsonObject.put(kKeyFastJoinIn, mFastJoinIn);
            jsonObject.put(kKeyGType, mGroupType);
            jsonObject.put(kKeySType, mSType);
            jsonObject.put(kKeyShutup, mShutup);
            jsonObject.put(kActiveShadow, mActiveShadow);
            jsonObject.put(kVip, mVip);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jGroup = new JSONObject();
        JSONObject jBaseInfo = baseToJson();
        // Nests base info under info and adds quiet, ismember and the count cn, matching the
        // layout parse expects. members and authclassurl are not written.
        jGroup.put(kKeyInfo, jBaseInfo);
        jGroup.put(kKeyQuiet, mQuiet);
        jGroup.put(kKeyIsMember, mIsMember);
        jGroup.put(kKeyMemberCount, mMemberCount);
        return jGroup;
    }

    public Group parse(JSONObject jGroup) {

        // jGroup must be non-null. A missing info object is tolerated because parseBaseInfo
        // ignores null.
        JSONObject jBaseInfo = jGroup.optJSONObject(kKeyInfo);
        parseBaseInfo(jBaseInfo);

        mQuiet = jGroup.optBoolean(kKeyQuiet, mQuiet);
        // With a members array, the count comes from its size. Without one, the cached list is
        // loaded, but the count is then taken from cn (default 0) instead of the cached list's
        // size.
        if (jGroup.has(kKeyGroupMembers)) {
            JSONArray jMembers = jGroup.optJSONArray(kKeyGroupMembers);
            parseMembers(jMembers);
        } else {
            loadCache();
            mMemberCount = jGroup.optInt(kKeyMemberCount, 0);
        }

        mIsMember = jGroup.optBoolean(kKeyIsMember, mIsMember);
        mAuthclassurl = jGroup.optString(kAuthClassUrl, mAuthclassurl);
        return this;
    }

    public Group parseBaseInfo(JSONObject jBaseInfo) {
        if (null != jBaseInfo) {
            mDialogId = jBaseInfo.optLong(kKeyDialogId, mDialogId);
            mUserId = jBaseInfo.optLong(kKeyUserId, mUserId);
            mGroupMark = jBaseInfo.optString(kKeyGroupMark, mGroupMark);
            mGroupName = jBaseInfo.optString(kKeyGroupName, mGroupName);
            mGroupSign = jBaseInfo.optString(kKeyGroupSign, mGroupSign);
            mAvatar = jBaseInfo.optString(kKeyAvatar, mAvatar);
            mOrigAvatar = jBaseInfo.optString(kKeyOrigAvatar, mOrigAvatar);
            mChatType = jBaseInfo.optInt(kKeyCType, mChatType);
            mFastJoinIn = jBaseInfo.optBoolean(kKeyFastJoinIn, mFastJoinIn);

            mGroupType = jBaseInfo.optInt(kKeyGType, mGroupType);
            // Unlike the other keys, sType and shutup reset to 0 and false when absent rather than
            // keeping the current value.
            mSType = jBaseInfo.optInt(kKeySType);
            mShutup = jBaseInfo.optBoolean(kKeyShutup, false);
            mActiveShadow = jBaseInfo.optInt(kActiveShadow, mActiveShadow);
            mVip = jBaseInfo.optInt(kVip, mVip);
        }

        return this;
    }

    public void removeMember(long userId) {
        if (mGroupMembers != null) {
            // Removes only the first member with this id. Returning right after the removal also
            // stops iteration over a list that was just changed.
            for (MemberInfo memberInfo : mGroupMembers) {
                if (memberInfo.id() == userId) {
                    mGroupMembers.remove(memberInfo);
                    return;
                }
            }
        }
    }

    /**
     * Writes only the member list, as an object with a members array, which loadCache reads back.
     * With no list, an empty array is saved; a JSON error is printed and the file is still
     * written.
     */
    public void saveCache() {
        JSONObject jGroup = new JSONObject();
        try {
            JSONArray jMembers = new JSONArray();
            if (mGroupMembers != null) {
                for (MemberInfo memberInfo : mGroupMembers) {
                    jMembers.put(memberInfo.toJson());
                }
            }

            jGroup.put(kKeyGroupMembers, jMembers);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String filePath = getCachePath();
        File metaFile = new File(filePath);
        FileUtils.saveToFile(jGroup, metaFile, "GBK");
    }

    public void setName(String name) {
        mGroupName = name;
    }

    public void setSign(String desc) {
        mGroupSign = desc;
    }

    public boolean isShutup() {
        return mShutup;
    }

    public void setQuiet(boolean quiet) {
        mQuiet = quiet;
    }

    public void setFastJoinIn(boolean fastJoinIn) {
        mFastJoinIn = fastJoinIn;
    }

    public void setActiveShadow(int activeShadow) {
        mActiveShadow = activeShadow;
    }

    public boolean listInClassDiscover() {
        // An active shadow of 0, the default, means the group is listed in class discovery; any
        // other value hides it.
        return mActiveShadow == 0;
    }

    public void setIsMember(boolean isMember) {
        // Only an actual change moves the count by one: joining sets isMember to true and a count
        // of 5 becomes 6. Repeating the same value leaves the count alone.
        if (mIsMember && !isMember) {
            mMemberCount--;
        } else if (!mIsMember && isMember) {
            mMemberCount++;
        }
        mIsMember = isMember;
    }

    public void initIsMemeber(boolean isMember) {
        // Sets the flag without adjusting memberCount, unlike setIsMember.
        mIsMember = isMember;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        this.mGroupType = groupType;
    }

    public void setShutup(boolean shutup) {
        this.mShutup = shutup;
    }

    public boolean isPublicClassGroup() {
        // Requires both a class group type and an sType of 2.
        return isClassGroup() && mSType == 2;
    }

    public MemberInfo getMember(long id) {
        if (mGroupMembers == null) {
            return null;
        }
        for (MemberInfo info : mGroupMembers) {
            if (info.id() == id) {
                return info;
            }
        }
        return null;
    }

    public enum EventType {
        Upgrade, Created, Quit, Dismiss, Join, Join_Fail
    }

    /**
     * Null until a non-empty members array is parsed; every reader checks for null before use.
     */
    private ArrayList<MemberInfo> mGroupMembers;
}
