/*
 * Holds one member's profile as read from a JSON object and written back to one, with getters that
 * add display fallbacks and decode packed fields. parse fills the fields from server keys, toJson
 * writes the same keys back, and copy or the copy constructor transfers every field between
 * instances. The packed int under the "gov" key is split by bit masks into a low-byte type, a
 * second-byte code and a bit-16 flag. Pictures for the avatar and other images are requested from
 * PictureCache using the stored URL strings.
 */
package com.obvalia.image;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.obvalia.account.AccountStrings;

public class MemberInfo implements Serializable {

	/**
	 * Key of the packed int that vipType, vipType2, hatCode, hasHat and the bit-16 check decode.
	 */
	private static final String VIP_TYPE = "gov";
	private static final String SIGN = "sign";
	private static final String REMARK = "rmk";
	private static final String AUDIOLENGTH = "audiolength";
	private static final String AUDIOBRIEF = "audiobrief";
	private static final String TITLE = "title";
	private static final String KEY_DYNAMIC_URL = "dynamicurl";
	private static final String KEY_RT = "rt";
	private static final String KEY_WARNEDTIMES = "warnedtimes";
	private static final String KEY_SHUTUP = "shutup";
	private static final String KEY_PUID = "puid";
	private static final String KEY_IS_PIC_VIP = "is_pic_vip";
	private static final String KEY_PENDANT_URL = "pendanturl";
	private static final String KEY_ELIGIBLE = "iseligible";
	private static final String KEY_BIRTHDAY = "birthday";
	private static final String KEY_ENGLISH_NAME = "enname";
	private static final String KEY_AVATAR = "avatar";
	private static final String KEY_ORIG_AVATAR = "origavatar";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_FULL_NAME = "fullname";
	private static final String KEY_LV_INFO = "lv_info";
	private static final String KEY_COUNTRY = "country";
	private static final String KEY_CATE = "cate";
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	public static final long SYSTEM_MEMBER_ID_FOR_STUDENT = 1;      // 系统账号id
	public static final long SYSTEM_MEMBER_ID_FOR_SERVICER = 2;

    /**
     * Stays 0 after the no-argument constructor, and parse sets it to 0 when the id key is absent.
     */
    protected long mId;
    protected String mName;
    protected String mAvatar;                        // 头像
    private String mOrigAvatar;                      // 原始头像
    private int mGender;                             // 性别
    private int mCate;                               // 类别 : kServicer
    private String mCountry;                         // 国家 : 国家编号
    /**
     * Packed bits: 0-7 are read by vipType, 8-15 by vipType2, hatCode and hasHat, and bit 16 is a
     * one-bit flag. For example, 0x10203 gives vipType 3, hat code 2 and the flag set.
     */
    private int mVipType;                            // vip类型
    private String mRemark;                          // 备注
    private String mTitle;                           // 头衔
    private String mAudioBrief;                      // 语音简介
    protected String mSign;                          // 个性签名
    private String mEnglishName;                     // 英文名
    private long mBirthday;                          // 生日
    private int mAudioBriefDuration;                 // 语音简介时长
    /**
     * Both this and mLvInfo stay null unless parse finds their JSON objects; copy shares the same
     * instances rather than duplicating them.
     */
    private FullName mfullName;                      // 全名
    private LvInfo mLvInfo;
    private long mWarnedTimes;           // 警告次数
    private long mRt;

    private boolean isEligible;                       // 是否有资格
    private boolean isFollow;
    private boolean isPicVip;                         // 是否是图画VIP

    private String mPuid;
	private boolean mShutup;							// 被禁言


    private String mDynamicurl;
    private String mPendanturl;

	/**
	 * @return the mName
	 */
	public String name() {
		return mName;
	}

    public String countryCode() {
        return mCountry;
    }


	public String avatarStr() {
		return mAvatar;
	}

	public Picture avatar(Context context) {
		return PictureCache.instance().getPicture(context, PictureImpl.Type.kAvatar, mAvatar);
	}

    public Picture rectAvatar(Context context) {
        return PictureCache.instance().getPicture(context, PictureImpl.Type.kRectAvatar, mAvatar);
    }

    String originAvatarStr() {
        return mOrigAvatar;
    }

	/**
	 * @return the mGender
	 */
	public int getGender() {
		return mGender;
	}

	/**
	 * True when the code the caller passes equals mCate.
	 */
	public boolean isServicer(int kServicer) {
		return kServicer == mCate;
	}

	public boolean isPalfishTeacher() {
		// Masks bit 16 and shifts it down, so the result is 1 only when that bit is set: 0x10000
		// and 0x1FFFF qualify, 0xFFFF does not.
		return ((mVipType & 0x10000) >> 16) == 1;
	}

	public boolean hasHat() {
		// Any nonzero second byte counts, e.g. 0x0300 gives code 3 and true.
		return ((mVipType & 0xFF00) >> 8) > 0;
	}

	public int hatCode() {
		return ((mVipType & 0xFF00) >> 8);
	}

	/**
	 * Reads no member state; it fetches the given URL as an ordinary-uri picture.
	 */
	public Picture hat(Context context, String url) {
		return PictureCache.instance().getPicture(context, PictureImpl.Type.kOrdinaryUri, url);
	}

	public int vipType() {
		// Low byte only, e.g. 0x10203 gives 3.
		return (mVipType & 0xFF);
	}

	public int vipType2() {
		// Returns the same byte as hatCode.
		return (mVipType & 0xFF00) >> 8;
	}

	public String getTitle() {
		return mTitle;
	}

	public String audioBrief() {
		return mAudioBrief;
	}

	public int audioBriefDuration() {
		return mAudioBriefDuration;
	}

    public String sign(Context context) {
        // A null or empty signature falls back to the localized default string resource.
        if (!TextUtils.isEmpty(mSign)) {
        	return mSign;
        }
        return context.getResources().getString(AccountStrings.default_personal_sign);
    }

	/**
	 * @return the mId
	 */
	public long id() {
		return mId;
	}

	public String remark() {
		// A null or empty remark falls back to name(). parse stores the empty string when the rmk
		// key is missing, so that case also takes this branch.
		if (TextUtils.isEmpty(mRemark)) {
			return name();
		}
		return mRemark;
	}

	public void setRemark(String remark) {
		mRemark = remark;
	}

	/**
	 * Unlike getEnglishName, returns the stored value with no fallback, so the result may be empty
	 * or null.
	 */
	public String getRowEnglishName() {
		return mEnglishName;
	}

	public String getEnglishName() {
		if (TextUtils.isEmpty(mEnglishName)) {
			return name();
		}
		return mEnglishName;
	}

	public String remarkEnglishName() {
		// Priority is remark, then English name, then name; each later one is used only when the
		// earlier one is empty.
		if (!TextUtils.isEmpty(mRemark)) {
			return mRemark;
		}
		return getEnglishName();
	}

	public long getBirthday() {
		return mBirthday;
	}

	public boolean isEligible() {
		return isEligible;
	}

	public boolean isPicVip() {
		return isPicVip;
	}

    public String Puid() {
        return mPuid;
    }

	/**
	 * Compares id, gender, category, packed type, eligibility, pendant and dynamic URLs, name,
	 * picture flag, remark and avatar. Country, sign, title, birthday, follow state and the other
	 * fields are ignored, so members that differ only there count as the same. info must be
	 * non-null because its fields are read directly.
	 */
	public boolean isSameTo(MemberInfo info) {
		if (mId == info.mId && mGender == info.mGender && mCate == info.mCate && mVipType == info.mVipType &&
				isEligible == info.isEligible) {
            // Null-safe string equality: both null counts as equal, exactly one null as different.
            if ((mPendanturl == null && info.mPendanturl != null)
                    || (mPendanturl != null && !mPendanturl.equals(info.mPendanturl))) {
                return false;
            }

            if ((mDynamicurl == null && info.mDynamicurl != null)
                    || (mDynamicurl != null && !mDynamicurl.equals(info.mDynamicurl))) {
                return false;
            }

			if ((mName != null && !mName.equals(info.mName))
					|| (mName == null && info.mName != null)) {
				return false;
			}

            if (isPicVip != info.isPicVip) {
                return false;
            }

			if ((mRemark != null && !mRemark.equals(info.mRemark))
					|| (mRemark == null && info.mRemark != null)) {
				return false;
			}

			if ((mAvatar != null && !mAvatar.equals(info.mAvatar))
					|| (mAvatar == null && info.mAvatar != null)) {
				return false;
			}
			return true;
		}
		return false;
	}
	public MemberInfo() {
		mId = 0;
	}

	public MemberInfo(long id) {
		mId = id;
	}

    public MemberInfo(long id, int cate) {
        mId = id;
        mCate = cate;
    }

	/**
	 * self_avatar_url becomes the avatar returned by avatarStr, and avatar_url becomes the
	 * original avatar.
	 */
	public MemberInfo(long id, String name, String self_avatar_url, String avatar_url,
			int cate) {
		mId = id;
		mName = name;
		mAvatar = self_avatar_url;
		mOrigAvatar = avatar_url;
		mCate = cate;
	}

	public MemberInfo(MemberInfo info) {
		copy(info);
	}

	/**
	 * A null argument is ignored and leaves this object unchanged. The fields are copied by
	 * reference, so afterwards both instances share the same FullName and LvInfo objects.
	 */
	public void copy(MemberInfo info) {
        if (info == null) {
            return;
        }
        mId = info.mId;
        mName = info.mName;
        mAvatar = info.mAvatar;
        mGender = info.mGender;
        mCate = info.mCate;
        mOrigAvatar = info.mOrigAvatar;
        mCountry = info.mCountry;
        mVipType = info.mVipType;
        mRemark = info.mRemark;
        mTitle = info.mTitle;
        mAudioBrief = info.mAudioBrief;
        mAudioBriefDuration = info.mAudioBriefDuration;
        mSign = info.mSign;
        mEnglishName = info.mEnglishName;
        mBirthday = info.mBirthday;
        isEligible = info.isEligible;
        isFollow = info.isFollow;
        mfullName = info.mfullName;
        mLvInfo = info.mLvInfo;
        isPicVip = info.isPicVip;
        mPuid = info.mPuid;
		mShutup = info.mShutup;
        mWarnedTimes = info.mWarnedTimes;
        mRt = info.mRt;
        mPendanturl = info.mPendanturl;
        mDynamicurl = info.mDynamicurl;
    }

	public MemberInfo parse(JSONObject json) {
		// A null json leaves every field as it was and still returns this.
		if (json != null) {
			mId = json.optLong(KEY_ID);
			// optString gives the empty string for a missing key, so these string fields become
			// empty rather than null. The audio brief passes null as its fallback and stays null
			// instead.
			mName = json.optString(KEY_NAME);
			mAvatar = json.optString(KEY_AVATAR);
			mOrigAvatar = json.optString(KEY_ORIG_AVATAR);
			mGender = json.optInt(KEY_GENDER);
			mCate = json.optInt(KEY_CATE);
			mCountry = json.optString(KEY_COUNTRY);
            mRemark = json.optString(REMARK);
            mTitle = json.optString(TITLE);
            mVipType = json.optInt(VIP_TYPE, 0);
            mAudioBrief = json.optString(AUDIOBRIEF, null);
            mAudioBriefDuration = json.optInt(AUDIOLENGTH);
            mSign = json.optString(SIGN);
            mEnglishName = json.optString(KEY_ENGLISH_NAME);
			mBirthday = json.optLong(KEY_BIRTHDAY);
            isEligible = json.optBoolean(KEY_ELIGIBLE);
            isPicVip = json.optBoolean(KEY_IS_PIC_VIP);
            mPuid = json.optString(KEY_PUID);
			mShutup = json.optBoolean(KEY_SHUTUP);
            mWarnedTimes = json.optLong(KEY_WARNEDTIMES);
            mRt = json.optLong(KEY_RT);
            mPendanturl = json.optString(KEY_PENDANT_URL);
            mDynamicurl = json.optString(KEY_DYNAMIC_URL);
            JSONObject objFullName = json.optJSONObject(KEY_FULL_NAME);
            // Full name and level info are replaced only when present, so a previous value
            // survives a parse whose JSON lacks them.
            if (null != objFullName) {
                mfullName = new FullName(objFullName);
            }
            JSONObject objLvInfo = json.optJSONObject(KEY_LV_INFO);
            if (null != objLvInfo) {
                mLvInfo = new LvInfo();
                mLvInfo.parse(objLvInfo);
            }
        }
		// Returns itself so a call such as new MemberInfo().parse(json) yields the filled object.
		return this;
	}

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public LvInfo getLvInfo() {
        return mLvInfo;
    }

    /**
     * When countryCode is "CN", the family name comes first, then the first name, with no
     * separator and the middle name dropped: Li and Lei give "LiLei". Otherwise the first,
     * optional middle and family names are joined by spaces: Ann, an empty middle name and Lee
     * give "Ann Lee". Returns null when there is no full-name object or all three parts are empty.
     */
    public String getMfullName() {
		if (null != mfullName && !mfullName.isEmpty()) {
			if ("CN".equals(countryCode())){
				return FullName.getFamilyName(mfullName) + FullName.getFirstName(mfullName);
			} else {
				if (TextUtils.isEmpty(FullName.getMiddleName(mfullName))) {
					return FullName.getFirstName(mfullName) + " " + FullName.getFamilyName(mfullName);
				} else {
					return FullName.getFirstName(mfullName) + " " + FullName.getMiddleName(mfullName)
							+ " " + FullName.getFamilyName(mfullName);
				}
			}
		}

		return null;
    }


	public boolean isShutup() {
		return mShutup;
	}

	public void setShutup(boolean mShutup) {
		this.mShutup = mShutup;
	}

    public long getWarnedTimes() {
        return mWarnedTimes;
    }

    public String getDynamicurl() {
        return mDynamicurl;
    }

    public String getPendanturl() {
        return mPendanturl;
    }

    public long getRt() {
        return mRt;
    }

	/**
	 * Tests the literal ids 1 and 2, which match the two SYSTEM_MEMBER_ID constants. The constants
	 * are not read here, so changing them does not change this result.
	 */
	public boolean isSystemMember() {
		return 1 == mId || 2 == mId;
	}

    /**
     * Writes under the same keys parse reads. isFollow is neither written nor parsed, and fullname
     * and lv_info appear only when set. A null string value makes put drop that key, so parse
     * would read it back as empty.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_ID, mId);
            json.put(KEY_NAME, mName);
            json.put(KEY_AVATAR, mAvatar);
            json.put(KEY_GENDER, mGender);
            json.put(KEY_CATE, mCate);
            json.put(KEY_ORIG_AVATAR, mOrigAvatar);
            json.put(KEY_COUNTRY, mCountry);
            json.put(VIP_TYPE, mVipType);
            json.put(REMARK, mRemark);
            json.put(TITLE, mTitle);
            json.put(AUDIOBRIEF, mAudioBrief);
            json.put(AUDIOLENGTH, mAudioBriefDuration);
            json.put(SIGN, mSign);
            json.put(KEY_ENGLISH_NAME, mEnglishName);
            json.put(KEY_BIRTHDAY, mBirthday);
            json.put(KEY_ELIGIBLE, isEligible);
            json.put(KEY_IS_PIC_VIP, isPicVip);
            json.put(KEY_PUID, mPuid);
			json.put(KEY_SHUTUP, mShutup);
            json.put(KEY_WARNEDTIMES, mWarnedTimes);
            json.put(KEY_RT, mRt);
            json.put(KEY_PENDANT_URL, mPendanturl);
            json.put(KEY_DYNAMIC_URL, mDynamicurl);
            if (null != mfullName) {
                json.put(KEY_FULL_NAME, mfullName.toJson());
            }
            if (null != mLvInfo) {
                json.put(KEY_LV_INFO, mLvInfo.toJson());
            }
        } catch (JSONException e) {
            // On failure, the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Name parts from the fullname object; optString turns a missing key into the empty string.
     */
    private static class FullName implements Serializable {
        private static final String KEY_FAMILY_NAME = "familyname";
        private static final String KEY_MIDDLE_NAME = "middlename";
        private static final String KEY_FIRST_NAME = "firstname";
        private String familyName;
        private String middleName;
        private String firstName;

        FullName(JSONObject jsonObject) {
            firstName = jsonObject.optString(KEY_FIRST_NAME);
            middleName = jsonObject.optString(KEY_MIDDLE_NAME);
            familyName = jsonObject.optString(KEY_FAMILY_NAME);
        }

        static String getFamilyName(FullName fullName) {
            return fullName.familyName;
        }

        static String getMiddleName(FullName fullName) {
            return fullName.middleName;
        }

        static String getFirstName(FullName fullName) {
            return fullName.firstName;
        }

        /**
         * True only when all three parts are null or empty, so one filled part is enough for
         * getMfullName to build a name.
         */
        boolean isEmpty() {
            return TextUtils.isEmpty(familyName) && TextUtils.isEmpty(middleName) && TextUtils.isEmpty(firstName);
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(KEY_FIRST_NAME, firstName);
                json.put(KEY_MIDDLE_NAME, middleName);
                json.put(KEY_FAMILY_NAME, familyName);
            } catch (JSONException e) {
                // Unlike the outer toJson, failure here returns null, and the outer put of null
                // then leaves the fullname key out.
                return null;
            }
            return json;
        }
    }
}
