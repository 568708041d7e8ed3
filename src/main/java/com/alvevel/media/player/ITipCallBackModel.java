/*
 * Public fields for a tip id, play URL, position and adapter; getPlayUrl turns a null URL into an
 * empty string.
 */
package com.alvevel.media.player;

public class ITipCallBackModel {
    public long mTipId;
    public String currentPlayUrl;
    public int position;
    public TipCallbackAdapter mTipCallbackAdapter;

    public String getPlayUrl(){
        return currentPlayUrl == null ? "" : currentPlayUrl;
    }
}
