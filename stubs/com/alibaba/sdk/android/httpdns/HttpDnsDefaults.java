// Stand-in for the Aliyun HTTPDNS SDK's HttpDnsDefaults (SDK not served). No HTTPDNS server is
// contacted here, so the server lists are empty and HostConfig reports them unusable.
package com.alibaba.sdk.android.httpdns;

public final class HttpDnsDefaults {
    public static final String[] DEFAULT_SERVER_IPS = new String[0];
    public static final String[] DEFAULT_IPV6_SERVER_IPS = new String[0];
    public static final String[] FALLBACK_SERVER_IPS = new String[0];
    public static final String[] FALLBACK_IPV6_SERVER_IPS = new String[0];

    private HttpDnsDefaults() {
    }
}
