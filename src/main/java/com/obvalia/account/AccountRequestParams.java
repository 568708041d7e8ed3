/*
 * Plain holder of account request values; mGender and mBirthTime start at -1, and the other int
 * fields start at zero.
 */
package com.obvalia.account;

public class AccountRequestParams {
    public String mPhone;
    public String mArea;
    public String mCode;
    public String mVtype;
    public String mPassword;
    public String mReferCode;
    public int mGender = -1;
    public int mBirthTime = -1;
    public String mSrcreg;
    public int mAtype;
    public int mCate;
}
