// Stand-in for the Aliyun HTTPDNS SDK's HttpDnsService (SDK not served): the calls the project
// makes on the service that HttpDns.getService returns.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hosts);

    void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type);

    /**
     * Never blocks: returns the cached IPv4 addresses (expired ones only when allowed), or an
     * empty array, and starts a lookup when the entry is missing or expired.
     */
    String[] getIpsByHostAsync(String host);

    void setRegion(String region);

    void setCachedIPEnabled(boolean enable, boolean autoCleanExpired);

    void setExpiredIPEnabled(boolean enable);

    void setDegradationFilter(DegradationFilter filter);
}
