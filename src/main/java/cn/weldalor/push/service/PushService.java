package cn.weldalor.push.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.weldalor.push.PushThread;
import cn.weldalor.push.interfaces.PushCommand;
import cn.weldalor.push.interfaces.PushData;

/**
 * Hosts the push connection thread; PushManager binds to it and drives it through PushCommand.
 */
public class PushService extends Service {
    private PushThread mPushThread;

    private final PushCommand.Stub mBinder = new PushCommand.Stub() {
        @Override
        public void start() {
            startPush();
        }

        @Override
        public void stop() {
            if (mPushThread != null) {
                mPushThread.stopPush();
            }
        }

        @Override
        public boolean sendMessage(PushData data) {
            return data != null && mPushThread != null && mPushThread.write(data.getData());
        }

        @Override
        public boolean hasStarted() {
            return mPushThread != null && mPushThread.needPushing();
        }

        @Override
        public void checkHeartbeat() {
            if (mPushThread != null) {
                mPushThread.checkHeartbeat(false);
            }
        }

        @Override
        public void startForeground(int id, Notification notification) {
            PushService.this.startForeground(id, notification);
        }

        @Override
        public void stopForeground(boolean removeNotify) {
            PushService.this.stopForeground(removeNotify);
        }
    };

    /** The connection thread's heartbeat tick: a heartbeat goes out when one is due. */
    private final BroadcastReceiver mHeartbeatTick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPushThread != null) {
                mPushThread.checkHeartbeat(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(mHeartbeatTick, new IntentFilter("cn.xc_common.push.heartbeat"));
    }

    /**
     * One connection thread per service; a closed one is replaced.
     */
    private synchronized void startPush() {
        if (mPushThread == null || !mPushThread.isAlive()) {
            mPushThread = new PushThread(this);
            mPushThread.start();
        }
        mPushThread.startPush();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeartbeatTick);
        if (mPushThread != null) {
            mPushThread.close();
        }
        super.onDestroy();
    }
}
