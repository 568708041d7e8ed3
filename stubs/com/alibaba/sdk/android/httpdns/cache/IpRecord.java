// Stand-in for the Aliyun HTTPDNS SDK's cache.IpRecord (SDK not served): one host's addresses of
// one family (type = RequestIpType ordinal), with the time they were resolved and their TTL.
package com.alibaba.sdk.android.httpdns.cache;

public class IpRecord {
    private final String region;
    private final String host;
    private final int type;
    private final String[] ips;
    private final String extra;
    private final String cacheKey;
    private final int ttl;
    private final long queryTime;
    private boolean fromDb;

    public IpRecord(String region, String host, int type, String[] ips, String extra, String cacheKey, int ttl, long queryTime) {
        this.region = region;
        this.host = host;
        this.type = type;
        this.ips = ips;
        this.extra = extra;
        this.cacheKey = cacheKey;
        this.ttl = ttl;
        this.queryTime = queryTime;
    }

    public String getRegion() {
        return region;
    }

    public String getHost() {
        return host;
    }

    public int getType() {
        return type;
    }

    public String[] getIps() {
        return ips;
    }

    public String getExtra() {
        return extra;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getTtl() {
        return ttl;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > queryTime + ttl * 1000L;
    }

    /** Marks a record that was read back from disk rather than resolved in this run. */
    public void setFromDb(boolean fromDb) {
        this.fromDb = fromDb;
    }
}
