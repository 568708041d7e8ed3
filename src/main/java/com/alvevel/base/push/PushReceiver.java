/*
 * Receives push client broadcasts as a regular receiver and through a local broadcast receiver
 * that init registers, and both paths go into handleIntent. Each intent is dropped if its aid was
 * seen before. Otherwise it updates the shared connected flag, posts a connection-state event and
 * acts by action type. A client id goes to PushBinder, a heartbeat rechecks binding, and a push
 * payload is deduplicated again by message id and handed to PushDispatcher. The handled-id sets
 * are static and shared by both paths, so an action that arrives on both paths is processed once.
 */
package com.alvevel.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.weldalor.push.client.PushManager;

import cn.cydevex.util.JuniorHelper;

import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import com.weldalor.push.PushConfig;
import com.weldalor.push.PushBinderManager;

import push.PushDispatcher;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;

public class PushReceiver extends BroadcastReceiver {

    public enum EventType {
        kPushConnectStateChange,
    }

    /**
     * Set by client id, heartbeat and push actions, cleared by broken, and left unchanged by other
     * actions.
     */
    private static boolean sIsPushConnected;

    /**
     * Entries are never removed, so these sets grow for the life of the process.
     */
    private static final HashSet<Long> sHandledActionIDs = new HashSet<>();
    private static final HashSet<Long> sHandledMsgIDs = new HashSet<>();

    private static final BroadcastReceiver sDynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i("DynamicReceiver action: " + intent.getAction());
            dispatchIntent(intent);
        }
    };

    static void dispatchIntent(Intent intent) {
        handleIntent(intent);
    }

    private static void dealMsg(long actionID, int dataType, byte[] data) {
        Logger.i("msgId: " + actionID + ", dataType: " + dataType);
        // The actionID passed in is really the msg_id extra. The id is recorded before the type
        // check, so a repeat with any data type is dropped.
        if (!sHandledMsgIDs.add(actionID)) {
            return;
        }
        // Only data type 2 is decoded as UTF-8 text and dispatched; other types are recorded and
        // then ignored.
        if (dataType == 2) {
            String text = null;
            try {
                text = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (null != text) {
                PushDispatcher.handleMessage(JuniorHelper.getContext(), text, actionID);
            }
        }
    }

    private static void handleIntent(Intent intent) {
        String action = intent.getAction();
        // A missing aid defaults to 0, so after one intent without aid, every later intent without
        // aid is treated as a duplicate and dropped.
        long actionID = intent.getLongExtra("aid", 0);

        if (!sHandledActionIDs.add(actionID)) {
            return;
        }

        if (PushManager.getActionClientId().equals(action) ||
                PushManager.getActionHeartbeat().equals(action) ||
                PushManager.getActionPush().equals(action))
        {
            Logger.i("sIsPushConnected = true");
            sIsPushConnected = true;
        }
        if (PushManager.getActionBroken().equals(action)) {
            Logger.i("sIsPushConnected = false");
            sIsPushConnected = false;
        }
        // Posted for every non-duplicate intent, even when the connected state did not change.
        EventMessage message = new EventMessage(EventType.kPushConnectStateChange);
        EventBus.getDefault().post(message);
        Logger.i("action: " + action + ", actionId: " + actionID +  ", isPushConnected: " + sIsPushConnected);

        if (PushManager.getActionClientId().equals(action)) {
            String clientID = intent.getStringExtra("client_id");
            PushBinder.instance().setClientId(clientID);
        } else if (PushManager.getActionHeartbeat().equals(action)) {
            PushBinder.instance().checkBind();
            // The third-party binder is checked only when the config reports that a third-party
            // push exists.
            if (PushConfig.checkExistThirdPush()) {
                PushBinderManager.getInstance().checkBind();
            }
        } else if (PushManager.getActionPush().equals(action)) {
            long msgId = intent.getLongExtra("msg_id", 0);
            int dataType = intent.getIntExtra("dt", 0);
            byte[] data = intent.getByteArrayExtra("data");
            dealMsg(msgId, dataType, data);
        }
    }


    public static void init(Context context) {
        // 动态注册 receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PushManager.getActionClientId());
        intentFilter.addAction(PushManager.getActionPush());
        intentFilter.addAction(PushManager.getActionBroken());
        intentFilter.addAction(PushManager.getActionHeartbeat());
        // Registered on PushManager.sApp, which must be set before init runs.
        LocalBroadcastManager.getInstance(PushManager.sApp).registerReceiver(sDynamicReceiver, intentFilter);
    }

    public static boolean isPushConnected() {
        return sIsPushConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("StaticReceiver action: " + intent.getAction());
        handleIntent(intent);
    }
}
