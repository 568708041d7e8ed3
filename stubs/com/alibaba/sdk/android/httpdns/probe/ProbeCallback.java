// Stand-in for the Aliyun HTTPDNS SDK's probe.ProbeCallback (SDK not served): receives a host's
// IPs ordered fastest first.
package com.alibaba.sdk.android.httpdns.probe;

public interface ProbeCallback {
    void onResult(String host, String[] sortedIps);
}
