// Stand-in for the Aliyun HTTPDNS SDK's j.ProbeSettings (SDK not served): the ports paired with
// server IPs and tried when an IP is probed (plain HTTP).
package com.alibaba.sdk.android.httpdns.j;

public final class ProbeSettings {
    public static final int[] DEFAULT_PORTS = new int[] {80};

    private ProbeSettings() {
    }
}
