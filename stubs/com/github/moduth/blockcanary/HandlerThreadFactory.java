// Stand-in for com.github.moduth.blockcanary.HandlerThreadFactory (BlockCanary fork helper, in no
// served artifact): the background thread that CpuMonitor samples /proc on.
package com.github.moduth.blockcanary;

import android.os.Handler;
import android.os.HandlerThread;

final class HandlerThreadFactory {
    private static Handler sCpuUsageHandler;

    private HandlerThreadFactory() {
    }

    static synchronized Handler getCpuUsageThreadHandler() {
        if (sCpuUsageHandler == null) {
            HandlerThread thread = new HandlerThread("blockcanary-cpu");
            thread.start();
            sCpuUsageHandler = new Handler(thread.getLooper());
        }
        return sCpuUsageHandler;
    }
}
