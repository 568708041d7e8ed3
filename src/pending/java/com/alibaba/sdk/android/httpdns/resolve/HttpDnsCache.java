/*
 * Keeps DNS resolution results in in-memory caches reached through the cache manager and mirrors
 * selected records into a persistent store on the config's backup executor. Results enter through
 * cacheResult, cacheResponse or updateIp. Each of these updates an in-memory record and then
 * queues a save when persistence is enabled, the host is whitelisted, or (in the first two) the
 * answer holds no addresses. setCachedIPEnabled starts a background load that restores stored
 * records into memory, prunes the store, and reprobes unexpired IPv4 records so that probe results
 * flow back through updateIp. All paths share the enable flag and the whitelist.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.CacheTtlChanger;
import com.alibaba.sdk.android.httpdns.IpResult;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.cache.IpCacheStore;
import com.alibaba.sdk.android.httpdns.cache.IpRecord;
import com.alibaba.sdk.android.httpdns.d.HttpDnsConfig;
import com.alibaba.sdk.android.httpdns.probe.IpProber;
import com.alibaba.sdk.android.httpdns.probe.ProbeCallback;

import app.httpdns.HttpDnsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HttpDnsCache {

    /**
     * 是否将解析结果持久化到本地缓存
     */
    private boolean cachedIpEnabled = false;

    /**
     * HttpDNS配置，提供region和线程池
     */
    private HttpDnsConfig context;

    /**
     * 设置IP状态检查器
     */
    private IpProber prober;

    /**
     * 设置缓存层--持久化器
     */
    private IpCacheStore cacheStore;

    /**
     * 缓存TTL修改器
     */
    private CacheTtlChanger cacheTtlChanger;

    /**
     * 设置缓存层--内存
     */
    private CacheManager cacheManager;

    /**
     * 无论是否开启本地缓存都会持久化的主机名列表
     */
    private ArrayList<String> hostWhitelist = new ArrayList<String>();

    public HttpDnsCache(HttpDnsConfig config, IpProber prober, IpCacheStore store, CacheManager manager) {
        this.context = config;
        this.prober = prober;
        this.cacheStore = store;
        this.cacheManager = manager;
    }

    /**
     * Runs on the backup executor. Records saved under the current region are restored, each into
     * the cache for its own key. Empty or whitelisted records are first marked as not coming from
     * the database. When the flag is true, every read record is then deleted from the store;
     * otherwise only expired ones are.
     */
    private void loadCachedIps(boolean cacheIpEnabled) {

        // Captured once so that the comparison at the end can tell whether the region changed
        // while the load ran.
        String persistentCacheRegion = context.getRegion();
        List<IpRecord> records = cacheStore.readRecords(persistentCacheRegion);

        for (IpRecord record : records) {

            if (record.getIps() == null || record.getIps().length == 0) {
                record.setFromDb(false);
            }

            if (hostWhitelist.contains(record.getHost())) {
                record.setFromDb(false);
            }

            cacheManager.getCache(record.getCacheKey()).restoreRecord(record);
        }

        if (cacheIpEnabled) {
            // 已加载到内存后，删除持久化层中的全部记录
            cacheStore.deleteRecords(records);
        } else {
            // 只删除持久化层中已过期的记录
            ArrayList<IpRecord> expiredCache = new ArrayList<IpRecord>();
            for (IpRecord item : records) {
                if (item.isExpired()) {
                    expiredCache.add(item);
                }
            }
            cacheStore.deleteRecords(expiredCache);
        }

        // 判断当前region是否切换了
        if (!context.getRegion().equals(persistentCacheRegion)) {
            // 切换region了，清空当前内存中的数据
            cacheManager.clearAll();
        } else {
            // 未切换region，对未过期的IPv4记录重新探测IP
            for (IpRecord record : records) {
                // The stored type is an ordinal into RequestIpType.values(), so a stored number
                // only means the right type while the enum keeps its declaration order.
                RequestIpType ipType = RequestIpType.values()[record.getType()];
                if (!record.isExpired()) {
                    if (ipType == RequestIpType.v4) {
                        // The callback writes the sorted addresses back under the record's own
                        // cache key through updateIp, which may persist them again.
                        prober.probe(record.getHost(), record.getIps(), new ProbeCallback() {
                            @Override
                            public void onResult(String host, String[] sortedIps) {
                                updateIp(host, RequestIpType.v4, record.getCacheKey(), sortedIps);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Updates or creates the record in the cache selected by cacheKey and returns it so that the
     * caller can decide whether to persist it.
     */
    private IpRecord buildRecord(String ip, String host, RequestIpType type, String extra, String cacheKey, String[] ips, int ttl) {
        return cacheManager.getCache(cacheKey).update(ip, host, type, extra, cacheKey, ips, ttl);
    }

    /**
     * The region argument is used as the cache key, the same key space that cacheKey selects
     * elsewhere.
     */
    public IpResult lookupIp(String host, RequestIpType ipType, String region) {
        return cacheManager.getCache(region).getIpResult(host, ipType);
    }

    /**
     * The flag takes effect immediately, while loading runs in the background. The second argument
     * decides whether the load deletes all stored records or only expired ones. Any throwable from
     * scheduling is swallowed, so the load may not run at all.
     */
    public void setCachedIPEnabled(boolean enable, final boolean keepExpiredRecords) {
        this.cachedIpEnabled = enable;
        try {
            context.getBackupExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    loadCachedIps(keepExpiredRecords);
                }
            });
        } catch (Throwable e) {

        }
    }

    /**
     * Replaces the whole list, and null leaves it empty. Whitelisted hosts are persisted even with
     * caching off and are hidden from getCachedIps.
     */
    public void setHostWhitelist(List<String> hostWhitelistArray) {
        hostWhitelist.clear();
        if (hostWhitelistArray != null) {
            hostWhitelist.addAll(hostWhitelistArray);
        }
    }

    /**
     * Reports hosts of the cache for a null key, with whitelisted hosts dropped from the returned
     * map.
     */
    public HashMap<String, RequestIpType> getCachedIps() {
        HashMap<String, RequestIpType> cachedIps = cacheManager.getCache(null).getAllHosts();
        for (String host : hostWhitelist) {
            cachedIps.remove(host);
        }
        return cachedIps;
    }

    public void cacheTtlChanged(CacheTtlChanger changer) {
    }

    /**
     * Empties every in-memory cache. Removed records are deleted from the store in the background
     * only when persistence is enabled and something was removed.
     */
    public void clear() {
        final List<IpRecord> records = cacheManager.clearAll();
        if (cachedIpEnabled && records.size() > 0) {
            try {
                context.getBackupExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        cacheStore.deleteRecords(records);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same in-memory wipe as clear, but the persistent store is never touched.
     */
    public void clearAllCache() {
        cacheManager.clearAll();
    }

    /**
     * Works from getCachedIps, so whitelisted hosts stay in memory.
     */
    public void removeAllCachedHosts() {
        ArrayList<String> hosts = new ArrayList<String>();
        HashMap<String, RequestIpType> cacheHostInfo = getCachedIps();
        for (String host : cacheHostInfo.keySet()) {
            hosts.add(host);
        }
        cacheManager.removeHosts(hosts);
    }

    /**
     * Every branch updates memory before deciding what to save. For example, for both with
     * persistence off, a host that is not whitelisted, IPv4 addresses present and IPv6 empty, only
     * the IPv6 record is saved.
     */
    public void cacheResult(String ip, final String host, final RequestIpType type, String extra, String cacheKey, final DnsAnswer answer) {

        final List<IpRecord> records = new ArrayList<IpRecord>();

        switch (type) {
            case v4:
                IpRecord v4Record = buildRecord(ip, host, RequestIpType.v4, extra, cacheKey, answer.getIps(), answer.getTtl());
                // An empty answer is saved even with persistence off, so an empty result is also
                // written to the store.
                if (cachedIpEnabled || hostWhitelist.contains(host) || answer.getIps() == null || answer.getIps().length == 0) {
                    records.add(v4Record);
                }
                break;
            case v6:
                IpRecord v6Record = buildRecord(ip, host, RequestIpType.v6, extra, cacheKey, answer.getIpv6s(), answer.getTtl());
                if (cachedIpEnabled || hostWhitelist.contains(host) || answer.getIpv6s() == null || answer.getIpv6s().length == 0) {
                    records.add(v6Record);
                }
                break;
            case both:
                IpRecord v4InBothRecord = buildRecord(ip, host, RequestIpType.v4, extra, cacheKey, answer.getIps(), answer.getTtl());
                IpRecord v6InBothRecord = buildRecord(ip, host, RequestIpType.v6, extra, cacheKey, answer.getIpv6s(), answer.getTtl());
                // Because && binds tighter than ||, the first branch fires when persistence is
                // enabled, the host is whitelisted, or both lists are empty. Otherwise only the
                // empty side is saved, and when both sides have addresses nothing is saved.
                if (cachedIpEnabled || hostWhitelist.contains(host) || (answer.getIps() == null || answer.getIps().length == 0) && (answer.getIpv6s() == null || answer.getIpv6s().length == 0)) {
                    records.add(v4InBothRecord);
                    records.add(v6InBothRecord);
                } else if (answer.getIps() == null || answer.getIps().length == 0) {
                    records.add(v4InBothRecord);
                } else if (answer.getIpv6s() == null || answer.getIpv6s().length == 0) {
                    records.add(v6InBothRecord);
                }
                break;
            default:
                break;
        }

        // The save runs off the calling thread, and a task the executor rejects is dropped.
        if (records.size() > 0) {
            try {
                context.getBackupExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        cacheStore.saveRecords(records);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each item of a batch response goes into the cache for a null key with its own host and type,
     * following the same per-item save rule as cacheResult.
     */
    public void cacheResponse(String ip, RequestIpType type, DnsResponse response) {
        final List<IpRecord> records = new ArrayList<IpRecord>();

        for (DnsResponse.ResponseItem item : response.getItems()) {
            IpRecord record = buildRecord(ip, item.getHost(), item.getIpType(), null, null, item.getIps(), item.getTtl());
            if (cachedIpEnabled || hostWhitelist.contains(item.getHost()) || item.getIps() == null || item.getIps().length == 0) {
                records.add(record);
            }
        }

        if (records.size() > 0) {
            try {
                context.getBackupExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        cacheStore.saveRecords(records);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only v4 and v6 are applied, because one address list maps to one type; both is logged and
     * ignored.
     */
    public void updateIp(String host, RequestIpType ipType, String cacheKey, String[] ips) {
        switch (ipType) {
            case v4:
                cacheIp(host, RequestIpType.v4, cacheKey, ips);
                break;
            case v6:
                cacheIp(host, RequestIpType.v6, cacheKey, ips);
                break;
            default:
                HttpDnsLogger.e("update both is impossible for " + host);
                break;
        }

    }

    /**
     * Replaces only the address list of the existing record. Unlike cacheResult, an empty list
     * does not force a save; only the enable flag or the whitelist does.
     */
    private void cacheIp(String host, RequestIpType type, String cacheKey, String[] ips) {
        IpRecord localRecord = cacheManager.getCache(cacheKey).updateIps(host, type, ips);

        if (cachedIpEnabled || hostWhitelist.contains(host)) {
            final List<IpRecord> records = new ArrayList<IpRecord>();
            records.add(localRecord);
            try {
                context.getBackupExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        cacheStore.saveRecords(records);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null or empty list falls back to clear(). Otherwise only the named hosts leave memory, and
     * they leave the store only when persistence is enabled.
     */
    public void evictHosts(ArrayList<String> hosts) {
        if (hosts == null || hosts.size() == 0) {
            clear();
        } else {
            final List<IpRecord> removed = cacheManager.removeHosts(hosts);
            if (removed.size() > 0 && cachedIpEnabled) {
                try {
                    context.getBackupExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            cacheStore.deleteRecords(removed);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

}
