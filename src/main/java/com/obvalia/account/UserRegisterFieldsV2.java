/*
 * Plain holder of registration values with no logic: gender and birth time default to -1, other
 * ints to 0 and strings to null.
 */
package com.obvalia.account;

public class UserRegisterFieldsV2 {
    public String mArea;
    public String mVtype;
    public String mSrcreg;
    public String mCode;
    public String mPhone;
    public String mPassword;
    public int mAtype;
    public int mGender = -1;
    public int mBirthTime = -1;
    public String mReferCode;
    public int mCate;
}
