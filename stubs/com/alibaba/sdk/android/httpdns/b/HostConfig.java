// Stand-in for the Aliyun HTTPDNS SDK's b.HostConfig (SDK not served): a set of server IPs (v4 and
// v6) with their ports, for one region. It is usable only with at least one server IP of the
// region that the ConfigView holds.
package com.alibaba.sdk.android.httpdns.b;

import com.alibaba.sdk.android.httpdns.j.ObjectUtils;

public class HostConfig {
    private final String[] serverIps;
    private final int[] ports;
    private final String[] ipv6ServerIps;
    private final int[] ipv6Ports;
    private final String region;

    public HostConfig(String[] serverIps, int[] ports, String[] ipv6ServerIps, int[] ipv6Ports, String region) {
        this.serverIps = serverIps;
        this.ports = ports;
        this.ipv6ServerIps = ipv6ServerIps;
        this.ipv6Ports = ipv6Ports;
        this.region = region;
    }

    public boolean isUsable(ConfigView view) {
        boolean hasServer = serverIps != null && serverIps.length > 0 || ipv6ServerIps != null && ipv6ServerIps.length > 0;
        return hasServer && ObjectUtils.isEqual(region, view.getRegion());
    }
}
