/*
 * Measures frame rate by counting Choreographer frames over windows of at least one second, and
 * reports each result through FpsCallback with the top activity. doFrame reposts itself after
 * every frame, because a frame callback fires only once per post. stop removes the pending
 * callback and clears the counters. Like CpuMonitor, it pauses and resumes with AppLifeMgr's
 * background switches, and start and stop act only when isReleaseMonitor is true.
 */
package com.github.moduth.blockcanary;

import android.content.Context;
import android.os.Build;
import android.view.Choreographer;

public class FpsMonitor implements Choreographer.FrameCallback, AppLifeMgr.BackgroundListener{
    private volatile static FpsMonitor mIns;
    private Context context;
    private long mTime;
    private int mNumber;
    private boolean isStarted;
    private FpsCallback callback;
    private boolean isDebugMonitor = true;
    private boolean isReleaseMonitor = true;
    private FpsMonitor(Context context){
        this.context = context;
        AppLifeMgr.init(null).setBackgroundListener(this);
    }
    public interface FpsCallback{
        void onFps(int value, String activity);
        void onDebugFps(int value, String activity);

    }

    public FpsMonitor setFpsCallback(FpsCallback callback) {
        this.callback = callback;
        return this;
    }



    public static FpsMonitor init(Context context){
        if(mIns == null){
            synchronized (FpsMonitor.class){
                if(mIns == null){
                    mIns = new FpsMonitor(context);
                }
            }
        }
        return mIns;
    }

    public FpsMonitor setDebugMonitor(boolean debugMonitor) {
        isDebugMonitor = debugMonitor;
        return this;
    }

    public FpsMonitor setReleaseMonitor(boolean releaseMonitor) {
        isReleaseMonitor = releaseMonitor;
        return this;
    }

    @Override
    public void doFrame(long l) {
        long curTime = System.currentTimeMillis();
        // On the first frame mTime is 0, so the interval is huge and only starts the window; no
        // rate is reported until a full window has passed.
        long interval = curTime - mTime;
        if(interval >= 1000){
            if(mTime > 0){
                // The frame that closes a window is not counted. For example, 58 counted frames
                // over 1016 ms gives 58 * 1000 / 1016 ≈ 57.1, truncated to 57.
                int value = (int) ((mNumber * 1000f) / (float) interval);

                if (callback != null) {
                    callback.onFps(value, Util.getTopActivity(context));
                }

            }
            mTime = curTime;
            mNumber = 0;
        }else{
            mNumber += 1;
        }
        if(isSupported()){
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void start(){
        // Choreographer arrived in API 16 (Jelly Bean), so below that level start and stop do
        // nothing.
        if(!isSupported() || isStarted){
            return;
        }

        if (isReleaseMonitor) {
            isStarted = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void stop(){
        if(!isSupported() || !isStarted){
            return;
        }

        if (isReleaseMonitor) {
            Choreographer.getInstance().removeFrameCallback(this);
            isStarted = false;
            mTime = 0;
            mNumber = 0;
        }
    }

    private boolean isSupported(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void onAppBackgroundSwitch(boolean isBackground) {
        if (isBackground){
            stop();
        }else {
            start();
        }
    }
}
