/*
 * Eager singleton that forwards push tokens and bind checks to the single IPushBinder supplied
 * through init. The vendor push utilities call setPushToken here when they get a registration id.
 * init must therefore run before registration; until then each call is only logged and the token
 * is dropped.
 */
package com.weldalor.push;

import android.util.Log;

public class PushBinderManager implements IPushBinder {
    private static final PushBinderManager instance = new PushBinderManager();
    private IPushBinder pushBinder;
    public void init(IPushBinder iPushBinder){
       pushBinder = iPushBinder;
    }
    private PushBinderManager(){
    }

    public static PushBinderManager getInstance(){
        return instance;
    }

    @Override
    public void setPushToken(String token) {
        if(pushBinder == null){
            Log.e("VivoPush","PushBinderManager must to init this binder impl!!");
        }else{
            pushBinder.setPushToken(token);
        }
    }

    @Override
    public void checkBind() {
        if(pushBinder == null){
            Log.e("VivoPush","PushBinderManager must to init this binder impl!!!");
        }else{
            pushBinder.checkBind();
        }
    }
}
