/*
 * Keeps one process-wide client for the push service: init() stores app settings, builds broadcast
 * action names from the package name and, unless push was switched off earlier, binds to
 * PushService. The enum singleton is the ServiceConnection, so onServiceConnected receives the
 * binder, turns it into a PushCommand and starts the service. Later calls such as sendMessage,
 * start, stop and the foreground helpers go through that PushCommand. A flag in SharedPreferences
 * remembers whether push is on across restarts. A foreground notification set before the binding
 * exists is kept in static fields and handed over on connect. init() must run before start() or
 * stop(), which use the preferences and Application it sets.
 */
package cn.weldalor.push.client;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.LongSparseArray;

import cn.weldalor.push.interfaces.PushCommand;
import cn.weldalor.push.interfaces.PushData;
import cn.weldalor.push.service.PushService;

import com.obvalia.log.JsonMap;
import com.obvalia.log.TkLog;

import org.json.JSONObject;

import jalsalix.Push;

/**
 * A single enum constant makes bindService and unbindService receive the same ServiceConnection
 * object, which unbinding requires.
 */
public enum PushManager implements ServiceConnection {
    INSTANCE;
    public static final String TAG = "PushManager";

    public static final int kDataTypeNotifyMessage = 2;

    public static final String kActionSuffixStart = ".push.start";
    public static final String kActionSuffixStop = ".push.stop";
    public static final String kActionSuffixClientId = ".push.client_id";
    public static final String kActionSuffixBroken = ".push.broken";
    public static final String kActionSuffixHeartbeat = ".push.heartbeat";
    public static final String kActionSuffixPush = ".push.push";


    public static final String PARAM_ACTION_TD = "aid";
    public static final String PARAM_DATA_TYPE = "dt";
    public static final String PARAM_CLIENT_ID = "client_id";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_MSG_ID = "msg_id";

    public static final String SP_FILE = "push";
    public static final String SP_KEY_STATUS = "status";

    public static String sAppId = null;
    public static String sAppVer = null;
    public static String sRouteUrl = null;
    public static String sInstallIdUrl = null;
    public static String sLogTag = null;
    public static Application sApp = null;
    public static boolean sLogToFile = false;

    /**
     * Full action strings, built by init() as package name plus suffix; they stay null until
     * init() runs.
     */
    private static String sActionStart = null;
    private static String sActionStop = null;
    private static String sActionClientId = null;
    private static String sActionBroken = null;
    private static String sActionHeartbeat = null;
    private static String sActionPush = null;

    /**
     * Maps a message id to the callback parameter that came with it; saving the same id again
     * replaces the earlier entry.
     */
    @SuppressLint("NewApi")
    private static LongSparseArray<String> sCallbackParamMapping = new LongSparseArray<>();
    /**
     * Last id handed out by getActionId().
     */
    private static long sActionId = 0;

    /**
     * Foreground notification requested by the app, kept so it can be sent to the service whenever
     * a connection is made; id 0 means none is set.
     */
    private static Notification sNotification = null;
    private static int sNotifyId = 0;

    private static SharedPreferences sSp = null;

    @SuppressLint("NewApi")
    public static String findCallbackParamByMsgId(long msgId) {
        return sCallbackParamMapping.get(msgId, "");
    }

    /**
     * Remote interface of the bound service; null until onServiceConnected and again after stop().
     */
    PushCommand mPushCommand = null;

    /**
     * Both flags are only stored here and read back through the getters below.
     */
    private boolean isAppForeground = true;
    private boolean isKeepAlive= true;

    public static String getActionBroken() {
        return sActionBroken;
    }

    public static String getActionClientId() {
        return sActionClientId;
    }

    public static String getActionHeartbeat() {
        return sActionHeartbeat;
    }

    /**
     * Ids strictly increase and normally follow the wall clock. With a last id of 1000 and a clock
     * of 990 the result is 1001; with a clock of 1500 it is 1500. A clock that moves backwards
     * therefore never repeats an id.
     */
    public static long getActionId() {
        sActionId = Math.max(sActionId + 1, System.currentTimeMillis());
        return sActionId;
    }

    public static String getActionPush() {
        return sActionPush;
    }

    public static String getActionStart() {
        return sActionStart;
    }

    public static String getActionStop() {
        return sActionStop;
    }

    /**
     * Returns false before init(). After init(), a flag that was never stored counts as on because
     * the default is true, so the first init() starts push.
     */
    public static boolean getStatusFromSp() {
        if (sSp == null) {
            return false;
        }
        return sSp.getBoolean(SP_KEY_STATUS, true);
    }

    public static void init(Application context, String appId, String appVer, String routeUrl, String installIdUrl) {
        sApp = context;
        sAppId = appId;
        sAppVer = appVer;
        sRouteUrl = routeUrl;
        // Ensures exactly one trailing slash is added when missing: a/b becomes a/b/, while a/b/
        // is kept as it is.
        sInstallIdUrl = installIdUrl.endsWith("/") ? installIdUrl : (installIdUrl + "/");

        String packName = context.getPackageName();

        // The tag uses the last package segment, so a.b.demo gives xc_push_demo; with no dot, or a
        // dot only at index 0, the whole name is used.
        int pos = packName.lastIndexOf('.');
        if (pos > 0) {
            sLogTag = "xc_push_" + packName.substring(pos + 1);
        } else {
            sLogTag = "xc_push_" + packName;
        }
        // Prefixing with the package name gives each app its own action strings, such as
        // a.b.demo.push.start.
        sActionStart = packName + kActionSuffixStart;
        sActionStop = packName + kActionSuffixStop;
        sActionClientId = packName + kActionSuffixClientId;
        sActionBroken = packName + kActionSuffixBroken;
        sActionHeartbeat = packName + kActionSuffixHeartbeat;
        sActionPush = packName + kActionSuffixPush;

        sSp = sApp.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Only the result of the bind request is logged here; the connection itself arrives later
        // in onServiceConnected.
        if (getStatusFromSp()) {
            boolean started = PushManager.INSTANCE.start();
            JsonMap jsonMap = new JsonMap();
            jsonMap.set("bindServiceResult", started);
            TkLog.behavior(TAG, jsonMap);
        }
    }

    public static boolean isInited() {
        return sApp != null;
    }

    @SuppressLint("NewApi")
    public static void saveCallbackParam(JSONObject jsonObject) {
        // Missing fields fall back to 0 and an empty string, so a message without msgid is stored
        // under key 0.
        long msgId = jsonObject.optLong("msgid");
        String param = jsonObject.optString("call_back_param");
        sCallbackParamMapping.put(msgId, param);
    }

    public static void setKeepAlive(boolean isKeepAlive) {
        if (PushManager.INSTANCE != null) {
            PushManager.INSTANCE.isKeepAlive = isKeepAlive;
        }
    }

    public static void startForeground(int id, Notification notification) {
        // A zero id or null notification is ignored. Otherwise the values are kept even when not
        // yet bound, and onServiceConnected passes them on.
        if (id != 0 && notification != null) {
            sNotifyId = id;
            sNotification = notification;

            if (PushManager.INSTANCE.mPushCommand != null) {
                try {
                    PushManager.INSTANCE.mPushCommand.startForeground(sNotifyId, sNotification);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void stopForeground() {
        // Does nothing when no notification was registered. The fields are cleared so a later
        // reconnect does not show it again, and true asks the service to remove the notification.
        if (sNotifyId != 0) {
            sNotifyId = 0;
            sNotification = null;
            if (PushManager.INSTANCE.mPushCommand != null) {
                try {
                    PushManager.INSTANCE.mPushCommand.stopForeground(true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void updateAppForeground(boolean isForeground) {
        if (PushManager.INSTANCE != null) {
            PushManager.INSTANCE.isAppForeground = isForeground;
        }
    }

    /**
     * Reports false both when not bound and when the remote call fails.
     */
    public boolean hasStarted() {
        if (mPushCommand == null) {
            return false;
        }
        try {
            return mPushCommand.hasStarted();
        } catch (RemoteException e) {
        }
        return false;
    }

    public boolean isAppForeground() {
        return isAppForeground;
    }

    public boolean isKeepAlive() {
        return isKeepAlive;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Gives the Stub itself when the service runs in this process, and a Binder proxy
        // otherwise.
        mPushCommand = PushCommand.Stub.asInterface(service);
        try {
            mPushCommand.start();
        } catch (RemoteException ignore) {
        }
        // Replays a notification set before the binding existed; with id 0 this call does nothing.
        startForeground(sNotifyId, sNotification);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Binds again, with the same connection object, only while hasStarted() reports true.
        if (hasStarted()) {
            if (sApp != null) {
                sApp.bindService(new Intent(sApp, PushService.class), this, Context.BIND_AUTO_CREATE);
            }
        }
    }

    public void sendMessage(Push.Talk message) {
        // Messages are dropped without notice when the service is not bound or not started; the
        // boolean the service returns is not used.
        if (mPushCommand != null && hasStarted()) {
            try {
                mPushCommand.sendMessage(new PushData(message));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has three paths. If the service already runs, it only asks for a heartbeat check and returns
     * false. If bound but not started, it starts the service and saves the status as on. Otherwise
     * it saves the status as on and returns whether the bind request was accepted, and
     * onServiceConnected starts the service later.
     */
    public boolean start() {
        if (hasStarted()) {
            boolean sended = false;
            try {
                mPushCommand.checkHeartbeat();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return sended;
        }

        if (mPushCommand != null) {
            try {
                mPushCommand.start();
                sSp.edit().putBoolean(SP_KEY_STATUS, true).commit();
                return true;
            } catch (RemoteException e) {
                return false;
            }
        }

        // Status is saved before binding, so the next init() calls start() even if this connection
        // never arrives; commit() writes before returning.
        sSp.edit().putBoolean(SP_KEY_STATUS, true).commit();
        return sApp.bindService(new Intent(sApp, PushService.class), this, Context.BIND_AUTO_CREATE);
    }

    public boolean stop() {
        // When the service is not running nothing changes, including the saved status, and false
        // is returned.
        if (!hasStarted()) {
            return false;
        }

        if (mPushCommand != null) {
            try {
                mPushCommand.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Saves status as off so init() will not start push again, then drops the binding;
        // mPushCommand is cleared so the next start() binds again.
        sSp.edit().putBoolean(SP_KEY_STATUS, false).commit();
        sApp.unbindService(this);
        mPushCommand = null;
        return true;
    }

}
