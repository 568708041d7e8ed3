/*
 * Samples this process's share of total CPU time on a background handler and reports it as a
 * percentage through CpuCallback. start posts a runnable that reads the first line of /proc/stat
 * and this process's /proc/<pid>/stat, then reposts itself every 2000 ms while mShouldExecute is
 * set. Each sample is compared with the previous one held in mTotalLast and mAppCpuTimeLast.
 * Sampling stops when AppLifeMgr reports the app in the background and resumes on return to the
 * foreground. Both start and stop do nothing unless isReleaseMonitor is true.
 */
package com.github.moduth.blockcanary;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpuMonitor implements AppLifeMgr.BackgroundListener{
    private static final String TAG = "CpuSampler";
    private static final int BUFFER_SIZE = 1000;

    private volatile static CpuMonitor mIns;
    private Context context;
    private CpuCallback callback;
    private int mPid = 0;

    private long mTotalLast = 0;
    private long mAppCpuTimeLast = 0;

    /**
     * Shared between the caller's thread and the handler thread that runs mRunnable; it blocks
     * double starts and decides whether the runnable reposts.
     */
    protected AtomicBoolean mShouldExecute = new AtomicBoolean(false);
    private boolean isDebugMonitor = true;
    private boolean isReleaseMonitor = true;
    
    private CpuMonitor(Context context){
        this.context = context;
        AppLifeMgr.init(null).setBackgroundListener(this);
    }


    public interface CpuCallback{
        void onCpu(int value, String activity);
        void onDebugCpu(int value, String activity);
    }

    public CpuMonitor setCpuCallback(CpuCallback callback){
        this.callback = callback;
        return this;
    }

    public CpuMonitor setDebugMonitor(boolean debugMonitor) {
        isDebugMonitor = debugMonitor;
        return this;
    }

    public CpuMonitor setReleaseMonitor(boolean releaseMonitor) {
        isReleaseMonitor = releaseMonitor;
        return this;
    }

    public static CpuMonitor init(Context context){
        if(mIns == null){
            synchronized (CpuMonitor.class){
                if(mIns == null){
                    mIns = new CpuMonitor(context);
                }
            }
        }
        return mIns;
    }

    public void start() {
        if (mShouldExecute.get()){
            return;
        }

        if (isReleaseMonitor) {
            mShouldExecute.set(true);
            // Clearing the baseline makes the first sample after a start only record totals, so no
            // percentage spans the paused gap.
            reset();
            // Removing first keeps a single copy of the runnable queued.
            HandlerThreadFactory.getCpuUsageThreadHandler().removeCallbacks(mRunnable);
            HandlerThreadFactory.getCpuUsageThreadHandler().postDelayed(mRunnable, 1000);
        }

    }



    public void stop() {
        if (!mShouldExecute.get()) {
            return;
        }

        if (isReleaseMonitor) {
            mShouldExecute.set(false);
            reset();
            HandlerThreadFactory.getCpuUsageThreadHandler().removeCallbacks(mRunnable);
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            calculate();
            if (mShouldExecute.get()) {
                HandlerThreadFactory.getCpuUsageThreadHandler().postDelayed(mRunnable, 2000);
            }
        }
    };


    protected void calculate() {
        BufferedReader cpuReader = null;
        BufferedReader pidReader = null;
        try {
            // The first line of /proc/stat holds the summed times of all CPUs.
            cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), BUFFER_SIZE);
            String cpuRate = cpuReader.readLine();

            if (cpuRate == null) {
                cpuRate = "";
            }

            if (mPid == 0) {
                mPid = android.os.Process.myPid();
            }

            pidReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + mPid + "/stat")), BUFFER_SIZE);
            String pidCpuRate = pidReader.readLine();
            if (pidCpuRate == null) {
                pidCpuRate = "";
            }

            parse(cpuRate, pidCpuRate);
        } catch (Throwable e) {
            Log.e(TAG, "doSample: ", e);
        } finally {
            try {
                if (cpuReader != null) {
                    cpuReader.close();
                }
                if (pidReader != null) {
                    pidReader.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "doSample: ", e);
            }
        }
    }

    private void reset() {
        mTotalLast = 0;
        mAppCpuTimeLast = 0;
    }

    private void parse(String cpuRate, String pidCpuRate) {

        // Splitting on single spaces leaves an empty token after "cpu" because that line uses two
        // spaces. Indices 2 to 8 are therefore user, nice, system, idle, iowait, irq and softirq.
        String[] cpuInfoArray = cpuRate.split(" ");
        if (cpuInfoArray.length < 9) {
            return;
        }

        long totalCpuTime1 = Long.parseLong(cpuInfoArray[2])
                + Long.parseLong(cpuInfoArray[3]) + Long.parseLong(cpuInfoArray[4])
                + Long.parseLong(cpuInfoArray[5]) + Long.parseLong(cpuInfoArray[6])
                + Long.parseLong(cpuInfoArray[7]) + Long.parseLong(cpuInfoArray[8]);

        String[] pidCpuInfoList = pidCpuRate.split(" ");
        if (pidCpuInfoList.length < 17) {
            return;
        }

        // Indices 13 to 16 are utime, stime, cutime and cstime, which are fields 14 to 17 of the
        // per-process stat line.
        long appCpuTime1 = Long.parseLong(pidCpuInfoList[13])
                + Long.parseLong(pidCpuInfoList[14]) + Long.parseLong(pidCpuInfoList[15])
                + Long.parseLong(pidCpuInfoList[16]);

        if (mTotalLast != 0) {
            long appCpuLast = appCpuTime1 - mAppCpuTimeLast;
            long cpuLast = totalCpuTime1 - mTotalLast;

            // Example: if the machine's total grew by 800 ticks and the app's by 40 since the last
            // sample, usage is 40 * 100 / 800 = 5, using integer division.
            long cpuUsage = appCpuLast * 100 / cpuLast;

            if (callback != null){
                callback.onCpu((int) cpuUsage, Util.getTopActivity(context));
            }
        }
        // These are stored even on the first pass, so the next sample has a baseline.
        mTotalLast = totalCpuTime1;
        mAppCpuTimeLast = appCpuTime1;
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
