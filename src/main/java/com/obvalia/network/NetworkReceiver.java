/*
 * Keeps process-wide connectivity state in static fields and passes changes on to listeners.
 * register fills the state once from the current network and subscribes a receiver to connectivity
 * broadcasts; each onReceive refreshes the connection status and type, then calls every listener
 * with the new values.
 */
package com.obvalia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import com.obvalia.utils.Logger;

/**
 * Monitors connectivity changes and notifies registered listeners.
 */

public class NetworkReceiver extends BroadcastReceiver {
	private static int sNetworkType;
	private static int sNetworkSubType;
	private static String sNetWorkSubName;
	private static boolean sNetworkConnected;
	private static CopyOnWriteArrayList<NetworkChangeListener> mOnNetworkChangeListeners =
			new CopyOnWriteArrayList<NetworkChangeListener>();
	private static boolean sRegistered;

	public interface NetworkChangeListener {
		void onNetworkChange(boolean isConnected, int type, int subType);
	}

	public static boolean isNetworkConnected() {
		return sNetworkConnected;
	}

	public static String netWorkSubName(){
		return sNetWorkSubName;
	}

	public static int networkSubType() {
		return sNetworkSubType;
	}

	public static int networkType() {
		return sNetworkType;
	}

	public static void register(Context context) {
		// Guards against a second receiver; once set, later calls with any context do nothing.
		if (sRegistered) {
			return;
		}
		final NetworkReceiver receiver = new NetworkReceiver();
		sNetworkConnected = NetworkUtils.isNetWorkConnected(context);
		updateNetworkType(context);
		context.registerReceiver(
				receiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
				null, null);
		sRegistered = true;
	}

	public static void registerNetworkChangeListener(
			NetworkChangeListener listener) {
		// Duplicates are ignored, so each listener is notified once per change.
		if (!mOnNetworkChangeListeners.contains(listener)) {
			mOnNetworkChangeListeners.add(listener);
		}
	}

	public static void unRegisterNetworkChangeListener(
			NetworkChangeListener listener) {
		if (mOnNetworkChangeListeners.contains(listener)) {
			mOnNetworkChangeListeners.remove(listener);
		}
	}

	/**
	 * With no active network it returns early, so type, subtype and subtype name keep their last
	 * values while isNetworkConnected reports the new state.
	 */
	private static void updateNetworkType(Context ctx) {
		final ConnectivityManager cm =
				(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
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
		Logger.i("sNetworkType: " + sNetworkType +
				", sNetworkSubType: " + sNetworkSubType);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// State is refreshed before the loop so listeners and the static getters agree; the
		// copy-on-write list lets a listener unregister during notification.
		sNetworkConnected = NetworkUtils.isNetWorkConnected(context);
		updateNetworkType(context);
		for (NetworkChangeListener listener : mOnNetworkChangeListeners) {
			listener.onNetworkChange(isNetworkConnected(),
					networkType(), networkSubType());
		}
	}
}
