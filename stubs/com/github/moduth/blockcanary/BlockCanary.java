// Stand-in for com.github.moduth.blockcanary.BlockCanary (BlockCanary; the served 1.2.1 lacks the
// context API the app uses): times each main-looper message through a Printer, samples the main
// thread's stack while a message overruns, and reports blocks to the BlockCanaryContext.
package com.github.moduth.blockcanary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

public final class BlockCanary {
    private static final String TAG = "BlockCanary";
    private static final long ANR_MILLIS = 5000;
    private static BlockCanary sInstance;

    private final BlockCanaryContext blockContext;
    private final boolean debuggable;
    private boolean isDebugMonitor = true;
    private boolean isReleaseMonitor = true;
    private boolean started;
    private Handler sampleHandler;
    private long stopAtMillis;
    private long startMillis;
    private long startThreadMillis;
    private volatile StackTraceElement[] sampledStack;

    private final Runnable sampler = () -> sampledStack = Looper.getMainLooper().getThread().getStackTrace();

    private final Printer printer = new Printer() {
        @Override
        public void println(String x) {
            if (x.startsWith(">>>>>")) {
                startMillis = SystemClock.uptimeMillis();
                startThreadMillis = SystemClock.currentThreadTimeMillis();
                sampledStack = null;
                sampleHandler.postDelayed(sampler, blockContext.provideBlockThreshold() * 4L / 5);
            } else if (x.startsWith("<<<<<") && startMillis > 0) {
                sampleHandler.removeCallbacks(sampler);
                long elapsed = SystemClock.uptimeMillis() - startMillis;
                long threadElapsed = SystemClock.currentThreadTimeMillis() - startThreadMillis;
                startMillis = 0;
                if (elapsed >= blockContext.provideBlockThreshold()) {
                    onBlock(x, elapsed, threadElapsed, sampledStack);
                }
                if (stopAtMillis > 0 && SystemClock.uptimeMillis() > stopAtMillis) {
                    Looper.getMainLooper().setMessageLogging(null);
                }
            }
        }
    };

    private BlockCanary(Context context, BlockCanaryContext blockContext) {
        this.blockContext = blockContext;
        blockContext.attach(context);
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static synchronized BlockCanary install(Context context, BlockCanaryContext blockCanaryContext) {
        if (sInstance == null) {
            sInstance = new BlockCanary(context, blockCanaryContext);
        }
        return sInstance;
    }

    public BlockCanary setDebugMonitor(boolean debugMonitor) {
        isDebugMonitor = debugMonitor;
        return this;
    }

    public BlockCanary setReleaseMonitor(boolean releaseMonitor) {
        isReleaseMonitor = releaseMonitor;
        return this;
    }

    /** Starts watching the main looper, if monitoring is on for this (debug or release) build. */
    public synchronized void start() {
        if (started || !(debuggable ? isDebugMonitor : isReleaseMonitor)) {
            return;
        }
        started = true;
        HandlerThread thread = new HandlerThread("blockcanary-sampler");
        thread.start();
        sampleHandler = new Handler(thread.getLooper());
        int hours = blockContext.provideMonitorDuration();
        stopAtMillis = hours > 0 ? SystemClock.uptimeMillis() + hours * 3600_000L : 0;
        Looper.getMainLooper().setMessageLogging(printer);
    }

    /**
     * A block is reported only to logcat and to blockContext. Nothing is written to files and no
     * notification is shown, unlike BlockCanary, which saves each block under the context's
     * providePath and can show a notification.
     */
    private void onBlock(String message, long elapsed, long threadElapsed, StackTraceElement[] stack) {
        if (blockContext.stopWhenDebugging() && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
            return;
        }
        List<String> concern = new ArrayList<>();
        if (blockContext.getPackageName() != null) {
            concern.add(blockContext.getPackageName());
        }
        if (blockContext.concernPackages() != null) {
            concern.addAll(blockContext.concernPackages());
        }
        List<String> whiteList = blockContext.provideWhiteList();
        StringBuilder log = new StringBuilder("main thread blocked ").append(elapsed).append(" ms (cpu ")
                .append(threadElapsed).append(" ms) in ").append(message.substring(5).trim());
        if (stack != null) {
            for (StackTraceElement frame : stack) {
                String line = frame.toString();
                if (whiteList != null && startsWithAny(line, whiteList)) {
                    return;
                }
                log.append("\n  at ").append(line).append(startsWithAny(line, concern) ? "  <--" : "");
            }
        }
        String text = log.toString();
        Log.w(TAG, text);
        blockContext.onBlock(text, elapsed);
        if (elapsed >= ANR_MILLIS) {
            blockContext.onANR(text, elapsed);
        }
    }

    private static boolean startsWithAny(String frame, List<String> packages) {
        for (String p : packages) {
            if (p != null && !p.isEmpty() && frame.startsWith(p + ".")) {
                return true;
            }
        }
        return false;
    }
}
