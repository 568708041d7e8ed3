/*
 * Tracks connectivity in static fields and tells registered listeners whenever Android broadcasts
 * a connectivity change. register reads the current state once, then installs a receiver for
 * CONNECTIVITY_ACTION; each later broadcast refreshes the same fields through onReceive and then
 * notifies every listener. The getters only return the last stored values, so they read false and
 * 0 until register has run.
 */
package com.obvalia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvalia.utils.LogEx;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor extends BroadcastReceiver {
    public interface OnNetworkChange {
        void onNetworkChange(boolean connected, int networkType, int networkSubType);
    }

    /**
     * Copy-on-write lets onReceive iterate while listeners are added or removed from other
     * threads, without ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<OnNetworkChange> mOnNetworkChangeListeners = new CopyOnWriteArrayList<OnNetworkChange>();

    private static boolean sRegistered = false;
    private static boolean sNetworkConnected = false;
    private static int sNetworkSubType = 0;
    private static String sNetWorkSubName;
    private static int sNetworkType = 0;

    public static boolean isNetworkConnected() {
        return sNetworkConnected;
    }

    /**
     * Later calls return at once, so only the first context's receiver is installed.
     */
    public static void register(Context context) {
        if (sRegistered) {
            return;
        }

        final NetworkMonitor receiver = new NetworkMonitor();

        // Seeds the state before registering, so the getters are valid before any broadcast
        // arrives.
        sNetworkConnected = Util.isNetWorkConnected(context);
        updateNetworkType(context);

        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A null scheduler makes Android deliver onReceive on the main thread; the null permission
        // lets any sender reach the receiver.
        context.registerReceiver(receiver, filter, null, null);

        sRegistered = true;
    }

    public static String netWorkSubName() {
        return sNetWorkSubName;
    }

    public static int networkType() {
        return sNetworkType;
    }

    public static int networkSubType() {
        return sNetworkSubType;
    }

    /**
     * With no ConnectivityManager or no active network it returns early, so the type, subtype and
     * name keep their previous values instead of being reset.
     */
    private static void updateNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }

        final NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return;
        }

        sNetworkType = info.getType();
        sNetworkSubType = info.getSubtype();
        sNetWorkSubName = info.getSubtypeName();
        LogEx.i("sNetworkType: " + sNetworkType + ", sNetworkSubType: " + sNetworkSubType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sNetworkConnected = Util.isNetWorkConnected(context);
        updateNetworkType(context);
        // Listeners run synchronously on the receiver's thread, in registration order, after the
        // state has been refreshed.
        for (OnNetworkChange listener : mOnNetworkChangeListeners) {
            listener.onNetworkChange(isNetworkConnected(), networkType(), networkSubType());
        }
    }

    /**
     * The contains check keeps a listener from being added twice, so it is notified once per
     * change.
     */
    public static void registerNetworkChangeListener(OnNetworkChange listener) {
        if (!mOnNetworkChangeListeners.contains(listener)) {
            mOnNetworkChangeListeners.add(listener);
        }
    }

    public static void unRegisterNetworkChangeListener(OnNetworkChange listener) {
        if (mOnNetworkChangeListeners.contains(listener)) {
            mOnNetworkChangeListeners.remove(listener);
        }
    }
}
