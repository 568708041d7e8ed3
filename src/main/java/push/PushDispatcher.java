/*
 * Routes incoming push messages to the current user. handleMessage parses the raw JSON and drops
 * any message whose mid differs from the logged-in user id. For other message types it may post a
 * system notification through handleAps, and it then hands the data object to every registered
 * listener. Listeners live in a synchronized map with weak keys. Unregistration is deferred while
 * a notification loop runs. init must supply the activity, icon and name before notifications can
 * be built.
 */
package push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.weldalor.im.util.NotificationUtils;
import com.obvalia.account.AccountImpl;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PendingIntentCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDispatcher {

    /**
     * These are the bundle keys for the notification intent and for fields merged into the data
     * object; EXTRA_MESSAGE_ID carries the time argument given to handleMessage.
     */
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_IMAGE_URL = "media";
    public static final String EXTRA_ROUTE = "route";
    public static final String EXTRA_NOTIFY_INFO = "notify_info";
    public static final String EXTRA_SUPPORT_THIRD = "support_third";
    public static final String EXTRA_REPORT_SOURCE = "report_source";
    public static final String EXTRA_REPORT_PID = "report_pid";
    public static final String EXTRA_REPORT_MESSAGE = "call_back_param";

    /**
     * The IM range is half-open: 2000 through 2999 count as IM, while 3000 does not.
     */
    private static final int kTypeChatMessageMin = 2000;
    private static final int kTypeChatMessageMax = 3000;

    public interface ApsHandler {
    }


    /**
     * Weak keys let a registered owner be garbage collected, which drops its listener without an
     * unregister call; the synchronized wrapper is also the lock every map block uses.
     */
    private static WeakHashMap<Object, PushMessageListener> weakHandlerMap = new WeakHashMap<Object, PushMessageListener>();
    private static Map<Object, PushMessageListener> messageHandlerMap = java.util.Collections.synchronizedMap(weakHandlerMap);
    /**
     * Holds pending removals, which are applied only when no notification loop is running.
     */
    private static ArrayList<Object> handlersToDelete = new ArrayList<Object>();
    private static boolean handlerListNotifying = false;
    private static Class mainActivityClass;

    private static ApsHandler messageHandleAps;

    private static int smallIcon;
    private static String appName;

    private static boolean showApsNotification = true;

    /**
     * When true, system notifications are suppressed for messages flagged support_third;
     * setShowApsIfNotSupportThird sets it.
     */
    private static boolean showApsOnlyIfNotSupportThird = false;

    public interface PushMessageListener {
        public void onMessage(int messageType, JSONObject data);
    }

    /**
     * Removing entries while notifyPushMessage iterates values() would change the map
     * mid-iteration, so removals wait until the flag is cleared.
     */
    private static void checkDeleteHandlerList() {
        if (!handlerListNotifying) {
            for (Object hander : handlersToDelete) {
                synchronized (messageHandlerMap) {
                    if (messageHandlerMap.containsKey(hander)) {
                        messageHandlerMap.remove(hander);
                    }
                }
            }

            handlersToDelete.clear();
        }
    }

    private static boolean isImType(int messageType) {
        return messageType >= kTypeChatMessageMin && messageType < kTypeChatMessageMax;
    }

    private static void notifyPushMessage(int msgType, JSONObject data) {
        handlerListNotifying = true;

        synchronized (messageHandlerMap) {
            for (PushMessageListener listener : messageHandlerMap.values()) {
                if (null != listener) {
                    listener.onMessage(msgType, data);
                }
            }
        }

        handlerListNotifying = false;
        checkDeleteHandlerList();
    }

    /**
     * Example: with both flags at their defaults, every message shows. With
     * showApsOnlyIfNotSupportThird true, support_third true gives false, while support_third false
     * still gives true.
     */
    private static boolean showAps(boolean support_third) {
        if (!showApsNotification) {
            return false;
        }

        if (support_third) {
            return !showApsOnlyIfNotSupportThird;
        }

        return true;
    }

    /**
     * IM types never get a system notification here and reach listeners only. A notification also
     * needs a non-empty alert body and a non-empty top-level route; the route inside aps is not
     * used.
     */
    private static void handleAps(Context context, int messageType, JSONObject aps, JSONObject notificationBody, String route, String source, Long pid, long time, boolean support_third) {
        if (isImType(messageType)) {
            return;
        }

        PushPayload payload = new PushPayload(aps);
        if (TextUtils.isEmpty(payload.body) || TextUtils.isEmpty(route)) {
            return;
        }

        Intent notificationIntent = new Intent(context, mainActivityClass);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ROUTE, route);
        bundle.putString(EXTRA_REPORT_SOURCE, source);
        // pid unboxes here; handleMessage always passes an optLong value, which is 0 when the
        // field is absent.
        bundle.putLong(EXTRA_REPORT_PID, pid);
        bundle.putLong(EXTRA_MESSAGE_ID, time);

        // The push may come without a "data" object
        String message = notificationBody != null ? notificationBody.optString(EXTRA_REPORT_MESSAGE) : "";
        String imageUrl = notificationBody != null ? notificationBody.optString(EXTRA_IMAGE_URL) : "";
        bundle.putString(EXTRA_REPORT_MESSAGE, message);


        notificationIntent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes successive notifications share one
        // PendingIntent, so each call replaces its extras with the newest bundle.
        PendingIntent pendingIntent = PendingIntentCompat.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (pendingIntent != null && showAps(support_third)) {
            // A non-empty media URL from the data object selects the image overload; otherwise the
            // plain overload is used.
            if (TextUtils.isEmpty(imageUrl)) {
                NotificationUtils
                        .sendSystemNotify(context, smallIcon, appName, messageType, payload.body, pendingIntent, null, null, payload.sound(), true);
            } else {
                NotificationUtils
                        .sendSystemNotify(context, imageUrl, smallIcon, appName, messageType, payload.body, pendingIntent , null, null, payload.sound(), true);
            }
        }

    }

    public static void handleMessage(Context context, String msgData, long time) {
        Logger.i("msgData: " + msgData);
        try {
            JSONObject data = new JSONObject(msgData);
            // optLong gives 0 when mid is missing, so such a push passes only if the current user
            // id is 0.
            final long mid = data.optLong("mid");
            if (mid != AccountImpl.instance().getUserId()) {
                Logger.w("不是我的消息，mid: " + mid + ", my mid: " + AccountImpl.instance().getUserId());
                return;
            }
            int messageType = data.optInt("type");
            String source = data.optString("source");
            long pid = data.optLong("pid");
            JSONObject body = data.optJSONObject("data");
            JSONObject aps = data.optJSONObject("aps");

            JSONObject notifyInfo = data.optJSONObject("marketingpop");
            String route = data.optString("route");
            boolean support_third = data.optBoolean("support_third");

            // The notification step runs before listeners are told, and it sees the body before
            // notify_info is merged in.
            handleAps(context, messageType, aps, body, route, source, pid, time, support_third);

            if (body != null) {
                // Only IM-type bodies get marketingpop and support_third added, and this changes
                // the same object that listeners receive.
                if (isImType(messageType) && notifyInfo != null) {
                    body.put(EXTRA_NOTIFY_INFO, notifyInfo);
                    body.put(EXTRA_SUPPORT_THIRD, support_third);
                }
                notifyPushMessage(messageType, body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void registerMessageHandler(Object object, PushMessageListener listener) {

        synchronized (messageHandlerMap) {
            // A second registration with the same key is ignored, so the first listener stays.
            if (!messageHandlerMap.containsKey(object)) {
                messageHandlerMap.put(object, listener);
            }
        }

    }

    public static void unRegisterMessageHandler(Object object) {
        // Removal is immediate unless it is called during notification, for example from inside
        // onMessage; in that case notifyPushMessage applies it afterward.
        handlersToDelete.add(object);
        checkDeleteHandlerList();
    }

    /**
     * These values are read by handleAps for every notification, so call this before pushes
     * arrive.
     */
    public static void init(Class activityClass, int smallIcon, String appName) {
        mainActivityClass = activityClass;
        PushDispatcher.smallIcon = smallIcon;
        PushDispatcher.appName = appName;
    }

    public static void setMessageHandleAps(ApsHandler handle) {
    }

    public static void setShowApsNotification(boolean showApsNotification) {
        PushDispatcher.showApsNotification = showApsNotification;
    }

    public static void setShowApsIfNotSupportThird(boolean showApsIfNotSupportThird) {
        PushDispatcher.showApsOnlyIfNotSupportThird = showApsIfNotSupportThird;
    }
}
