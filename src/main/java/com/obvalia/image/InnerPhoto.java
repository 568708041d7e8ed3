/*
 * Holds one photo entry as strings, ids and a local flag, and moves it to and from JSON. parse
 * overwrites an existing instance in place and returns it, and toJson writes most of the same keys
 * back. getTiny and getOrigin pass the stored strings to the shared PictureCache as ordinary URIs.
 */
package com.obvalia.image;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerPhoto implements Serializable {
    private static final  String TINY="tiny";
    private static final  String ORIGIN="origin";
    private static final  String IS_LOCAL="is_local";
    private static final  String PID="pid";
    private static final  String ID="id";
    private static final  String AUDIO="audio";
    private static final  String REMARK="remark";
    private static final  String VIDEO_SIZE="vsize";
    private String mTiny;
    private String mOrigin;
    private boolean mIsLocal;
    private long mPhotoId;
    private long mSheetId;
    private String mAudio;
    private String mRemark;
    private double mVideoSize;



    /**
     * The constructors chain down to the four-argument form. Defaults are photo id 0, local true,
     * sheet id 0 and audio "".
     */
    public InnerPhoto(){
        this(null,null);
    }
    public InnerPhoto(String strTiny, String strOrigin){
        this(strTiny, strOrigin,  true);
    }

    public InnerPhoto(String strTiny,String strOrigin, boolean isLocal){
        this(strTiny,strOrigin,0,isLocal);
    }
    public InnerPhoto(String strTiny, String strOrigin, long photoId, boolean isLocal){
        this.mTiny=strTiny;
        this.mOrigin=strOrigin;
        this.mPhotoId=photoId;
        this.mIsLocal=isLocal;
        mSheetId=0;
        mAudio="";
    }

    public String getAudio() {
        return mAudio;
    }

    public Picture getOrigin(Context context){
        return  PictureCache.instance().getPicture(context,PictureImpl.Type.kOrdinaryUri,mOrigin);
    }

    public String getOriginStr(){
        return mOrigin;
    }

    public long getPhotoId() {
        return mPhotoId;
    }

    public String getRemark() {
        return mRemark;
    }

    public long getSheetId() {
        return mSheetId;
    }

    public Picture getTiny(Context context){
        return PictureCache.instance().getPicture(context,PictureImpl.Type.kOrdinaryUri, mTiny);
    }

    public String getTinyStr(){
        return mTiny;
    }

    public double getVideoSize(){
        return  mVideoSize;
    }

    /**
     * Example: new InnerPhoto() is empty (null strings, local true), but parse of {} is not,
     * because a missing is_local reads as false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mTiny) && TextUtils.isEmpty(mOrigin) && mIsLocal;
    }

    public boolean isLocal(){
        return mIsLocal;
    }

    /**
     * Returns null for null input, unlike LvInfo.parse. "pid" fills the photo id and "id" the
     * sheet id. Missing keys become "", 0 or false, and vsize becomes 0.0.
     */
    public InnerPhoto parse(JSONObject json){
        if(null==json){
            return null;
        }
        mTiny=json.optString(TINY);
        mOrigin=json.optString(ORIGIN);
        mIsLocal=json.optBoolean(IS_LOCAL,false);
        mPhotoId=json.optLong(PID);
        mSheetId=json.optLong(ID);
        mAudio=json.optString(AUDIO);
        mRemark=json.optString(REMARK);
        mVideoSize=json.optDouble(VIDEO_SIZE,0.0);
        return this;
    }

    /*
    * @note:json 返回各个字段
     */
    public JSONObject toJson() throws JSONException {
        // A null tiny or origin is left out, since put with a null value removes the key. vsize is
        // never written, so parsing this output gives video size 0.0.
        JSONObject json=new JSONObject();
        json.put(TINY,mTiny);
        json.put(ORIGIN,mOrigin);
        json.put(IS_LOCAL,mIsLocal);
        json.put(PID,mPhotoId);
        json.put(ID,mSheetId);
        if (!TextUtils.isEmpty(mRemark)) {
            json.put(REMARK, mRemark);
        }

        if (!TextUtils.isEmpty(mAudio)) {
            json.put(AUDIO, mAudio);
        }
        return json;
    }
}
