// Stand-in for the Aliyun HTTPDNS SDK's HttpDns entry point (SDK not served). No HTTPDNS server is
// asked: hosts are resolved with the system resolver (InetAddress.getAllByName) on a worker thread,
// split into IPv4 and IPv6, and kept in a memory cache; with setCachedIPEnabled the records are
// also kept on disk through IpCacheStore.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.cache.IpCacheStore;
import com.alibaba.sdk.android.httpdns.cache.IpRecord;
import com.alibaba.sdk.android.httpdns.j.ThreadPools;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDns {
    private static final HashMap<String, HttpDnsService> services = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = services.get(accountId);
        if (service == null) {
            service = new SystemResolverService(context, accountId);
            services.put(accountId, service);
        }
        return service;
    }

    private static class SystemResolverService implements HttpDnsService {
        /** The system resolver reports no TTL, so every answer is kept this long. */
        private static final int TTL_SECONDS = 60;

        private final ConcurrentHashMap<String, IpRecord> cache = new ConcurrentHashMap<>();
        private final Set<String> inFlight = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        private final IpCacheStore store;
        private volatile boolean expiredIpEnabled = false;
        private volatile boolean cachedIpEnabled = false;
        private volatile DegradationFilter filter;
        private volatile String region = "";

        SystemResolverService(Context context, String accountId) {
            store = new IpCacheStore(context, accountId);
        }

        private static String key(String host, RequestIpType type) {
            return type.ordinal() + "|" + host;
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts) {
            setPreResolveHosts(hosts, RequestIpType.v4);
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
            if (hosts == null) {
                return;
            }
            for (String host : hosts) {
                resolveAsync(host, type);
            }
        }

        @Override
        public String[] getIpsByHostAsync(String host) {
            DegradationFilter degradationFilter = filter;
            if (host == null || degradationFilter != null && degradationFilter.shouldDegradeHttpDNS(host)) {
                return new String[0];
            }
            IpRecord record = cache.get(key(host, RequestIpType.v4));
            if (record == null || record.isExpired()) {
                resolveAsync(host, RequestIpType.v4);
            }
            if (record == null || record.isExpired() && !expiredIpEnabled) {
                return new String[0];
            }
            return record.getIps();
        }

        @Override
        public void setRegion(String region) {
            String value = region == null ? "" : region;
            if (!value.equals(this.region)) {
                this.region = value;
                cache.clear();
            }
        }

        @Override
        public void setCachedIPEnabled(boolean enable, final boolean autoCleanExpired) {
            cachedIpEnabled = enable;
            if (enable) {
                ThreadPools.getBackupPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        loadRecords(autoCleanExpired);
                    }
                });
            }
        }

        @Override
        public void setExpiredIPEnabled(boolean enable) {
            expiredIpEnabled = enable;
        }

        @Override
        public void setDegradationFilter(DegradationFilter filter) {
            this.filter = filter;
        }

        /** Restores the stored records of the current region; expired ones are deleted instead when asked. */
        private void loadRecords(boolean dropExpired) {
            List<IpRecord> expired = new ArrayList<>();
            for (IpRecord record : store.readRecords(region)) {
                if (dropExpired && record.isExpired()) {
                    expired.add(record);
                } else if (record.getType() < RequestIpType.values().length) {
                    cache.putIfAbsent(key(record.getHost(), RequestIpType.values()[record.getType()]), record);
                }
            }
            store.deleteRecords(expired);
        }

        private void resolveAsync(final String host, final RequestIpType type) {
            if (host == null || host.isEmpty() || !inFlight.add(key(host, type))) {
                return;
            }
            ThreadPools.getWorkerPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        resolve(host, type);
                    } finally {
                        inFlight.remove(key(host, type));
                    }
                }
            });
        }

        private void resolve(String host, RequestIpType type) {
            InetAddress[] addresses;
            try {
                addresses = InetAddress.getAllByName(host);
            } catch (Exception e) {
                return;
            }
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    v4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address) {
                    v6.add(address.getHostAddress());
                }
            }
            List<IpRecord> records = new ArrayList<>();
            if (type != RequestIpType.v6) {
                records.add(put(host, RequestIpType.v4, v4));
            }
            if (type != RequestIpType.v4) {
                records.add(put(host, RequestIpType.v6, v6));
            }
            if (cachedIpEnabled) {
                store.saveRecords(records);
            }
        }

        private IpRecord put(String host, RequestIpType type, List<String> ips) {
            IpRecord record = new IpRecord(region, host, type.ordinal(), ips.toArray(new String[0]),
                    null, null, TTL_SECONDS, System.currentTimeMillis());
            cache.put(key(host, type), record);
            return record;
        }
    }
}
