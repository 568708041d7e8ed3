// Stand-in for the Aliyun HTTPDNS SDK's IpResult (SDK not served): the addresses known for one
// host, IPv4 and IPv6 apart.
package com.alibaba.sdk.android.httpdns;

public class IpResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public IpResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }
}
