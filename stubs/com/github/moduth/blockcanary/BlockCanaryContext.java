// Stand-in for com.github.moduth.blockcanary.BlockCanaryContext (BlockCanary; the served 1.2.1 lacks
// the methods the app overrides): the settings and report hooks that BlockCanary reads.
package com.github.moduth.blockcanary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BlockCanaryContext {
    private Context installContext;

    void attach(Context context) {
        installContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A main-thread message that runs at least this long (ms) is a block. */
    public int provideBlockThreshold() {
        return 1000;
    }

    /** Packages whose frames are marked in a block's stack; the app's own package always is. */
    public List<String> concernPackages() {
        return new ArrayList<>();
    }

    /** A block whose stack has a frame in one of these packages is not reported. */
    public List<String> provideWhiteList() {
        return new ArrayList<>();
    }

    /** The package of the context passed to BlockCanary.install, or null before install. */
    public String getPackageName() {
        return installContext != null ? installContext.getPackageName() : null;
    }

    public void onBlock(String log, long blockTime) {
    }

    /** Called for a block that reaches the system's 5 s input-dispatch ANR timeout. */
    public void onANR(String log, long anrTime) {
    }

    /** Notifications are not part of this stand-in; a block is reported through the hooks above. */
    public boolean displayNotification() {
        return false;
    }

    /** How long (hours) monitoring lasts after start; 0 or less means no end. */
    public int provideMonitorDuration() {
        return -1;
    }

    /** True to ignore stalls while a debugger is attached (breakpoints stall the main thread). */
    public boolean stopWhenDebugging() {
        return true;
    }
}
