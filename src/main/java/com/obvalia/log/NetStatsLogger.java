/*
 * Singleton that counts successful and failed connections for each protocol, domain and ip
 * combination. The counts come from HttpEngine callbacks and socket-connect callbacks. A Timer
 * started in the constructor runs every 60 seconds, sends the whole map to TkLog.netStats and then
 * clears it. getInstance uses double-checked locking on a volatile field. Whichever overload is
 * called first decides which constructor and ErrorReport are used, and the arguments of later
 * calls are ignored.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class NetStatsLogger extends BuriedLogger implements HttpEngine.NetStatsListener, SocketConnectListener {

    /**
     * Keyed by value through ConnectKey.equals and hashCode, so separate callbacks for the same
     * endpoint share one counter.
     */
    private Map<ConnectKey, ConnectCount> map = new ConcurrentHashMap<>();

    private static volatile NetStatsLogger logger;

    public static NetStatsLogger getInstance(Context context, int type, LogConfig config,
                                       File dir, BuriedLogger.Reporter reporter) {
        if (logger == null) {
            synchronized (NetStatsLogger.class) {
                if (logger == null) {
                    logger = new NetStatsLogger(context, type, config, dir, reporter);
                }
            }
        }

        return logger;
    }

    public static NetStatsLogger getInstance(Context context, int type, LogConfig config,
                                             File dir, BuriedLogger.Reporter reporter, final ErrorReport indexParam) {
        if (logger == null) {
            synchronized (NetStatsLogger.class) {
                if (logger == null) {
                    logger = new NetStatsLogger(context, type, config, dir, reporter, indexParam);
                }
            }
        }

        return logger;
    }

    private NetStatsLogger(Context context, int type, LogConfig config, File dir, BuriedLogger.Reporter reporter) {
        super(context, type, config, dir, reporter);

        // Registering here means HttpEngine starts calling onSuccess and onFail as soon as the
        // instance exists. The Timer's first run happens immediately with a delay of 0, and later
        // runs come every 60,000 ms.
        HttpEngine.setNetStatsLoggerListener(this);
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // An empty map skips the report, so idle minutes produce no record. Counts added
                // between netStats and clear are removed without being reported.
                if (!map.isEmpty()) {
                    TkLog.netStats(map, System.currentTimeMillis());
                    map.clear();
                }
            }
        }, 0, 60 * 1000);
    }

    private NetStatsLogger(Context context, int type, LogConfig config, File dir, BuriedLogger.Reporter reporter, final ErrorReport indexParam) {
        super(context, type, config, dir, reporter);

        HttpEngine.setNetStatsLoggerListener(this);
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!map.isEmpty()) {
                    TkLog.netStats(map, System.currentTimeMillis(), indexParam);
                    map.clear();
                }
            }
        }, 0, 60 * 1000);
    }



    class ConnectKey {
        private String protocol;
        private String domain;
        private String ip;

        ConnectKey(String protocol, String domain, String ip) {
            this.protocol = protocol;
            this.domain = domain;
            this.ip = ip;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getDomain() {
            return domain;
        }

        public String getIp() {
            return ip;
        }

        @Override
        public boolean equals(Object object) {
            // A null and an empty ip count as equal here, which matches hashCode sending both to
            // 0. Keys are built only after protocol and domain have been checked as non-empty.
            if (object == null) {
                return false;
            } else if (object instanceof ConnectKey) {
                ConnectKey ck = (ConnectKey) object;
                if (protocol.equals(ck.protocol) && domain.equals(ck.domain)
                        && ((TextUtils.isEmpty(ip) && TextUtils.isEmpty(ck.ip))
                        || ip.equals(ck.ip))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Combines the three parts with a multiplier of 7. The result is ((protocol.hashCode()
            // + 7) * 7 + domain.hashCode()) * 7 + ipHash, where a missing ip contributes 0.
            int result = protocol.hashCode() + 7;
            result = result * 7 + domain.hashCode();
            result = result * 7 + (TextUtils.isEmpty(ip) ? 0 : ip.hashCode());

            return result;
        }
    }

    /**
     * Counters are mutable and changed in place after a map lookup, so a key's entry is put into
     * the map only once.
     */
    class ConnectCount {
        public int failCount;
        public int successCount;

        public int getFailCount() {
            return failCount;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }
    }

    /**
     * Calls with an empty protocol or domain are ignored. The first failure for a key creates a
     * count of 1. For example, two failures and one success on the same key give failCount 2 and
     * successCount 1.
     */
    private void handleFailConnect(String protocol, String domain, String ip) {
        if ((!TextUtils.isEmpty(protocol)) && (!TextUtils.isEmpty(domain))) {
            ConnectKey ck = new ConnectKey(protocol, domain, ip);
            ConnectCount cc = map.get(ck);
            if (cc != null) {
                cc.setFailCount(cc.getFailCount() + 1);
            } else {
                cc = new ConnectCount();
                cc.setFailCount(1);
                map.put(ck, cc);
            }
        }
    }

    /**
     * Mirrors handleFailConnect for successes. HTTP and socket callbacks on the same key add to
     * the same counter.
     */
    private void handleSuccessConnect(String protocol, String domain, String ip) {
        if ((!TextUtils.isEmpty(protocol)) && (!TextUtils.isEmpty(domain))) {
            ConnectKey ck = new ConnectKey(protocol, domain, ip);
            ConnectCount cc = map.get(ck);
            if (cc != null) {
                cc.setSuccessCount(cc.getSuccessCount() + 1);
            } else {
                cc = new ConnectCount();
               cc.setSuccessCount(1);
                map.put(ck, cc);
            }
        }
    }

    @Override
    public void onFail(String protocol, String domain, String ip) {
        handleFailConnect(protocol, domain, ip);
    }

    @Override
    public void onSocketConnectFail(String protocol, String domain, String ip) {
        handleFailConnect(protocol, domain, ip);
    }

    @Override
    public void onSocketConnectSuccess(String protocol, String domain, String ip) {
        handleSuccessConnect(protocol, domain, ip);
    }

    @Override
    public void onSuccess(String protocol, String domain, String ip) {
        handleSuccessConnect(protocol, domain, ip);
    }
}
