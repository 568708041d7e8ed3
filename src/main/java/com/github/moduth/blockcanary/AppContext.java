/*
 * Supplies BlockCanary's configuration: a 3000 ms block threshold, a monitor duration of 9999, no
 * notification and stopWhenDebugging set to true. Each reported block or ANR is forwarded to an
 * optional BlockListener. The package name comes from the given Context when there is one,
 * otherwise from the base class.
 */
package com.github.moduth.blockcanary;

import android.content.Context;

import java.util.List;

public class AppContext extends BlockCanaryContext {

    private static final String TAG = "AppContext";

    private Context context;
    private BlockListener listener;
    private int blockThresholdMillis = 3000;

    public AppContext(Context context, BlockListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int provideBlockThreshold() {
        return blockThresholdMillis;
    }

    @Override
    public List<String> concernPackages() {
        // Builds on the base class's white list rather than a separate list, then appends one
        // package prefix.
        List<String> packages = super.provideWhiteList();

        packages.add("com.example");

        return packages;
    }

    @Override
    public List<String> provideWhiteList() {
        List<String> packages = super.provideWhiteList();

        packages.add("com.whitelist");

        return packages;
    }

    @Override
    public String getPackageName(){
        if (context != null){
            return context.getPackageName();
        }else {
            return super.getPackageName();
        }
    }
    @Override
    public void onBlock(String log, long blockTime) {
        // With a null listener, block reports do nothing here; onANR follows the same rule.
        if (listener != null) {
            listener.onBlock(log, blockTime);
        }
    }

    @Override
    public void onANR(String log, long anrTime) {
        if (listener != null) {
            listener.onANR(log, anrTime);
        }
    }

    @Override
    public boolean displayNotification() {
        return false;
    }

    @Override
    public int provideMonitorDuration() {
        return 9999;
    }

    @Override
    public boolean stopWhenDebugging() {
        return true;
    }

    /**
     * Callbacks that receive BlockCanary's log text and the measured duration for a block or an
     * ANR.
     */
    public interface BlockListener {
        /**
         * method to invoke when blocked
         *
         * @param log          log message
         * @param blockMillis duration time
         */
        void onBlock(String log, long blockMillis);

        /**
         * method to invoke when blocked
         *
         * @param log         log message
         * @param anr_time duration time
         */
        void onANR(String log, long anr_time);
    }
}
